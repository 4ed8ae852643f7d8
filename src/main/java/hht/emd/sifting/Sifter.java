package hht.emd.sifting;

import Utils.Array;

import hht.emd.sifting.extremes.Extrema;
import hht.emd.sifting.extremes.estimators.EstimateEndingExtremePoints;
import hht.emd.sifting.extremes.estimators.ExtremesInsufficientSignalCoverException;
import hht.emd.sifting.extremes.locators.LocateLocalExtremaFacade;
import hht.emd.sifting.stoppingCriteria.StopSiftingCriteria;
import hht.emd.sifting.stoppingCriteria.additionalCriteria.AbstractAdditionalSiftingCriteria;
import hht.emd.sifting.stoppingCriteria.additionalCriteria.IAdditionalSiftingCriteria;

import java.util.Arrays;

import org.apache.commons.math.MathException;

/**
 * Class for sifting process. Sifting consists from gradually subtracting mean value of upper and lower 
 * enveloper from the signal. Enveloper is derived with the help of {@link EstimateEndingExtremePoints} extrapolations.
 * User have to determine Enveloper and {@link Extrema discrete extreme points locator} for determining extreme points and 
 * {@link StopSiftingCriteria stopSiftingCriteria} to set the stopping criteria for sifting
 */
public class Sifter {
	// Method to estimate enveloper
	private EstimateEndingExtremePoints extremesEstimator;
	// Stopper
	private StopSiftingCriteria stopSiftingCriteria;
	private LocateLocalExtremaFacade extremesLocator = null;
	private IterationCounter iterationCounter;
	private IAdditionalSiftingCriteria additCrit=null;
	/**
	 * Main constructor
	 * @param stopSiftingCriteria
	 * @param extremesEstimator
	 * @param extremesLocator
	 *
	 */
	public Sifter(StopSiftingCriteria stopSiftingCriteria,
			EstimateEndingExtremePoints extremesEstimator,LocateLocalExtremaFacade extremesLocator){
		setStopSiftingCriteria(stopSiftingCriteria);
		setExtremesEstimator(extremesEstimator);
		this.extremesLocator = extremesLocator;
	}
	
public Sifter(StopSiftingCriteria stopSiftingCriteria,
		EstimateEndingExtremePoints extremesEstimator,LocateLocalExtremaFacade extremesLocator, IAdditionalSiftingCriteria addcrit){
	setStopSiftingCriteria(stopSiftingCriteria);
	setExtremesEstimator(extremesEstimator);
	this.extremesLocator = extremesLocator;
	this.additCrit = addcrit;
}
	
	/**
	 * The stopping criteria are evaluated on every call. When additional criteria are set, both
	 * they and the stopping criteria must hold.
	 */
	protected boolean isImf(double[] vals, double[] mean){
		stopSiftingCriteria.calculate(vals);
		if (additCrit==null){
			if (stopSiftingCriteria.isImf()){
				return true;
			}
		}else{
			additCrit.setMeanCurve(mean);
			if (stopSiftingCriteria.isImf() && additCrit.isSatisfied()){
				return true;
			}
		}
		
		return false;
		
	}
	

	public double[] getImf(double[] xVals,double[] yVals) throws MathException, ExtremesInsufficientSignalCoverException, IterationCountLimitExceededException {
		
		// Works on a copy so the caller's yVals stays unchanged.
		double [] vals = Arrays.copyOf(yVals,yVals.length);

		// Clears state left by the previous IMF before this sifting loop starts.
		stopSiftingCriteria.reset();
		Enveloper env;
		// Each pass re-locates extremes on the current values, extends them at the ends, and
		// subtracts the envelope mean.
		do {
			Extrema locatedExtremes = extremesLocator.getExtremes(xVals, vals);
			EstimateEndingExtremePoints estimator = extremesEstimator.getNewInstance(xVals, vals, locatedExtremes);
			if (estimator.canEstimate()) {
				estimator.estimate();
				env = new Enveloper(xVals, estimator);
				if (env.canCreateLowerEnvelope() && env.canCreateUpperEnvelope()) {					
					env.calculate();	
					vals = Array.substract(vals,env.getEnvelopesMeanCurve());
				} else {
					// Fewer than three points on either side leaves the values as they stand and
					// returns them without testing for an IMF.
					break;
				}
			} else {
				// When end-point estimation is not possible, the values are returned as sifted so
				// far.
				break;
			}
			if (iterationCounter!=null) {
				// The increment comes after a completed subtraction and may throw to end a sifting
				// pass that has gone on too long.
				iterationCounter.increment();
			}
		} while(!isImf(vals, env.getEnvelopesMeanCurve()));
		return vals;
	}
	
	/**
	 * @return {@link Sifter#extremesEstimator}
	 */
	public final EstimateEndingExtremePoints getExtremesEstimator() {
		return extremesEstimator;
	}
	/**
	 * @param extremesEstimator {@link Sifter#extremesEstimator}
	 */
	public final void setExtremesEstimator(
			EstimateEndingExtremePoints extremesEstimator) {
		this.extremesEstimator = extremesEstimator;
	}
	/**
	 * @return {@link Sifter#stopSiftingCriteria}
	 */
	public final StopSiftingCriteria getStopSiftingCriteria() {
		return stopSiftingCriteria;
	}
	/**
	 * @param stopper {@link Sifter#stopSiftingCriteria}
	 */
	public final void setStopSiftingCriteria(StopSiftingCriteria stopper) {
		stopSiftingCriteria = stopper;
	}
	
	
	@Override
	public String toString() {
		return "Sifter [extremesEstimator=" + extremesEstimator
				+ ", stopSiftingCriteria=" + stopSiftingCriteria + "]";
	}
	public final LocateLocalExtremaFacade getExtremesLocator() {
		return extremesLocator;
	}
	
	
	public final void setIterationCounter(IterationCounter iterationCounter) {
		this.iterationCounter = iterationCounter;
	}
	
	public void setAdditCrit(AbstractAdditionalSiftingCriteria addCrit){
		additCrit = addCrit;
	}
	
	
}
