/*
 * Builds padded extremum arrays with one extra point at each end of both lists. Each new x
 * continues the spacing of the list's two outermost points. Each new y follows the slopes between
 * neighbouring maximum and minimum points, so the added pair keeps the local rise and fall of the
 * signal's edge.
 */
package hht.emd.sifting.extremes.estimators;

import Utils.Array;

import hht.emd.sifting.extremes.Extrema;

/**
 * Uses the slope of the two respective extrema points (if not on the boundary)
 * to calculate a mirrored extrema point.
 */
public class SlopeBased extends EstimateEndingExtremePoints {

	private Extrema estimated;

	public SlopeBased() {
		super();
	}

	public SlopeBased(double[] xVals, double[] yVals, Extrema ex) {
		super(xVals, yVals, ex);
	}

	@Override
	public void estimate() {
		// Reads index 1 and count - 2 of each list, so at least two maxima and two minima are
		// needed.
		double[][] newMins = new double[2][ex.getMinsCount() + 2];
		double[][] newMaxs = new double[2][ex.getMaxsCount() + 2];

		// Copy the contents of encased points.
		Array.copy2dArray(ex.getMins(), 0, newMins, 1, ex.getMinsCount());
		Array.copy2dArray(ex.getMaxs(), 0, newMaxs, 1, ex.getMaxsCount());

		// Minima at x = 4 and 8 give a new first minimum at 2*4 - 8 = 0.
		newMins[0][0] = 2 * ex.getMinX(0) - ex.getMinX(1);
		newMaxs[0][0] = 2 * ex.getMaxX(0) - ex.getMaxX(1);

		newMins[0][newMins[0].length - 1] = 2 * ex.getMinX(ex.getMinsCount() - 1)
				- ex.getMinX(ex.getMinsCount() - 2);
		newMaxs[0][newMaxs[0].length - 1] = 2 * ex.getMaxX(ex.getMaxsCount() - 1)
				- ex.getMaxX(ex.getMaxsCount() - 2);

		// First extrema in *y* estimation.
		if (ex.getMaxX(0) < ex.getMinX(0)) {
			// Worked case: max0 (2, 5), min0 (4, -3), max1 (6, 4), new min x 0, new max x -2.
			// frontSlope1 = 3.5 gives new min y 5 - 3.5*2 = -2, and frontSlope2 = -4 gives new max
			// y -2 + 4*2 = 6.
			double frontSlope1 = (ex.getMaxY(1) - ex.getMinY(0)) / (ex.getMaxX(1) - ex.getMinX(0));
			// Equal x values in a pair divide by zero in double arithmetic, giving an infinite or
			// NaN slope rather than an exception.
			double frontSlope2 = (ex.getMinY(0) - ex.getMaxY(0)) / (ex.getMinX(0) - ex.getMaxX(0));
			newMins[1][0] = ex.getMaxY(0) - frontSlope1 * (ex.getMaxX(0) - newMins[0][0]);
			newMaxs[1][0] = newMins[1][0] - frontSlope2 * (newMins[0][0] - newMaxs[0][0]);
		} else {
			double frontSlope1 = (ex.getMinY(1) - ex.getMaxY(0)) / (ex.getMinX(1) - ex.getMaxX(0));
			double frontSlope2 = (ex.getMaxY(0) - ex.getMinY(0)) / (ex.getMaxX(0) - ex.getMinX(0));
			newMaxs[1][0] = ex.getMinY(0) - frontSlope1 * (ex.getMinX(0) - newMaxs[0][0]);
			newMins[1][0] = newMaxs[1][0] - frontSlope2 * (newMaxs[0][0] - newMins[0][0]);
		}

		int lastMinIndex = ex.getMinsCount() - 1;
		int lastMaxIndex = ex.getMaxsCount() - 1;

		// Last extrema in *y* estimation.
		if (ex.getMaxX(lastMaxIndex) < ex.getMinX(lastMinIndex)) {
			// This branch covers a last maximum lying before the last minimum: the new max
			// continues from the last min with rearSlope1, and the new min continues from that new
			// max with rearSlope2.
			double rearSlope1 = (ex.getMaxY(lastMaxIndex) - ex.getMinY(lastMinIndex - 1))
					/ (ex.getMaxX(lastMaxIndex) - ex.getMinX(lastMinIndex - 1));
			double rearSlope2 = (ex.getMinY(lastMinIndex) - ex.getMaxY(lastMaxIndex))
					/ (ex.getMinX(lastMinIndex) - ex.getMaxX(lastMaxIndex));
			newMaxs[1][newMaxs[1].length - 1] = ex.getMinY(lastMinIndex)
					+ rearSlope1 * (newMaxs[0][newMaxs[0].length - 1] - ex.getMinX(lastMinIndex));
			newMins[1][newMins[0].length - 1] = newMaxs[1][newMaxs[1].length - 1]
					+ rearSlope2 * (newMins[0][newMins[0].length - 1] - newMaxs[0][newMaxs[0].length - 1]);
		}
	}

	@Override
	public double[][] getMaxs() {
		return null;
	}

	@Override
	public double[][] getMins() {
		return null;
	}

	@Override
	public EstimateEndingExtremePoints getNewInstance(double[] xVals, double[] yVals, Extrema ex) {
		return new SlopeBased(xVals, yVals, ex);
	}

	@Override
	public String toString() {
		return "SlopeBased []";
	}

	@Override
	public Extrema getEstimatedExtremes() {
		return estimated;
	}

	@Override
	public boolean canEstimate() {
		return false;
	}

}
