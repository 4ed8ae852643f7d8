/*
 * A stopping criterion that accepts h values as an IMF once their standard deviation, computed by
 * DoubleArray, falls below a non-negative threshold. Each calculate call replaces the current
 * value and keeps the old one for getPrevEval.
 */
package hht.emd.sifting.stoppingCriteria;

import Utils.DoubleArray;

/**
 * <p>Class, which is responsible for calculating the standard deviation.</p>
 * 
 *
 */

public class MeanStandardDeviation implements StopSiftingCriteria {
	private double standardDeviation;
	private double standardDeviationThreshold = 0;
	private double prevMeanSD;
	
	public MeanStandardDeviation() {
		super();
		reset();
	}

	@Override
	public void calculate(double[] hVals) {
		// On the first call after reset, the value saved here is MAX_VALUE, not NaN.
		prevMeanSD = standardDeviation;
		standardDeviation = (new DoubleArray(hVals)).getStandardDeviation();
	}
	
	@Override
	public double getEvaluation() {
		return standardDeviation;
	}
	
	@Override
	public boolean isImf() {
		// Unlike Mean, no absolute value is taken. With the default threshold of 0 this stays
		// false for any deviation of zero or more.
		return (getEvaluation() < standardDeviationThreshold);
	}

	@Override
	public final void reset() {
		// MAX_VALUE makes isImf false before any calculate call, for any finite threshold.
		standardDeviation = Double.MAX_VALUE;
		prevMeanSD = Double.NaN;
	}

	public final double getStandardDeviationThreshold() {
		return standardDeviationThreshold;
	}

	public final void setStandardDeviationThreshold(double deviation) {
		if (deviation < 0) throw new IllegalArgumentException("Deviation threshold could not have negative value");
		this.standardDeviationThreshold = deviation;
	}

	@Override
	public String toString() {
		return "MeanStandardDeviation [standardDeviation="
				+ standardDeviation + ", standardDeviationThreshold="
				+ standardDeviationThreshold + "]";
	}

	@Override
	public double getPrevEval() {
		return prevMeanSD;
	}

	@Override
	public String getInfo() {
		return "MeanStandardDeviation (" + standardDeviationThreshold +")";
	}
}
