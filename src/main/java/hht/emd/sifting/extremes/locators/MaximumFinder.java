/*
 * Reuses the three-point sliding window of MinimumFinder but reverses the test, so the middle
 * point is reported as a maximum.
 */
package hht.emd.sifting.extremes.locators;

public class MaximumFinder extends MinimumFinder {

	/* (non-Javadoc)
	 * @see hht.emd.sifting.extremes.locators.MinimumFinder#isExtreme(double, double, double)
	 */
	@Override
	public boolean isExtreme(double y1, double y2, double y3) {
		// A plateau such as 1, 3, 3, 1 yields no maximum, because neither 3 is strictly greater
		// than both of its neighbours.
		if (y2 > y3 && y2 > y1)
			return true;
		return false;
	}

	/* (non-Javadoc)
	 * @see hht.emd.sifting.extremes.locators.MinimumFinder#toString()
	 */
	@Override
	public String toString() {
		return "MaximumFinder []";
	}

	/* (non-Javadoc)
	 * @see hht.emd.sifting.extremes.locators.MinimumFinder#getInfo()
	 */
	@Override
	public String getInfo() {
		return "Inflex maximum locator";
	}

}
