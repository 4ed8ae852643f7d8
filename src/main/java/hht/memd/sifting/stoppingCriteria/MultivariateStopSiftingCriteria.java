/*
 * Stopping rule for multivariate sifting: calculateAll sets the result that isImf reports, reset
 * clears it, and the add and process hooks feed it envelope data.
 */
package hht.memd.sifting.stoppingCriteria;

import hht.emd.sifting.Enveloper;

public interface MultivariateStopSiftingCriteria {
	void calculateAll(double[][] meanVals);
	boolean isImf();
	void reset();
	
	//Are used by evaluating functions
	void addValuesFromChannel(Enveloper enveloper);
	void addValuesFromDirection(double[][] meanValues);
	void processValues(double[][] meanValues, int directionsCount);
	
	String getInfo();
}
