/*
 * Base for strategies that extend a set of extrema past the ends of a sampled signal. It holds the
 * sample x and y arrays and the input extrema, and subclasses implement estimate() to build the
 * extended set. getNewInstance lets a configured prototype create a fresh estimator for new data.
 */
package hht.emd.sifting.extremes.estimators;

import Utils.Point2D;

import hht.emd.sifting.extremes.Extrema;

public abstract class EstimateEndingExtremePoints {

	protected Extrema ex;
	protected double[] xVals;
	protected double[] yVals;

	public EstimateEndingExtremePoints() {
	}

	public EstimateEndingExtremePoints(double[] xVals, double[] yVals, Extrema ex) {
		this.ex = ex;
		this.xVals = xVals;
		this.yVals = yVals;
	}

	public Extrema getExtremes() {
		return ex;
	}

	public double[] getYVals() {
		return yVals;
	}

	public Point2D getFirstVal() {
		return new Point2D(xVals[0], yVals[0]);
	}

	public Point2D getLastVal() {
		return new Point2D(xVals[xVals.length - 1], yVals[yVals.length - 1]);
	}

	public abstract Extrema getEstimatedExtremes();

	public abstract void estimate() throws ExtremesInsufficientSignalCoverException;

	public abstract double[][] getMins();

	public abstract double[][] getMaxs();

	public abstract EstimateEndingExtremePoints getNewInstance(double[] xVals, double[] yVals, Extrema ex);
	
	public abstract boolean canEstimate();

}
