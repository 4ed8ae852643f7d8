/*
 * Pads extrema at both ends by reflection about the outermost extremum. At each end, the nearest
 * extremum of the other kind is mirrored across the outermost one and added to its own list with
 * its y unchanged. estimate() first decides which kind is outermost on each side. It then sizes
 * the new arrays so that a list gaining a front point has its copy shifted by one, fills the new
 * slots, and stores the result for the getters.
 */
package hht.emd.sifting.extremes.estimators;

import Utils.Array;

import hht.emd.sifting.extremes.Extrema;

public class Mirror extends EstimateEndingExtremePoints {

	private Extrema estimateExtremes;

	public Mirror() {
		super();
	}

	public Mirror(double[] xVals, double[] yVals, Extrema ex) {
		super(xVals, yVals, ex);
	}

	@Override
	public double[][] getMaxs() {
		return estimateExtremes.getMaxs();
	}

	@Override
	public double[][] getMins() {
		return estimateExtremes.getMins();
	}

	@Override
	public void estimate() {
		double[][] maxs = getExtremes().getMaxs();
		double[][] mins = getExtremes().getMins();
		double[][] newMaxs = null;
		double[][] newMins = null;

		boolean leftClosestIsMax = false;
		boolean rightClosestIsMax = false;
		// A tie in x counts the minimum as outermost. For example, a first max at x = 2 and a
		// first min at x = 5 put a new min at 2*2 - 5 = -1.
		if (maxs[0][0] < mins[0][0])
			leftClosestIsMax = true;

		if (maxs[0][maxs[0].length - 1] > mins[0][mins[0].length - 1])
			rightClosestIsMax = true;

		// A list gains one slot for each end where the other kind is outermost, so here mins grow
		// by two and maxs keep their size.
		if (leftClosestIsMax && rightClosestIsMax) {
			newMins = new double[2][mins[0].length + 2];
			newMaxs = new double[2][maxs[0].length];
			Array.copy2dArray(mins, 0, newMins, 1, mins[0].length);
			Array.copy2dArray(maxs, 0, newMaxs, 0, maxs[0].length);
		} else if ((!leftClosestIsMax) && (!rightClosestIsMax)) {
			newMins = new double[2][mins[0].length];
			newMaxs = new double[2][maxs[0].length + 2];
			Array.copy2dArray(mins, 0, newMins, 0, mins[0].length);
			Array.copy2dArray(maxs, 0, newMaxs, 1, maxs[0].length);
		} else if (leftClosestIsMax || rightClosestIsMax) {
			newMins = new double[2][mins[0].length + 1];
			newMaxs = new double[2][maxs[0].length + 1];
			
			if (leftClosestIsMax && (!rightClosestIsMax)) {
				Array.copy2dArray(mins, 0, newMins, 1, mins[0].length);
				Array.copy2dArray(maxs, 0, newMaxs, 0, maxs[0].length);
			} else {
				Array.copy2dArray(maxs, 0, newMaxs, 1, maxs[0].length);
				Array.copy2dArray(mins, 0, newMins, 0, mins[0].length);
			}
		}

		if (leftClosestIsMax) {
			newMins[0][0] = 2 * maxs[0][0] - mins[0][0];
			newMins[1][0] = mins[1][0];
		} else {
			newMaxs[0][0] = 2 * mins[0][0] - maxs[0][0];
			newMaxs[1][0] = maxs[1][0];
		}

		if (rightClosestIsMax) {
			newMins[0][newMins[0].length - 1] = 2 * maxs[0][maxs[0].length - 1] - mins[0][mins[0].length - 1];
			newMins[1][newMins[1].length - 1] = mins[1][mins[1].length - 1];
		} else {
			newMaxs[0][newMaxs[0].length - 1] = 2 * mins[0][mins[0].length - 1] - maxs[0][maxs[0].length - 1];
			newMaxs[1][newMaxs[1].length - 1] = maxs[1][maxs[1].length - 1];
		}

		estimateExtremes = new Extrema(newMaxs, newMins);
	}

	@Override
	public EstimateEndingExtremePoints getNewInstance(double[] xVals, double[] yVals, Extrema ex) {
		return new Mirror(xVals, yVals, ex);
	}

	@Override
	public String toString() {
		return "Mirror []";
	}

	@Override
	public Extrema getEstimatedExtremes() {
		return estimateExtremes;
	}

	@Override
	public boolean canEstimate() {
		if ((ex.getMaxsCount() >= 1) && (ex.getMinsCount() >= 1))
			return true;
		else
			return false;
	}

}
