package Utils;

import org.apache.commons.math.stat.descriptive.SynchronizedDescriptiveStatistics;

public class Array {

	/**
	 * Element-wise a minus b; the result length follows a, so b must be at least as long or an
	 * ArrayIndexOutOfBoundsException is thrown, and extra entries in b are ignored.
	 */
	public static double[] substract(final double[] a, final double b[]) {
		int N = a.length;
		double[] ret = new double[N];
		for (int i = 0; i < N; i++) {
			ret[i] = a[i] - b[i];
		}

		return ret;
	}

	/**
	 * Element-wise sum with the same length rule as substract: a sets the length and b must not be
	 * shorter.
	 */
	public static double[] add(final double[] a, final double b[]) {
		int N = a.length;
		double[] ret = new double[N];
		for (int i = 0; i < N; i++) {
			ret[i] = a[i] + b[i];
		}

		return ret;
	}

	/**
	 * Dividing by zero throws nothing; it yields Infinity, -Infinity or NaN per element, following
	 * IEEE double arithmetic.
	 */
	public static double[] divide(final double[] a, final double b) {
		double[] ret = new double[a.length];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = a[i] / b;
		}
		return ret;
	}

	/**
	 * Negative entries come back as NaN instead of raising an error.
	 */
	public static double[] sqrt(final double[] a) {
		double[] ret = new double[a.length];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = Math.sqrt(a[i]);
		}
		return ret;
	}

	public static double[] pow(final double[] a, final double power) {
		double[] ret = new double[a.length];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = Math.pow(a[i], power);
		}
		return ret;
	}

	/**
	 * Builds a one-line summary; for an empty array the min, max and mean come out as NaN.
	 */
	public static String getStatistics(final double[] vals) {
		SynchronizedDescriptiveStatistics stats = new SynchronizedDescriptiveStatistics();

		int N = vals.length;
		for (int i = 0; i < N; i++) {
			stats.addValue(vals[i]);
		}
		String str = "Count: " + vals.length + " Min: " + stats.getMin()
				+ " Max: " + stats.getMax() + " Mean: " + stats.getMean()
				+ " Deviation: " + stats.getStandardDeviation() + " Sum: "
				+ stats.getSum() + " SumSquare: " + stats.getSumsq();
		return str;
	}

	/**
	 * Returns the number of zero crossings in the given double array. Zero
	 * crossing is a point where the sign of a function changes (e.g. from
	 * positive to negative), represented by a point at height zero.
	 * 
	 * One of the sample is zero - there might be problem
	 * 
	 * @param yVals
	 *            the input double array - signal
	 * @return the number of zero crossings
	 */
	public static int getZeroCrossing(final double[] yVals) {

		int count = 0;

		// Only strict sign changes between neighbours are counted, so a sample that is exactly
		// zero breaks the pair: {1, 0, -1} gives 0 crossings, while {1, -1} gives 1.
		for (int i = 0; i < (yVals.length - 1); i++) {
			if (((yVals[i] > 0) && (yVals[i + 1] < 0))
					|| ((yVals[i] < 0) && (yVals[i + 1] > 0))) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Checks if each value in the vals array is same to the value of
	 * comparisson with tolerance of the tolerance value.
	 * 
	 * @param vals
	 *            the input double array for which all values are checked,
	 * @param value
	 *            required values,
	 * @param tolerance
	 *            undercurrent of the error, which is allowed,
	 * @return true - array contains in each item this value,
	 * @return false - there are some values dissolve
	 */

	public static boolean hasSameValue(final double[] vals,
			final double value, final double tolerance) {

		// An empty array returns true. A NaN entry never exceeds the tolerance in the comparison,
		// so it never causes false.
		for (int i = 0; i < vals.length; i++) {
			if (Math.abs(vals[i] - value) > tolerance) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Get mean value of input double array.
	 * 
	 * @param vals
	 *            the input data
	 * @return Mean value (average) of input array.
	 */
	public static double getMean(final double[] vals) {
		double sum = 0d;
		int N = vals.length;
		for (int i = 0; i < N; i++) {
			sum += vals[i];
		}
		// An empty array gives 0/0, which returns NaN with no exception.
		return sum / N;
	}

	/**
	 * Copies the same column range from every row of src. dest must have at least src.length rows,
	 * and each of them must have room for destPos + length entries.
	 */
	public static void copy2dArray(final double[][] src, int srcPos, double[][] dest, int destPos, int length ){
		for (int i = 0; i < src.length; i++) {
			System.arraycopy(src[i], srcPos, dest[i], destPos, length);
		}
		
	}
	
	/**
	 * Each row must have more than srcPos entries, which allows jagged arrays as long as every row
	 * is wide enough.
	 */
	public static double[] getColumn(final double[][] src, int srcPos ){
		double[] retval = new double[src.length];
		for (int i = 0; i < retval.length; i++) {
			retval[i] = src[i][srcPos];
		}
		return retval;
	}

	public static double cumulativeSum(final double[] array) {
		double retval = 0d;
		for (double el : array) {
			retval += el;
		}
		return retval;
	}
	
	/**
	 * An empty array returns 1, the neutral element of multiplication.
	 */
	public static double cumulativeProduct(final double[] array) {
		double retval = 1d;
		for (double el : array) {
			retval *= el;
		}
		return retval;
	}

	public static String toString(final double[][] array) {
		// Reports only the width of the first row, so this fails on an array with no rows.
		return "2dDoubleArray ["+array.length+", "+array[0].length+"]";
	}
}
