/*
 * Accepts when the absolute mean of the envelope mean curve is below the threshold, keeping that
 * value for getCritValue.
 */
package hht.emd.sifting.stoppingCriteria.additionalCriteria;

import Utils.Array;

public class EnvelopeMeanCurveMeanValue extends AbstractAdditionalSiftingCriteria {
	/**
	 * constructor
	 */
	public EnvelopeMeanCurveMeanValue(double treshold){
		this.treshold=treshold;
	}

	@Override
	public boolean isSatisfied() {
		resultVal=Math.abs(Array.getMean(meanCurve));
		if(resultVal<treshold){
			return true;
		}
		return false;
	}
}
