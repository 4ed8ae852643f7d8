/*
 * Extracts one multivariate IMF set by sifting a copy of the channels. Each pass projects the
 * current signal onto every direction, locates extrema on that projection, and builds envelopes
 * for each channel at those extrema. It sums the channels' envelope mean curves over all
 * directions, then averages them, and the next pass subtracts that average. The stop criterion is
 * reset for each call, fed per channel and per direction, and then asked whether the result is an
 * IMF. If any channel cannot be estimated or enveloped, the partly sifted state is returned at
 * once.
 */
package hht.memd.sifting;

import Utils.Array;
import Utils.Signal;

import hht.emd.sifting.Enveloper;
import hht.emd.sifting.IterationCountLimitExceededException;
import hht.emd.sifting.IterationCounter;
import hht.emd.sifting.extremes.Extrema;
import hht.emd.sifting.extremes.estimators.EstimateEndingExtremePoints;
import hht.emd.sifting.extremes.estimators.ExtremesInsufficientSignalCoverException;
import hht.emd.sifting.extremes.locators.LocateLocalExtremaFacade;
import hht.memd.sifting.extremes.estimators.CustomMirror;
import hht.memd.sifting.stoppingCriteria.MultivariateStopSiftingCriteria;
import hht.memd.sifting.vectorGenerators.VectorGenerator;

import org.apache.commons.math.MathException;

public class MultivariateSifter  {

	private EstimateEndingExtremePoints extremesEstimator;
	private MultivariateStopSiftingCriteria stopSiftingCriteria;
	private LocateLocalExtremaFacade extremesLocator;
	private VectorGenerator generator;
	private IterationCounter iterationCounter;

	public MultivariateSifter(MultivariateStopSiftingCriteria stopSiftingCriteria,
			EstimateEndingExtremePoints extremesEstimator,
			LocateLocalExtremaFacade extremesLocator, VectorGenerator generator) {
		this.stopSiftingCriteria = stopSiftingCriteria;
		this.extremesEstimator = extremesEstimator;
		this.extremesLocator = extremesLocator;
		this.generator = generator;
	}

	public double[][] getImfs(double[] xVals, double[][] yVals)
			throws MathException, ExtremesInsufficientSignalCoverException,
			IterationCountLimitExceededException {
		// Works on a copy so the subtractions below leave the caller's yVals unchanged.
		double[][] imfs =new double[yVals.length][yVals[0].length];
		Array.copy2dArray(yVals,0,imfs,0,yVals[0].length);

		double[][] meanVals = null;
		stopSiftingCriteria.reset();
		if (iterationCounter != null) {
			iterationCounter.reset();
		}
		do {
			// The first pass has no mean yet, so it sifts the unmodified copy.
			if (meanVals != null) {
				for (int i = 0; i < meanVals.length; i++) {
					imfs[i] = Array.substract(imfs[i], meanVals[i]);
				}
			}
			// A fresh accumulator for each pass; the previous mean has already been subtracted.
			meanVals = new double[yVals.length][yVals[0].length];

			// for all directional vectors
			for (int i = 0; i < generator.getCount(); i++) {

				double[] translated = Signal.translate(imfs,
						generator.getDirections()[i]);
				
				Extrema locatedExtremes = extremesLocator.getExtremes(xVals,
						translated);
				// Keeps the extrema found on the projection, because the loop below reuses
				// locatedExtremes for each channel.
				Extrema original = locatedExtremes.copyExtreme();
				for (int j = 0; j < meanVals.length; j++) {
					
					locatedExtremes.swapValues(xVals, imfs[j]);
					EstimateEndingExtremePoints estimator = extremesEstimator
							.getNewInstance(xVals, imfs[j], locatedExtremes);
					
					 if(estimator instanceof CustomMirror){
					 	((CustomMirror) estimator).setOriginal(original);
					 	((CustomMirror) estimator).setTranslated(translated);
					 }
			


					// An early return skips the stop criterion, so the result may not meet it.
					if (!estimator.canEstimate()) {
						return imfs;
					}
					estimator.estimate();
					
					Enveloper env = new Enveloper(xVals, estimator);
					if (!env.canCreateLowerEnvelope()
							|| !env.canCreateUpperEnvelope()) {
						return imfs;
					}
					env.calculate();

					meanVals[j] = Array.add(meanVals[j],
							env.getEnvelopesMeanCurve());
					stopSiftingCriteria.addValuesFromChannel(env);
				}
				stopSiftingCriteria.addValuesFromDirection(meanVals);
			}
			// End of one iteration
			if (iterationCounter != null) {
				iterationCounter.increment();
			}

			// The criterion sees the summed means before averaging, together with the direction
			// count.
			stopSiftingCriteria.processValues(meanVals, generator.getCount());

			// Turns the sums into an average, for example a summed value of 4.0 over 8 directions
			// becomes 0.5.
			for (int i = 0; i < meanVals.length; i++) {
				meanVals[i] = Array.divide(meanVals[i], generator.getCount());
			}

		} while (!areImfs(meanVals, stopSiftingCriteria));
		
		return imfs;
	}

	/**
	 * calculateAll must run on the averaged means before isImf reads its outcome.
	 */
	protected boolean areImfs(double[][] vals,
			MultivariateStopSiftingCriteria stop) {
		stop.calculateAll(vals);
		return stop.isImf();

	}

	public EstimateEndingExtremePoints getExtremesEstimator() {
		return extremesEstimator;
	}

	public void setExtremesEstimator(
			EstimateEndingExtremePoints extremesEstimator) {
		this.extremesEstimator = extremesEstimator;
	}

	public MultivariateStopSiftingCriteria getStopSiftingCriteria() {
		return stopSiftingCriteria;
	}

	public void setStopSiftingCriteria(
			MultivariateStopSiftingCriteria stopper) {
		this.stopSiftingCriteria = stopper;
	}

	public VectorGenerator getGenerator() {
		return generator;
	}

	public void setGenerator(VectorGenerator generator) {
		this.generator = generator;
	}

	public LocateLocalExtremaFacade getExtremesLocator() {
		return extremesLocator;
	}

	public void setIterationCounter(IterationCounter iterationCounter) {
		this.iterationCounter = iterationCounter;
	}
	
	

	@Override
	public String toString() {
		return "Multivariate Sifter [extremesEstimator="
				+ extremesEstimator + ", stopSiftingCriteria="
				+ stopSiftingCriteria + "]";
	}

}
