/*
 * Locates maxima or minima, with the helper choosing which, in a stream of points while ignoring
 * swings no larger than delta. Points arrive one per isExtremum call, and reset must come before
 * each new series because base, the candidate and the search flag carry over between calls.
 */
package hht.emd.sifting.extremes.locators;

import Utils.Point;

public class DeltaDifferenceExtrema implements IsExtremum {
	private double base = Double.NaN;
	private boolean start = true;
	private Point extreme;
	private boolean searchingNextExtreme = true;
	private ExtremeLocatorHelper helper;

	public DeltaDifferenceExtrema(ExtremeLocatorHelper helper) {
		super();
		this.helper = helper;
		reset();
	}
	
	@Override
	public void reset() {
		base = Double.NaN;
		start = true;
		extreme = null;
		searchingNextExtreme = true;
	}

	@Override
	public Point getExtremum() {
		return extreme;
	}

	@Override
	public boolean isExtremum(Point p) {
		boolean ret = false;
		if (start) { //the start
			base = p.getY();
			start = false;
		} 
		
		if (helper.isDiff(p.getY(), base)) {//if is delta difference
			if (!searchingNextExtreme) {
				if (helper.isBetterExtreme(extreme.getY(), p.getY()))
					extreme = new Point(p);
			} else {
				extreme = new Point(p);
			}
			searchingNextExtreme = false;
		}
		
		// With a maximum helper and delta 1, the values 0, 2, 3, 1.5 give base 0, then candidate
		// 2, then candidate 3. At 1.5 the drop 3 - 1.5 exceeds 1, so true is returned, getExtremum
		// yields the point at 3, and base becomes 1.5.
		if (!searchingNextExtreme && helper.isDiff(extreme.getY(),p.getY())) {//extreme change
			searchingNextExtreme = true;
			base = p.getY();
			ret = true;
		}
		
		if (searchingNextExtreme && helper.isBetterOppositeExtreme(base, p.getY())) {
			base = p.getY();
		}
		
		return ret;
	}
	
	public static DeltaDifferenceExtrema getMinimumLocator(double delta) {
		return new DeltaDifferenceExtrema(new MinimumLocatorHelper(delta));
	}
	
	public static DeltaDifferenceExtrema getMaximumLocator(double delta) {
		return new DeltaDifferenceExtrema(new MaximumLocatorHelper(delta));
	}

	@Override
	public String toString() {
		return "ExtremeLocator [helper=" + helper + "]";
	}

	public String getInfo() {
		return "Improved Extreme Locator (delta=" + helper.getDelta() + ")";
	}

	
}
