/*
 * A stopping criterion that treats h values as an IMF once the absolute mean, computed by
 * DoubleArray, falls below meanThreshold; the mean from the previous call is kept for getPrevEval.
 */
package hht.emd.sifting.stoppingCriteria;

import Utils.DoubleArray;

public class Mean implements StopSiftingCriteria {
	private double mean;
	private double meanThreshold = 0;
	private double prevMean;

	public Mean() {
		super();
		reset();
	}

	@Override
	public void calculate(double[] hVals) {
		// On the first call after reset, this stores Double.MAX_VALUE rather than NaN.
		prevMean = mean;
		DoubleArray ar = new DoubleArray(hVals);
		mean = ar.getMean();
	}

	@Override
	public double getEvaluation() {
		return mean;
	}

	@Override
	public boolean isImf() {
		// With the default threshold of 0 this is never true, since an absolute value cannot be
		// below zero.
		return (Math.abs(getEvaluation()) < meanThreshold);
	}

	@Override
	public final void reset() {
		// MAX_VALUE keeps isImf false until calculate has run, for any finite threshold.
		mean = Double.MAX_VALUE;
		prevMean = Double.NaN;
	}

	public final double getMeanThreshold() {
		return meanThreshold;
	}

	public final void setMeanThreshold(double meanThreshold) {
		if (meanThreshold < 0) throw new IllegalArgumentException("MeanThreshold could not be zero!");
		this.meanThreshold = meanThreshold;
	}

	@Override
	public String toString() {
		return "Mean [mean=" + mean + ", meanThreshold=" + meanThreshold + "]";
	}

	@Override
	public double getPrevEval() {
		return prevMean;
	}

	@Override
	public String getInfo() {
		return "Mean (" + meanThreshold + ")";
	}
}
