package hht.emd.sifting.stoppingCriteria;

import Utils.MathUtils;

/**
 * Deviation is calculated as crit(h_i) = \sum\limits_i \frac{{{{\left| {h_i (t_n )
- h_{i-1} (t_n )} \right|}} ^ 2 }} {{h_{i-1} ^2 (t_n )}}
 *
 */

public class CauchyConvergence implements StopSiftingCriteria {
	/** previous calculated h values */
	private double[] previousHVals = null;
	/** treashold for deciding if the function is IMF function */
	private double deviationThreshold = 0;
	/** current evaluated stopping criteria */
	private double deviation = Double.MAX_VALUE;
	/** last evaluated stopping criteria */
	private double prevDev;

	public CauchyConvergence() {
		super();
		reset();
	}

	@Override
	public void calculate(double[] hVals) {
		// The first call after a reset only stores the values, so the deviation stays MAX_VALUE
		// and isImf stays false.
		if (previousHVals != null) {
			prevDev = deviation;
			deviation = getStandardDeviation(previousHVals, hVals);
		}
		// The array reference is kept, so the caller must not change it before the next call.
		previousHVals = hVals;
	}

	/**
	 * Reset the calculated values
	 */
	@Override
	public final void reset() {
		previousHVals = null;
		deviation = Double.MAX_VALUE;
		prevDev = Double.NaN;
	}
	
	/**
	 * Calculates the deviation according to formula: sum_i(|h(t_i-1) - h(t_i)|^2)/sum_i(h(t_i-1)^2)
	 * Set the {@link #deviationThreshold deviationThreshold} to 0.01 - 0.001 for accurate results
	 * 
	 *  
	 * @param first previous h array
	 * @param second current h array
	 * @return sd = sum_i(|h(t_i-1) - h(t_i)|^2)/sum_i(h(t_i-1)^2)
	 */
	public static double getStandardDeviation(double[] first, double[] second) {
		// Example: the previous values {1, 2} and the current values {1, 1} give 1/5 = 0.2.
		if (first.length != second.length) throw new IllegalArgumentException("The length of the arrays have to be same.");
		double numerator = getNumerator(first, second);
		double denominator = getDenominator(first);
		
		// A previous array that is all zero gives a zero denominator, and the result is infinity
		// or NaN; NaN makes isImf false.
		return numerator/denominator;
	}
	
	/**
	 * get pow2OfDiference(value1, value2) for each smommand in both arrays.
	 * 
	 * @param first
	 * @param second all indexes must be corresponding
	 * @return sum_i(|h(t_i)-h(t_i-1)|^2)
	 */
	private static double getNumerator(double[] first, double[] second) {
		double numerator = 0;
		for (int i = 0; i < first.length; i++) {
			numerator += MathUtils.pow2OfDiference(first[i], second[i]);
		}
		return numerator;
	}
	
	/**
	 * get pow2Of each summand in array and sum them up.
	 * 
	 * @param vals
	 * @return sum_i(h(t_i)^2)
	 */
	private static double getDenominator(double[] vals) {
		double denominator = 0;
		for (int i = 0; i < vals.length; i++) {
			denominator += Math.pow(vals[i], 2);
		}
		return denominator;
	}

	@Override
	public double getEvaluation() {
		return deviation;
	}

	@Override
	public boolean isImf() {
		// With a threshold of 0, this can never be true.
		return (Math.abs(getEvaluation()) < deviationThreshold);
	}

	public void setDeviationThreshold(double treshold) {
		if (treshold < 0) throw new IllegalArgumentException();
		this.deviationThreshold = treshold;
	}

	public double getDeviationThreshold() {
		return deviationThreshold;
	}

	@Override
	public double getPrevEval() {
		return prevDev;
	}

	@Override
	public String toString() {
		return "CauchyConvergence [deviation=" + deviation + ", deviationThreshold=" + deviationThreshold	+ "]";
	}

	@Override
	public String getInfo() {
		return "CauchyConvergence (" + deviationThreshold +")";
	}
}
