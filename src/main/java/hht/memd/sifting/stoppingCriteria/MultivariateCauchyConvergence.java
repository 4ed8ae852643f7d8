/*
 * Decides whether a multichannel mode is an IMF by running one Cauchy convergence test per
 * channel, each with the same deviation threshold. calculateAll passes each channel's mean curve
 * to that channel's own stopper. It reports an IMF only when every channel passes. The envelope
 * hooks are empty because the stoppers hold all the data they need.
 */
package hht.memd.sifting.stoppingCriteria;

import hht.emd.sifting.Enveloper;
import hht.emd.sifting.stoppingCriteria.CauchyConvergence;
import hht.emd.sifting.stoppingCriteria.StopSiftingCriteria;

public class MultivariateCauchyConvergence implements
		MultivariateStopSiftingCriteria {
	private CauchyConvergence[] stoppers;
	private int dimension;
	private double treshold = 0.1;
	private boolean isImf = false;

	public MultivariateCauchyConvergence(int dimension, double treshold){
		stoppers = null;
		this.dimension = dimension;
		this.treshold = treshold;
		
		setupStoppers(dimension, treshold);
	}
	
	public MultivariateCauchyConvergence(){
		stoppers = null;
	}
	
	private void setupStoppers(int dimension, double treshold){
		stoppers = new CauchyConvergence[dimension];
		for(int i=0; i<dimension; ++i){
			stoppers[i] = new CauchyConvergence();
			stoppers[i].setDeviationThreshold(treshold);
		}
	}
	
	@Override
	public void calculateAll(double[][] meanVals) {
		// With the no-argument constructor, the stoppers are sized from the first call's channel
		// count and the current threshold. Later calls to setDimension or setTreshold do not
		// rebuild stoppers that already exist.
		if(stoppers == null)
			setupStoppers(meanVals.length, treshold);
		
		for(int i=0; i<meanVals.length; ++i){
			// Stops at the first failing channel, so the stoppers of later channels get no data on
			// this pass.
			if(!calculate(meanVals[i], stoppers[i])){
				isImf = false;
				return;
			}
		}
		
		this.isImf = true;
	}
	
	private boolean calculate(double[] vals, StopSiftingCriteria stop){
		stop.calculate(vals);
		return stop.isImf();
	}

	@Override
	public boolean isImf() {
		return this.isImf;
	}

	@Override
	public void reset() {
		// The stoppers are kept and only their state is cleared, so their count and threshold
		// survive a reset.
		if(this.stoppers != null)
			for(StopSiftingCriteria stopper : stoppers)
				stopper.reset();
		
		this.isImf = false;
	}
	
	//Multidimensional stoppers works using data from stoppers
	//Not from enveloper
	@Override
	public void addValuesFromChannel(Enveloper enveloper) {
	}
	
	@Override
	public void addValuesFromDirection(double[][] meanValues) {
	}

	//Because this uses data from stoppers, not from enveloper
	@Override
	public void processValues(double[][] meanValues, int directionsCount) {
	}

	public CauchyConvergence[] getStoppers(){
		return this.stoppers;
	}
	
	public int getDimension(){
		return this.dimension;
	}
	
	public void setDimension(int value){
		this.dimension = value;
	}
	
	public double getTreshold(){
		return this.treshold;
	}
	
	public void setTreshold(double value){
		this.treshold = value;
	}
	
	@Override
	public String toString() {
		return "Multiple Stopping Functions []";
	}

	@Override
	public String getInfo() {
		return "Multiple Stopping Functions (" + this.isImf + ")";
	}
}
