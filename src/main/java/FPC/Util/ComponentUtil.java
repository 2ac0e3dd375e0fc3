package FPC.Util;

import java.util.function.BiFunction;
import java.util.regex.MatchResult;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.ComponentLike;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.TextReplacementConfig;
import net.kyori.adventure.text.format.NamedTextColor;

public class ComponentUtil {

	/**
	 * Replaces all instances of $ in the provided component with `format` inserted in order
	 * @param component The Component to format
	 * @param format List of objects to insert in order. Will insert ComponentLike as is, will insert any other object with an object.toString() call
	 * @return A copy of the Component with replaced elements
	 */
	public static Component format(Component component, Object... format) {
		// A new replacement object is created per call, so the index counter starts at 0 for every
		// format call.
		return component.replaceText(TextReplacementConfig.builder()
			.match("\\$")
			.replacement(new BiFunction<MatchResult, TextComponent.Builder, ComponentLike>() {
				int index;
				public ComponentLike apply(MatchResult match, TextComponent.Builder builder) {
					// Once the arguments run out, any further $ stays as a literal; extra
					// arguments are ignored.
					if (index >= format.length) return builder;
					// A null argument throws NullPointerException on toString.
					Object obj = format[index++];
					if (obj instanceof ComponentLike) return (ComponentLike) obj;
					return builder.content(obj.toString());
				}
			}).build());
	}
	
	/**
	 * Colors the &(code)-styled parts of a component
	 * @param component - Component to color
	 * @return A Component with coloring based on what color was specified by &
	 */
	public static Component color(Component component) {
		return component.replaceText(TextReplacementConfig.builder()
		.match("&\\((\\w++)\\)([^&]++)")
		.replacement((match, builder) -> {
			NamedTextColor color;
			switch (match.group(1)) {
				case "a": color = NamedTextColor.AQUA; break;
				case "bl": color = NamedTextColor.BLACK; break;
				case "b": color = NamedTextColor.BLUE; break;
				case "da": color = NamedTextColor.DARK_AQUA; break;
				case "db": color = NamedTextColor.DARK_BLUE; break;
				case "dgr": color = NamedTextColor.DARK_GRAY; break;
				case "dg": color = NamedTextColor.DARK_GREEN; break;
				case "dp": color = NamedTextColor.DARK_PURPLE; break;
				case "dr": color = NamedTextColor.DARK_RED; break;
				case "gd": color = NamedTextColor.GOLD; break;
				case "gr": color = NamedTextColor.GRAY; break;
				case "g": color = NamedTextColor.GREEN; break;
				case "lp": color = NamedTextColor.LIGHT_PURPLE; break;
				case "r": color = NamedTextColor.RED; break;
				case "w": color = NamedTextColor.WHITE; break;
				case "y": color = NamedTextColor.YELLOW; break;
				// Unknown codes fall back to gray.
				default: color = NamedTextColor.GRAY;
			}
			return Component.text(match.group(2), color);
		}).build());
	}
	
}
