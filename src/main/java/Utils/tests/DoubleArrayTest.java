/*
 * JUnit tests for DoubleArray. Before every test, setUp builds a fresh 2048-element random array
 * in [1.5, 102.7] and a List copy of it. The range, conversion and constructor tests check against
 * that pair. The statistics tests use the fixed four-value data1, whose expected values are worked
 * out by hand. The padding tests check zero extension up to a power of two.
 */
package Utils.tests;

import Utils.DoubleArray;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class DoubleArrayTest {
	private double[] array = null;
	private double from;
	private double to;
	private List<Double> list;
	
	private static final double[] data1 = {1.0, 2.0, 1.0, 4.0};
	private static final double data1mean = 2.0;
	private static final double data1min = 1.0;
	private static final double data1max = 4.0;
	/**
	 * The mean is 2, so the squared deviations are 1, 0, 1 and 4, summing to 6. The expected √2
	 * equals sqrt(6/3), so the test expects division by n−1; dividing by n would give sqrt(1.5).
	 */
	private static final double data1SD = Math.pow(2.0, 0.5); // standard deviation


	private DoubleArray dArray1;
	
	@Before
	public void setUp() throws Exception {
		from = 1.5;
		to = 102.7;
		int arraySize = 2048;
		
		array = new double[arraySize];
		// The returned array is kept, so the test depends on what fillWithRandomValues returns,
		// not only on the array it was passed.
		array = DoubleArray.fillWithRandomValues(array, from, to);
		list = new ArrayList<Double>(array.length);
		for (double d : array) {
			list.add(d);
		}
		
		dArray1 = new DoubleArray(data1);
	}

	@Test
	public void testFillWithRandomValues() {
		for (double d : array) {
			// The bounds are inclusive: a value exactly equal to from or to passes.
			Assert.assertFalse("Number is out of bounds", d > to || d < from);
		}
	}

	@Test
	public void testListToDoubleArray() {
		double[] toTest = DoubleArray.toArray(list);
		// A delta of 0 demands exact equality for each element, which holds because the list was
		// built from these same doubles.
		Assert.assertArrayEquals(array, toTest, 0);
	}
	
	@Test
	public void testConstructors() {
		DoubleArray fromArray = new DoubleArray(array);
		DoubleArray fromList = new DoubleArray(list);
		// The two constructors are judged equal only through their toString output.
		Assert.assertEquals(fromArray.toString(), fromList.toString());
	}
	
	@Test
	public void getMean() {
		Assert.assertEquals(data1mean, dArray1.getMean(), 0);
	}
	
	@Test
	public void getMax() {
		Assert.assertEquals(data1max, dArray1.getMax(), 0);
	}

	@Test
	public void getMin() {
		Assert.assertEquals(data1min, dArray1.getMin(), 0);
	}

	@Test
	public void getStandardDeviation() {
		Assert.assertEquals(data1SD, dArray1.getStandardDeviation(), 0);
	}
	
	@Test
	public void padToPowerOf2() {
		// 122 elements, which the getHigherPow2 test below expects to round up to 128, so indices
		// 122 to 127 must be the zero padding.
		double[] ar = DoubleArray.fillWithRandomValues(new double[122], 0, 5);
		double[] extAr = DoubleArray.padToPowerOf2(ar);
		
		for (int i = 0; i < extAr.length; ++i) {
			if (i < ar.length) {
				Assert.assertEquals(ar[i], extAr[i], 0);
			}
			else {
				Assert.assertEquals(0.0, extAr[i], 0);
			}
		}
	}
	
	@Test
	public void getHigherPow2() {
		// An exact power of two maps to itself, while 1 maps to 2, so the smallest result these
		// cases show is 2.
		Assert.assertEquals(128L, DoubleArray.getHigherPow2(122));
		Assert.assertEquals(128L, DoubleArray.getHigherPow2(128));
		Assert.assertEquals(2L, DoubleArray.getHigherPow2(1));
	}
}
