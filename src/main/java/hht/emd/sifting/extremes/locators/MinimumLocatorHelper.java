/*
 * Mirrors MaximumLocatorHelper for minima: a fall counts only when it exceeds delta, smaller
 * values are better, and larger values pull the base up.
 */
package hht.emd.sifting.extremes.locators;

public class MinimumLocatorHelper extends ExtremeLocatorHelper {

	public MinimumLocatorHelper() {
		super();
	}

	public MinimumLocatorHelper(double threshold) {
		super(threshold);
	}

	/* (non-Javadoc)
	 * @see hht.emd.sifting.extremes.locators.ExtremeLocatorHelper#isBetterExtreme(double, double)
	 */
	@Override
	boolean isBetterExtreme(double oldVal, double newVal) {
		return newVal < oldVal;
	}

	/* (non-Javadoc)
	 * @see hht.emd.sifting.extremes.locators.ExtremeLocatorHelper#isBetterOppositeExtreme(double, double)
	 */
	@Override
	boolean isBetterOppositeExtreme(double oldVal, double newVal) {
		return oldVal < newVal;
	}

	/* (non-Javadoc)
	 * @see hht.emd.sifting.extremes.locators.ExtremeLocatorHelper#isDiff(double, double)
	 */
	@Override
	boolean isDiff(double first, double second) {
		// The subtraction is reversed compared with the maximum helper. With delta 1, isDiff(2, 4)
		// is true because 4 - 2 = 2 exceeds 1, which means the new value 2 lies well below the
		// reference 4.
		return (second - first > delta);
	}

	@Override
	public String toString() {
		return "MinimumLocatorHelper [delta=" + delta + "]";
	}
}
