/*
 * Tests LinearMappingFunction on the line through (-5, -10) and (3, 22). It checks the static
 * slope and intercept helpers, the instance getters, the mapping in both directions through the
 * two defining points, and generation of a run of y values.
 */
package Utils.tests;

import Utils.LinearMappingFunction;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class LinearMappingFunctionTest {

	private LinearMappingFunction fnc;
	
	private double x0 = -5.0;
	private double y0 = -10.0;
	private double x1 = 3.0;
	private double y1 = 22.0;
	
	/**
	 * (22 − (−10)) / (3 − (−5)) = 32 / 8 = 4.
	 */
	private double expectedSlope = 4.0;
	/**
	 * y0 − slope·x0 = −10 − 4·(−5) = 10.
	 */
	private double expectedYIntercept = 10.0;
	
	/**
	 * These are the values of 4x + 10 at x = −5, −4, …, 1.
	 */
	private double[] nVals = {-10.0, -6.0, -2.0, 2.0, 6.0, 10.0, 14.0};
	
	@Before
	public void setUp() throws Exception {
		fnc = new LinearMappingFunction(x0, y0, x1, y1);
	}

	@Test
	public void testCalculateSlope() {
		Assert.assertEquals(expectedSlope, LinearMappingFunction.calculateSlope(x0, y0, x1, y1), 0);
		
	}

	@Test
	public void testCalculateYIntercept() {
		Assert.assertEquals(expectedYIntercept, LinearMappingFunction.calculateYIntercept(x0, y0, x1, y1), 0);
	}

	@Test
	public void testGetSlope() {
		Assert.assertEquals(expectedSlope, fnc.getSlope(), 0);
	}

	@Test
	public void testGetyIntercept() {
		Assert.assertEquals(expectedYIntercept, fnc.getYIntercept(), 0);
	}

	@Test
	public void testGetY() {
		Assert.assertEquals(y0, fnc.getY(x0), 0);
		Assert.assertEquals(y1, fnc.getY(x1), 0);
	}
	
	@Test
	public void testGetX() {
		Assert.assertEquals(x0, fnc.getX(y0), 0);
		Assert.assertEquals(x1, fnc.getX(y1), 0);
	}
	
	@Test
	public void testGeNVals() {
		// The expected array matches seven points starting at x0 = −5, one apart, so the third
		// argument acts as the x step.
		double[] data = fnc.getNValues(nVals.length, x0, 1.0);
		Assert.assertArrayEquals(nVals, data, 0.0);
	}
}
