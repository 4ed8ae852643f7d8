/*
 * Tests Signal on seven samples with strictly increasing x. setUp builds a new Signal before each
 * test, so samples added by one test never reach another. Besides the index and first/last
 * accessors, it checks that prepending or appending a sample whose x equals the current end x is
 * rejected with IllegalArgumentException. It also checks the primitive-array and two-row views of
 * the data.
 */
package Utils.tests;

import Utils.Signal;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SignalTest {
	/**
	 * x rises by 1 from 1 to 7. The add-sample tests rely on the first value being 1 and the last
	 * being 7.
	 */
	private final static double xVals[] = new double[] { 1.0, 2.0, 3.0, 4.0,
			5.0, 6.0, 7.0 };

	/**
	 * y is not monotonic, so the tests do not depend on any ordering of y.
	 */
	private final static double yVals[] = new double[] { 7.0, 6.0, 5.0, 4.0,
			5.0, 6.0, 1.0 };

	private Signal sig;

	@Before
	public void setUp() throws Exception {
		sig = new Signal(xVals, yVals);
	}

	@Test
	public void testGetXY() {
		for (int i = 0; i < sig.getLength(); ++i) {
			Assert.assertEquals(xVals[i], sig.getX(i), 0);
			Assert.assertEquals(yVals[i], sig.getY(i), 0);
		}
	}

	@Test
	public void testGetFirstX() {
		Assert.assertEquals(xVals[0], sig.getFirstX(), 0);
	}

	@Test
	public void testGetFirstY() {
		Assert.assertEquals(yVals[0], sig.getFirstY(), 0);
	}

	@Test
	public void testGetLastY() {
		Assert.assertEquals(yVals[yVals.length - 1], sig.getLastY(), 0);
	}

	@Test
	public void testGetLastX() {
		Assert.assertEquals(xVals[xVals.length - 1], sig.getLastX(), 0);
	}

	@Test
	public void testAddFirstSample() {
		// 0.0 is below the first x of 1.0, so the prepend is valid.
		final double newX = 0.0;
		final double newY = 255.0;
		sig.addFirstSample(newX, newY);

		Assert.assertEquals(newX, sig.getFirstX(), 0);
		Assert.assertEquals(newY, sig.getFirstY(), 0);
	}

	/**
	 * Reusing the current first x, 1.0, must throw; the asserts below run only if no exception is
	 * thrown, in which case the test fails anyway.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void testAddFirstInvalidSample() {
		final double newX = xVals[0];
		final double newY = 255.0;
		sig.addFirstSample(newX, newY);

		Assert.assertEquals(newX, sig.getFirstX(), 0);
		Assert.assertEquals(newY, sig.getFirstY(), 0);
	}

	@Test
	public void testAddLastSample() {
		// 7.0 + 1.0 = 8.0, beyond the last x, so the append is valid.
		final double newX = xVals[xVals.length - 1] + 1.0;
		final double newY = 256.0;
		sig.addLastSample(newX, newY);

		Assert.assertEquals(newX, sig.getLastX(), 0);
		Assert.assertEquals(newY, sig.getLastY(), 0);
	}

	/**
	 * Reusing the last x, 7.0, must be rejected in the same way as at the front.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void testAddLastInvalidSample() {
		final double newX = xVals[xVals.length - 1];
		final double newY = 256.0;
		sig.addLastSample(newX, newY);

		Assert.assertEquals(newX, sig.getLastX(), 0);
		Assert.assertEquals(newY, sig.getLastY(), 0);
	}
	
	@Test
	public void testGetXValsAsPrimitive() {
		Assert.assertArrayEquals(xVals, sig.getXValsAsPrimitive(), 0);
	}
	
	@Test
	public void testGetYValsAsPrimitive() {
		Assert.assertArrayEquals(yVals, sig.getYValsAsPrimitive(), 0);
	}
	
	@Test
	public void testGetVals() {
		// Row 0 holds the x values and row 1 the y values.
		double[][] vals = sig.getVals();
		Assert.assertArrayEquals(xVals, vals[0], 0);
		Assert.assertArrayEquals(yVals, vals[1], 0);
	}
}
