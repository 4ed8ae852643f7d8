/*
 * Supplies DeltaDifferenceExtrema with the comparisons for maxima: a rise counts only when it
 * exceeds delta, larger values are better, and smaller values pull the base down.
 */
package hht.emd.sifting.extremes.locators;

public class MaximumLocatorHelper extends ExtremeLocatorHelper {

	public MaximumLocatorHelper() {
		super();
	}

	public MaximumLocatorHelper(double threshold) {
		super(threshold);
	}

	/* (non-Javadoc)
	 * @see hht.emd.sifting.extremes.locators.ExtremeLocatorHelper#isBetterExtreme(double, double)
	 */
	@Override
	boolean isBetterExtreme(double oldVal, double newVal) {
		return newVal > oldVal;
	}

	/* (non-Javadoc)
	 * @see hht.emd.sifting.extremes.locators.ExtremeLocatorHelper#isBetterOppositeExtreme(double, double)
	 */
	@Override
	boolean isBetterOppositeExtreme(double oldVal, double newVal) {
		return oldVal > newVal;
	}

	/* (non-Javadoc)
	 * @see hht.emd.sifting.extremes.locators.ExtremeLocatorHelper#isDiff(double, double)
	 */
	@Override
	boolean isDiff(double first, double second) {
		// The first argument is the newer value and the second is the reference. With delta 0.5,
		// comparing 2.0 against 1.4 gives 0.6, which is true, while comparing 1.9 against 1.4
		// gives about 0.5, which is false.
		return (first - second > delta);
	}

	@Override
	public String toString() {
		return "MaximumLocatorHelper [delta=" + delta + "]";
	}

}
