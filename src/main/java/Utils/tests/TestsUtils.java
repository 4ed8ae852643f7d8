package Utils.tests;

import Utils.DoubleArray;

import org.junit.Assert;

public class TestsUtils {
	/**
	 * Assert that array is filled with specified value.
	 * 
	 * @param val
	 * @param array
	 */
	public static void assertWithFilledArray(double val, double[] array) {
		// Builds an expected array of the same length filled with val and compares exactly.
		Assert.assertArrayEquals(DoubleArray.getFilledArray(val, array.length), array,
				0.0);
	}
}
