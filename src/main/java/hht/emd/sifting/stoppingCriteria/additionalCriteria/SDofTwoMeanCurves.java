package hht.emd.sifting.stoppingCriteria.additionalCriteria;

import hht.emd.sifting.stoppingCriteria.CauchyConvergence;

/**
 * This stopping criteria stops sifting if the SD(Standard Deviation) between
 * the most recent and the previous mean of the envelopes is lower than treshold
 */
public class SDofTwoMeanCurves extends AbstractAdditionalSiftingCriteria {
	
	private double[] prevMeanCurve;

	/**
	 * constructor
	 */
	public SDofTwoMeanCurves(double treshold) {
		this.treshold = treshold;
	}

	public boolean isSatisfied() {
		// On the first call the previous curve is the current one, so both arguments are the same
		// array.
		if (prevMeanCurve == null) {
			prevMeanCurve = meanCurve;

		}
		resultVal = CauchyConvergence.getStandardDeviation(prevMeanCurve, meanCurve);
		// Keeps this curve for the next call, so each call compares consecutive sifting
		// iterations.
		prevMeanCurve = meanCurve;
		
		if(resultVal<treshold){
			return true;
		}
		return false;

		
	}
	/**
	 * Overrides the stored previous curve; passing null makes the next call compare the curve with
	 * itself.
	 */
	public void setPrevMan(double[] mean){
		this.prevMeanCurve = mean;
	}

}
