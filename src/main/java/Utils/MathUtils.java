/*
 * Holds a two-pi constant and the square of a difference.
 */
package Utils;

public class MathUtils {
	public final static double TWO_PI = 2.0 * Math.PI;

	public static double pow2OfDiference(final double val1, final double val2) {
		return Math.pow(val1 - val2, 2);
	}
}
