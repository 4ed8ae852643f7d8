/*
 * Pads a signal's extrema at both ends by reflecting the first and last maximum and minimum about
 * the signal's first and last x value, keeping their y values. The constructor copies the given
 * extrema into two Signal objects. estimate() computes the reflected points, passes them to
 * addBeginningPoints and addEndPoints, and wraps the enlarged signals in a new Extrema. The
 * getters read that result, so estimate() must run before getMaxs, getMins or
 * getEstimatedExtremes.
 */
package hht.emd.sifting.extremes.estimators;

import Utils.Point2D;
import Utils.Signal;

import hht.emd.sifting.extremes.Extrema;

/**
 * Uses the Signal's first and last points and mirrors the first extrema off the
 * Signal's first point. The same is done for the last points just like the Mirror
 * approach.
 */
public class EndPointMirror extends EstimateEndingExtremePoints {

	/**
	 * Stays null until estimate() runs; getMaxs and getMins dereference it.
	 */
	protected Extrema estimatedExtremes;
	/**
	 * Set only by the three-argument constructor, so an instance made with no arguments serves
	 * just as a prototype for getNewInstance.
	 */
	protected Signal mins;
	protected Signal maxs;

	public EndPointMirror() {
		super();
	}

	public EndPointMirror(double[] xVals, double[] yVals, Extrema ex) {
		super(xVals, yVals, ex);
		mins = new Signal(getExtremes().getMins());
		maxs = new Signal(getExtremes().getMaxs());
	}

	/**
	 * Reflects the first point's x about the signal start: with xVals[0] = 0 and a first extremum
	 * at x = 3, the result is -3.
	 */
	protected double getMirroredFirstX(Signal sig, double[] xVals) {
		return 2 * xVals[0] - sig.getFirstX();
	}

	/**
	 * Same reflection about the last sample: a signal ending at 10 with a last extremum at 8 gives
	 * 12.
	 */
	protected double getMirroredLastX(Signal sig, double[] xVals) {
		return 2 * xVals[xVals.length - 1] - sig.getLastX();
	}

	protected Point2D getFirstMirroredPoint(Signal sig, double[] xVals) {
		return new Point2D(getMirroredFirstX(sig, xVals), sig.getFirstY());
	}

	protected Point2D getLastMirroredPoint(Signal sig, double[] xVals) {
		return new Point2D(getMirroredLastX(sig, xVals), sig.getLastY());
	}

	/**
	 * Hook that EndPointMirror2 overrides to swap in the signal's end sample; this version inserts
	 * both mirrored points unchanged.
	 */
	protected void addBeginningPoints(Point2D max, Point2D min) {
		mins.addFirstSample(min);
		maxs.addFirstSample(max);
	}

	protected void addEndPoints(Point2D max, Point2D min) {
		mins.addLastSample(min);
		maxs.addLastSample(max);
	}

	@Override
	public void estimate() throws ExtremesInsufficientSignalCoverException {

		// Find mirror to add to beginning.
		Point2D firstMax = getFirstMirroredPoint(maxs, xVals);
		Point2D firstMin = getFirstMirroredPoint(mins, xVals);
		addBeginningPoints(firstMax, firstMin);

		// Find mirror to add to end.
		Point2D lastMax = getLastMirroredPoint(maxs, xVals);
		Point2D lastMin = getLastMirroredPoint(mins, xVals);
		addEndPoints(lastMax, lastMin);

		estimatedExtremes = new Extrema(maxs.getVals(), mins.getVals());
	}

	@Override
	public Extrema getEstimatedExtremes() {
		return estimatedExtremes;
	}

	@Override
	public double[][] getMaxs() {
		return estimatedExtremes.getMaxs();
	}

	@Override
	public double[][] getMins() {
		return estimatedExtremes.getMins();
	}

	@Override
	public EstimateEndingExtremePoints getNewInstance(double[] xVals,
			double[] yVals, Extrema ex) {
		return new EndPointMirror(xVals, yVals, ex);
	}

	@Override
	public String toString() {
		return "EndPointMirror []";
	}

	@Override
	public boolean canEstimate() {
		// Mirroring reads the first and last entry of both lists, so each list needs at least one
		// point.
		if ((ex.getMaxsCount() >= 1) && (ex.getMinsCount() >= 1))
			return true;
		else
			return false;
	}

}
