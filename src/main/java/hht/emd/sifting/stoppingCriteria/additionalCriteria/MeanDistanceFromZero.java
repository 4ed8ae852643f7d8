/*
 * Accepts when the root mean square of the envelope mean curve is below the threshold, keeping
 * that value for getCritValue.
 */
package hht.emd.sifting.stoppingCriteria.additionalCriteria;

public class MeanDistanceFromZero extends AbstractAdditionalSiftingCriteria {
	/**
	 * constructor
	 */
	public MeanDistanceFromZero(double treshold ){
		this.treshold=treshold;
	}

	@Override
	public boolean isSatisfied() {
		resultVal=0;
		for(int i=0;i<meanCurve.length;i++){
			resultVal+=meanCurve[i]*meanCurve[i];
		}
		
		resultVal/=meanCurve.length;
		// For a curve {3, -4}: squares sum to 25, divided by 2 gives 12.5, and the root is about
		// 3.54.
		resultVal=Math.sqrt(resultVal);
		
		if(resultVal<treshold){
			return true;
		}
		return false;
	}
}
