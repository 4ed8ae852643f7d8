package hht.emd.sifting.stoppingCriteria.additionalCriteria;

/**
 * Extra test on the envelope mean curve; setMeanCurve must be called before isSatisfied.
 */
public interface IAdditionalSiftingCriteria {
	/**
	 * @return true if corresponding criteria is satisfied
	 */
	public boolean isSatisfied();

	/**
	 * @return result value
	 */
	public double getCritValue();
	
	/**
	 * @return treshold
	 */
	public double getTreshold();

	/**
	 * @param meanCurve - mean curve of the envelopes
	 */
	public void setMeanCurve(double[] meanCurve);

}
