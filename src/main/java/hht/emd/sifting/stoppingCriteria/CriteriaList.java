package hht.emd.sifting.stoppingCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for lists of stopping criteria combined by a logical operation.
 * 
 *
 */
public abstract class CriteriaList implements StopSiftingCriteria {

	/** The list of stopping criterias to be and/or stopping */
	protected List<StopSiftingCriteria> criteria = new ArrayList<StopSiftingCriteria>(10);
	
	
	public CriteriaList() {
		super();
	}
	
	/**
	 * Adds criteria to list (in the method call order).
	 * 
	 * @param crit
	 */
	public void addCriteria(StopSiftingCriteria crit) {
		criteria.add(crit);
	}
	
	public void setCriteria(List<StopSiftingCriteria> crit) {
		criteria.addAll(crit);
	}

	/**
	 * Calculates evaluation of all sifting criteria contained in this list.<br>
	 * See the evaluation methods for obtaining their results.
	 * @param hVals[] env values
	 */
	@Override
	public void calculate(double[] hVals) {
		// Every criterion is calculated, even when a later logical test would ignore its result.
		for (StopSiftingCriteria crit : criteria) 
			crit.calculate(hVals);
	}

	/**
	 * There is no proper evaluation, which could be returned in this class.
	 * 
	 * @return 0
	 */
	@Override
	public final double getEvaluation() {
		// A combined list has no single numeric value, so callers must use isImf instead.
		return 0;
	}

	/**
	 * Returns logical operation (and/or) on the results of all calculations
	 * in list.
	 * 
	 * @see hht.emd.sifting.stoppingCriteria.StopSiftingCriteria#isImf()
	 */
	@Override
	abstract public boolean isImf();
	
	@Override
	public void reset() {
		for (StopSiftingCriteria crit : criteria) 
			crit.reset();
	}

	@Override
	public final double getPrevEval() {
		return 0;
	}

	public final List<StopSiftingCriteria> getCriteria() {
		return criteria;
	}
}
