/*
 * Messages are translated from a language YAML file chosen by the config's "language" key, which
 * is copied from the plugin's bundled resources on first use. translate replaces dotted keys, then
 * also runs them through the main plugin's translator and fills "$" placeholders. addPrefix then
 * puts the optional prefix before every line, and broadcast sends the result.
 */
package FPC;

import FPC.Util.ComponentUtil;

import java.io.File;
import java.util.regex.Pattern;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextReplacementConfig;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Translator {

	private TextReplacementConfig translate;
	private TextReplacementConfig prefixer;
	private Component prefix;
	
	public Translator(JavaPlugin plugin) {
		String path = "languages/" + plugin.getConfig().getString("language") + ".yml";
		File file = new File(plugin.getDataFolder(), path);
		if (!file.exists()) plugin.saveResource(path, false);
		YamlConfiguration language = YamlConfiguration.loadConfiguration(file);
		// Matches dotted keys such as "messages.no-such-command", which need at least one dot.
		translate = TextReplacementConfig.builder()
			.match(Pattern.compile("((?:[\\w-]++\\.)++[\\w-]++)"))
			.replacement((match, builder) -> {
				String trans = language.getString(match.group(1));
				// Keys absent from this language file stay as written, so another translator can
				// still match them.
				if (trans == null) return builder;
				return builder.content(trans);
			}).build();
	}
	
	public Translator(JavaPlugin plugin, Component prefix) {
		this(plugin);
		setPrefix(prefix);
	}
	
	public void setPrefix(Component prefix) {
		if (prefix == null) {
			prefixer = null;
			this.prefix = null;
			return;
		}
		this.prefix = prefix.append(Component.space());
		prefixer = TextReplacementConfig.builder()
				.match("\\n")
				.replacement((match , builder) -> {
					return Component.newline().append(this.prefix);
				}).build();
	}
	
	public Component translate(Component message, Object... format) {
		message = message.replaceText(translate);
		// Keys this file lacks fall back to the main plugin's language; placeholders are filled
		// once, afterwards.
		if (Plugin.getPlugin().translator != this) message = Plugin.getPlugin().translator.translate(message);
		return ComponentUtil.format(message, format);
	}
	
	public Component addPrefix(Component message, Object... format) {
		message = translate(message, format);
		// The prefix goes before the first line, and the prefixer adds it after each newline.
		if (prefix != null) message = prefix.append(message.replaceText(prefixer));
		return message;
	}
	
	public void broadcast(Component message, Object... format) {
		Bukkit.broadcast(addPrefix(message, format));
	}
	
	public void broadcast(Audience audience, Component message, Object... format) {
		audience.sendMessage(addPrefix(message, format));
	}
	
}
