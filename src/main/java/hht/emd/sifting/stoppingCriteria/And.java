package hht.emd.sifting.stoppingCriteria;

/**
 * Criteria list, which is satisfied only if all contained criteria are satisfied.
 *
 */
public class And extends CriteriaList {

	public And() {
		super();
	}

	@Override
	public boolean isImf() {
		// The loop stops at the first failing criterion; an empty list yields true.
		for (StopSiftingCriteria crit : criteria) {
			if (!crit.isImf()) 
				return false;
		}
		return true;
	}

	@Override
	public String getInfo() {
		return "and";
	}

}
