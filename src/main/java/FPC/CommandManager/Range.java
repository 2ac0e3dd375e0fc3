package FPC.CommandManager;

/**
 * A span of value counts, both ends included
 *
 */
public class Range {

	private final int min;
	private final int max;
	
	/**
	 * Creates a range
	 * @param min The least count allowed
	 * @param max The greatest count allowed
	 */
	public Range(int min, int max) {
		this.min = min;
		this.max = max;
	}
	
	/**
	 * Creates a range of exactly one count
	 * @param count The count allowed
	 * @return A range from count to count
	 */
	public static Range one(int count) {
		return new Range(count, count);
	}
	
	/**
	 * Shifts the range, leaving this one as it is
	 * @param n Number added to both ends
	 * @return A new range shifted by n
	 */
	public Range add(int n) {
		return new Range(min + n, max + n);
	}
	
	/**
	 * Compares a count with the range
	 * @param count The count to compare
	 * @return Positive above the maximum, negative below the minimum, 0 within
	 */
	public int compare(int count) {
		return count > max ? count - max : count < min ? count - min : 0;
	}
	
}
