/*
 * Pads both extremum lists with the signal's own end samples: the first sample goes in front of
 * each list and the last sample behind it, whether or not those samples are peaks or troughs.
 * estimate() copies the existing extrema one slot in and stores the result for the getters.
 */
package hht.emd.sifting.extremes.estimators;

import hht.emd.sifting.extremes.Extrema;

public class ZeroPoints extends EstimateEndingExtremePoints {

	private Extrema estimated;

	public ZeroPoints() {
		super();
	}

	public ZeroPoints(double[] xVals, double[] yVals, Extrema ex) {
		super(xVals, yVals, ex);
	}

	@Override
	public double[][] getMaxs() {
		return estimated.getMaxs();
	}

	@Override
	public double[][] getMins() {
		return estimated.getMins();
	}

	@Override
	public void estimate() {
		double[][] maxs = getExtremes().getMaxs();
		double[][] mins = getExtremes().getMins();

		int maxsCount = getExtremes().getMaxsCount();
		int minsCount = getExtremes().getMinsCount();

		// Two extra slots per list: with 3 maxima the new array holds 5 columns, with the
		// originals at indices 1 to 3.
		double[][] newMaxs = new double[2][maxsCount + 2];
		double[][] newMins = new double[2][minsCount + 2];

		System.arraycopy(maxs[0], 0, newMaxs[0], 1, maxsCount);
		System.arraycopy(maxs[1], 0, newMaxs[1], 1, maxsCount);

		System.arraycopy(mins[0], 0, newMins[0], 1, minsCount);
		System.arraycopy(mins[1], 0, newMins[1], 1, minsCount);

		// The same end sample goes into both lists, so the padded max and min lists share their
		// first and last points.
		newMaxs[0][0] = xVals[0];
		newMaxs[1][0] = yVals[0];

		newMins[0][0] = xVals[0];
		newMins[1][0] = yVals[0];

		newMaxs[0][maxsCount + 1] = xVals[xVals.length - 1];
		newMaxs[1][maxsCount + 1] = yVals[yVals.length - 1];

		newMins[0][minsCount + 1] = xVals[xVals.length - 1];
		newMins[1][minsCount + 1] = yVals[yVals.length - 1];

		estimated = new Extrema(newMaxs, newMins);
	}

	@Override
	public EstimateEndingExtremePoints getNewInstance(double[] xVals, double[] yVals, Extrema ex) {
		return new ZeroPoints(xVals, yVals, ex);
	}

	@Override
	public String toString() {
		return "ZeroPoints []";
	}

	@Override
	public Extrema getEstimatedExtremes() {
		return estimated;
	}

	@Override
	public boolean canEstimate() {
		return true;
	}

}
