package hht.emd.sifting.stoppingCriteria;

import hht.emd.sifting.extremes.Extrema;
import hht.emd.sifting.extremes.locators.LocateLocalExtremaFacade;
import hht.emd.sifting.extremes.locators.MaximumFinder;
import hht.emd.sifting.extremes.locators.MinimumFinder;

/**
 * Checks, if there is only one maximum and one minimum in data (NAS algorithm)
 * This is necessary condition for the mean value, not a sufficient one, so supposed to be used wih other criteria by {@link hht.emd.sifting.stoppingCriteria.And And} list
 *
 */
public class MonotonicFunction implements StopSiftingCriteria {
	private double diferenceThreshold;
	private double diference;
	private double previousDiference;
	private Extrema ex;
	
	public MonotonicFunction() {
		super();
		reset();
	}

	@Override
	public void calculate(double[] hVals) {
		// The strict three-point finders are used, so flat runs and edge points are never counted
		// as extrema.
		LocateLocalExtremaFacade loc = new LocateLocalExtremaFacade(new MaximumFinder(), new MinimumFinder());
		ex = loc.getExtremes(hVals);
		
		// sum of squared differences of neighbouring values larger than the threshold
		previousDiference = diference;
		diference = 0;
		// Example with threshold 0.1: the values {0, 1, 1.05} sum to 1, because the step of 0.05
		// is skipped.
		for(int i = 0; i < (hVals.length - 1); i++) {
			double dif = hVals[i] - hVals[i + 1];
			if (Math.abs(dif) > diferenceThreshold)
				diference += Math.pow(dif, 2);
		}
	}

	@Override
	public double getEvaluation() {
		return diference;
	}

	@Override
	public double getPrevEval() {
		return previousDiference;
	}

	@Override
	public boolean isImf() {
		// This passes if every step is within the threshold or there is at most one extremum;
		// calling it before calculate throws NullPointerException.
		if (diference != 0 && ex.getExtremaCount() > 1) return false;
		return true;
	}

	@Override
	public final void reset() {
		previousDiference = Double.NaN;
		diference = Double.NaN;
	}

	public final double getDiferenceThreshold() {
		return diferenceThreshold;
	}

	public final void setDiferenceThreshold(double diferenceThreshold) {
		if (diferenceThreshold < 0) throw new IllegalArgumentException("diference couldn't be negative");
		this.diferenceThreshold = diferenceThreshold;
	}

	@Override
	public String toString() {
		return "MonotonicFunction [diference=" + diference
				+ ", diferenceThreshold=" + diferenceThreshold + "]";
	}

	@Override
	public String getInfo() {
		return "Monotonic function (" + this.diferenceThreshold + ")";
	}

}
