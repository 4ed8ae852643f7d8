/*
 * Checks that Matrix.getStatistics pools every cell. The minimum −7 comes from the last row's
 * first column and the maximum 9 from the last cell, so neither value sits in the first row.
 */
package Utils.tests;

import Utils.Matrix;

import org.apache.commons.math.stat.descriptive.SummaryStatistics;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class MatrixTest {

	@Before
	public void setUp() throws Exception {
		
	}

	@Test
	public void testGetStatistics() {
		double matrixData[][] = new double[][] {{1.0, 2.0, 3.0},
											     {-4.0, 5.0, 6.0},
											     {-7.0, 8.0, 9.0}};
		Matrix matrix = new Matrix(matrixData);
		SummaryStatistics stat = matrix.getStatistics();
		
		Assert.assertEquals(-7.0, stat.getMin(), 0.0);
		Assert.assertEquals(9.0, stat.getMax(), 0.0);
	}

}
