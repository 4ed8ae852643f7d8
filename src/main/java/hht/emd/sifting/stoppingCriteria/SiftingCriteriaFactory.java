/*
 * Builds one stopping criterion for the chosen enum value and passes deviationThreshold to it.
 */
package hht.emd.sifting.stoppingCriteria;

public class SiftingCriteriaFactory {
	public static enum StoppingCriteria {
		STANDARD_DEVIATION, CAUCHY_CONVERGENCE
	}

	public static StopSiftingCriteria get(StoppingCriteria crit, double deviationThreshold, double envelopeMeanThreshold) {
		StopSiftingCriteria stopper = null;
		switch (crit) {
		case STANDARD_DEVIATION: {
			StandardDeviation sd = new StandardDeviation();
			sd.setDeviationThreshold(deviationThreshold);

			stopper = sd;
			break;
		}
		case CAUCHY_CONVERGENCE: {
			CauchyConvergence cc = new CauchyConvergence();
			cc.setDeviationThreshold(deviationThreshold);

			stopper = cc;
			break;
		}
		// Both enum constants are handled above, so this branch is not taken; a null crit throws
		// NullPointerException at the switch.
		default:
			break;
		}

		return stopper;
	}
	
}
