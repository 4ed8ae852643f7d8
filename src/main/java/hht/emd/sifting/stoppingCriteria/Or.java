package hht.emd.sifting.stoppingCriteria;

/**
 * Criteria list, which is satisfied if at least one contained criterion is satisfied.
 * 
 *
 */
public class Or extends CriteriaList {

	public Or() {
		super();
	}

	@Override
	public boolean isImf() {
		// The loop stops at the first satisfied criterion; an empty list yields false.
		for (StopSiftingCriteria crit : criteria) {
			if (crit.isImf()) 
				return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return "Or [criteria=" + criteria + "]";
	}

	@Override
	public String getInfo() {
		return "Or";
	}

}
