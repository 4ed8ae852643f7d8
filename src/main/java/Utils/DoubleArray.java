/*
 * Wraps a double array with descriptive statistics that are gathered once, in the constructor, and
 * offers static helpers to unbox values, fill arrays with random numbers, pad to a power-of-two
 * length and print arrays. The list constructor unboxes through toArray before the array
 * constructor runs init, and the getters only read the stored results.
 */
package Utils;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.math.stat.descriptive.SynchronizedDescriptiveStatistics;

public class DoubleArray {
	/**
	 * Held by reference, not copied, and the statistics are never recomputed, so writes through
	 * getValues after construction are not reflected in min, max, mean or deviation.
	 */
	private double[] vals;
	private SynchronizedDescriptiveStatistics stats = new SynchronizedDescriptiveStatistics();

	public DoubleArray(double[] vals) {
		this.vals = vals;
		init();
	}

	public DoubleArray(List<Double> vals) {
		this(toArray(vals));
	}

	private void init() {
		for (int i = 0; i < vals.length; i++) {
			stats.addValue(vals[i]);
		}
	}

	public double getMax() {
		return stats.getMax();
	}

	public double getMin() {
		return stats.getMin();
	}

	public double getMean() {
		return stats.getMean();
	}

	public double getStandardDeviation() {
		return stats.getStandardDeviation();
	}

	@Override
	public String toString() {
		String str = "double[]={Count: " + vals.length + " Min: "
				+ stats.getMin() + " Max: " + stats.getMax() + " Mean: "
				+ stats.getMean() + " Dev: " + stats.getStandardDeviation()
				+ " Sum: " + stats.getSum() + " SumSq: " + stats.getSumsq()
				+ "}";
		return str;
	}

	public double[] getValues() {
		return vals;
	}

	/**
	 * Fill all items in array with values from interval [from, to). Values in
	 * array are overwritten.
	 * 
	 * @param array
	 * @param from
	 * @param to
	 * @return
	 */
	public static double[] fillWithRandomValues(double[] array, double from,
			double to) {
		double factor = to - from;
		for (int i = 0; i < array.length; i++) {
			// Math.random lies in [0, 1), so with from 2 and to 5 the factor is 3 and each value
			// lies in [2, 5); the input array itself is overwritten and returned.
			array[i] = Math.random() * factor + from;
		}
		return array;
	}

	public static double[] toArray(final Double[] array) {
		double[] result = new double[array.length];
		for (int i = 0; i < array.length; i++) {
			// A null element makes unboxing throw NullPointerException.
			result[i] = array[i].doubleValue();
		}
		return result;
	}

	public static double[] toArray(final List<Double> list) {
		double[] result = toArray(list.toArray(new Double[0]));
		return result;
	}

	/**
	 * Gets the higher of power of two. <br>
	 * E.g. 5 returns 8 <br>
	 * 4 returns 4 <br>
	 * 3 returns 4. <br>
	 * 0 and 1 return 2.
	 * 
	 * @param in
	 *            the in
	 * @return the higher pow2
	 */
	public static int getHigherPow2(final int in) {
		if (in < 0) {
			throw new IllegalArgumentException(
					"Input parameter should be greater than zero!");
		}
		if ((in == 0) || (in == 1)) {
			return 2;
		}

		// Takes the ceiling of the base-2 logarithm: for 5, log2 is about 2.32, the ceiling is 3,
		// and the result is 8.
		double exp = Math.log10(in) / Math.log10(2);
		int ceilExp = (int) Math.ceil(exp);
		double higherPow2 = Math.pow(2, ceilExp);
		return (int) higherPow2;
	}

	public static double[] padToPowerOf2(final double[] array) {

		int newLength = getHigherPow2(array.length);

		// An array whose length is already the target power of two is returned as is; otherwise
		// the tail of the new array stays 0.0, so length 5 becomes 8 with three zeros, and lengths
		// 0 and 1 become 2.
		if (array.length == newLength) {
			return array;
		}

		double[] newArray = new double[newLength];
		System.arraycopy(array, 0, newArray, 0, array.length);
		return newArray;
	}

	public static double[] getFilledArray(double val, int length) {
		double[] d = new double[length];
		Arrays.fill(d, val);
		return d;
	}

	public static String toString(double[] array) {
		StringBuffer b = new StringBuffer("double[]={");
		for (int i = 0; i < array.length; i++) {
			b.append(array[i]);
			// No separator follows the last item, and an empty array prints double[]={}.
			if (i != (array.length -1)) {
				b.append(", ");
			}
		}
		b.append("}");
		return b.toString();

	}

}
