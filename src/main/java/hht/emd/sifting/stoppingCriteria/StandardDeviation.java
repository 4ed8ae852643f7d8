package hht.emd.sifting.stoppingCriteria;

import Utils.MathUtils;

/**
 * Deviation is calculated as sd(h_i) = \sum\limits_i \frac{{{{\left({h_i (t_n ) - h_{i-1} (t_n )} \right|}} ^ 2 }} {{h_{i-1} ^2 (t_n )}}
 * 
 *
 */

public class StandardDeviation implements StopSiftingCriteria {
	/** treashold for deciding if the function is IMF function */
	private double deviationThreshold = 0;
	/** previous calculated h values */
	private double[] previousHVals = null;
	/** current evaluated stopping criteria */
	private double deviation = Double.MAX_VALUE;
	/** last evaluated stopping criteria */
	private double prevSD;

	public StandardDeviation() {
		super();
		reset();
	}
	
	@Override
	public void calculate(double[] hVals) {
		// The first call only stores the values, so isImf stays false until a second array
		// arrives.
		if (previousHVals != null) {
			prevSD = deviation;
			deviation = getStandardDeviation(previousHVals, hVals);
		}
		previousHVals = hVals;
	}
	
	/**
	 * See the {@link #getEvaluation() evaluation} method..<br>
	 * see the {@link hht.emd.sifting.stoppingCriteria.StopSiftingCriteria StopSiftingCriteria} for details.
	 * Positions where the previous value is zero are skipped.
	 *  
	 * @param first
	 * @param second
	 * @return sum_i(|h(t_i-1)-h(t_i)|^2/h(t_i-1)^2)
	 */
	public static double getStandardDeviation(double[] first, double[] second) {
		if (first.length != second.length) throw new IllegalArgumentException("The length of the arrays have to be same.");
		double sd = 0;
		for(int i = 0; i < second.length; i++) {
			// Positions where the previous value is zero are skipped to avoid division by zero;
			// NaN terms are dropped as well.
			if (first[i] != 0) {
				// Example: a previous value of 2 and a current value of 1 give 1/4 = 0.25.
				double partialSD = getPartialSD(first[i], second[i]); 
				if (!Double.isNaN(partialSD)) {
					sd += partialSD;
				}
			}
		}
		
		return sd;
	}
	
	private static double getPartialSD(double first, double second) {
		return MathUtils.pow2OfDiference(first, second)/Math.pow(first, 2);
	}


	@Override
	public double getEvaluation() {
		return deviation;
	}

	@Override
	public boolean isImf() {
		// The threshold is strict, and the result is MAX_VALUE until two calls have been made.
		return (getEvaluation() < deviationThreshold);
	}

	public void setDeviationThreshold(double treshold) {
		if (treshold < 0) throw new IllegalArgumentException();
		this.deviationThreshold = treshold;
	}

	public double getDeviationThreshold() {
		return deviationThreshold;
	}

	/**
	 * Reset the calculated values
	 */
	@Override
	public final void reset() {
		previousHVals = null;
		deviation = Double.MAX_VALUE;
		prevSD = Double.NaN;
	}

	@Override
	public String toString() {
		return "StandardDeviation [deviation=" + deviation	+ ", deviationThreshold=" + deviationThreshold + "]";
	}

	@Override
	public double getPrevEval() {
		return prevSD;
	}

	@Override
	public String getInfo() {
		return "StandardDeviation (" + deviationThreshold +")";
	}

}
