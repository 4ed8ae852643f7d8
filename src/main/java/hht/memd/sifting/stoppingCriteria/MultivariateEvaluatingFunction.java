/*
 * Applies a multivariate stopping rule that compares the norm of the current channel means with an
 * averaged reference built from envelope mean differences. For each direction,
 * addValuesFromChannel runs once per channel and then addValuesFromDirection runs. processValues
 * then averages over the directions. Only after that can calculateAll run, because reset clears
 * the reference.
 */
package hht.memd.sifting.stoppingCriteria;

import Utils.Array;

import hht.emd.sifting.Enveloper;

public class MultivariateEvaluatingFunction implements MultivariateStopSiftingCriteria {

	private double evaluation;
	private double treshold = 0.75;
	private double tolerance = 0.075;
	/**
	 * Limit on the share of samples used in isImf. It is set from the constructor's tolerance, and
	 * setTolerance does not change it.
	 */
	private double tolTreshold = 0.075;
	private double[] stoppingFunction;
	private double[] singleDirectionData;

	private boolean tresholdReached = true;

	public MultivariateEvaluatingFunction(double treshold, double tolerance) {
		this.treshold = treshold;
		this.tolerance = tolerance;
		this.tolTreshold = tolerance;

		this.reset();
	}

	public MultivariateEvaluatingFunction() {
		this.reset();
	}

	@Override
	public void calculateAll(double[][] meanVals) {
		double[] meanSum = new double[this.stoppingFunction.length];

		for (int i = 0; i < meanVals.length; ++i) {
			// For each sample, meanSum becomes the Euclidean norm across channels; channel means 3
			// and 4 give 5.
			meanSum =  Array.add(meanSum, Array.pow(meanVals[i], 2.0));
		}

		meanSum = Array.sqrt(meanSum);
		this.calculate(meanSum);
	}

	/**
	 * Each norm is divided by the reference. The first ratio above treshold ends the scan and
	 * becomes the evaluation. Otherwise the evaluation is the share of ratios above tolerance;
	 * ratios 0.1, 0.05 and 0.2 with tolerance 0.075 give 2/3.
	 */
	private void calculate(double[] meanSum){

		int count = 0;
		for (int i = 0; i < this.stoppingFunction.length; ++i) {
			meanSum[i] /= this.stoppingFunction[i];

			if (meanSum[i] > this.treshold) {
				tresholdReached = true;
				evaluation = meanSum[i];
				return;
			}

			if (meanSum[i] > this.tolerance)
				++count;
		}

		tresholdReached = false;
		evaluation = (double) count / meanSum.length;
	}

	@Override
	public boolean isImf() {
		// Compares against the threshold or the tolerance limit depending on which path calculate
		// took; a sample above the threshold always leaves the mode not an IMF.
		return (evaluation <= (tresholdReached ? treshold : tolTreshold));
	}

	public double getEvaluation() {
		return this.evaluation;
	}

	@Override
	public void reset() {
		this.evaluation = 0;
		this.stoppingFunction = null;
		this.singleDirectionData = null;
		this.tresholdReached = true;
	}

	public double getTolerance() {
		return this.tolerance;
	}

	public void setTolerance(double value) {
		this.tolerance = value;
	}

	public double getTreshold() {
		return this.treshold;
	}

	public void setTreshold(double value) {
		this.treshold = value;
	}

	/**
	 * Unlike the Enveloper overload, this adds the values without squaring them.
	 */
	public void addValuesFromChannel(double[] meanDif) {
		if(this.singleDirectionData == null)
			this.singleDirectionData = new double[meanDif.length];

		this.singleDirectionData = Array.add(meanDif, this.singleDirectionData); 
	}

	@Override
	public void addValuesFromChannel(Enveloper enveloper) {
		double[] meanDif = enveloper.getEnvelopesMeanCurveDif();
		meanDif = Array.pow(meanDif, 2.0);		//Squared here; the square root is taken per direction in addValuesFromDirection

		if(this.singleDirectionData == null)
			this.singleDirectionData = new double[meanDif.length];

		this.singleDirectionData = Array.add(meanDif, this.singleDirectionData); 
	}

	@Override
	public void addValuesFromDirection(double[][] meanValues) {
		if(this.stoppingFunction == null)
			this.stoppingFunction = new double[meanValues[0].length];

		// The square root of the channel sum gives this direction's norm, which is added to the
		// running total. Clearing the buffer makes the next direction start from zero.
		this.stoppingFunction = Array.add(Array.sqrt(this.singleDirectionData), this.stoppingFunction);
		this.singleDirectionData = null;
	}

	@Override
	public void processValues(double[][] meanValues, int directionsCount) {
		this.stoppingFunction = Array.divide(stoppingFunction, directionsCount);
	}

	@Override
	public String toString() {
		return "Evaluating Function []";
	}

	@Override
	public String getInfo() {
		return "Evaluating Function (" + this.evaluation + ")";
	}
}
