/*
 * Holds the threshold, the last computed criterion value and the envelope mean curve that
 * subclasses test; setMeanCurve must be called before isSatisfied.
 */
package hht.emd.sifting.stoppingCriteria.additionalCriteria;

public abstract class AbstractAdditionalSiftingCriteria implements IAdditionalSiftingCriteria {
	protected double treshold;

	
	protected double resultVal;

	protected double[] meanCurve;

	public double getCritValue() {
		return resultVal;
	}

	public double getTreshold() {
		return treshold;
	}

	public void setMeanCurve(double[] meanCurve) {
		this.meanCurve = meanCurve;
	}

}
