/*
 * Detects local minima by keeping the last three points in a size-3 circular buffer and testing
 * whether the middle point lies strictly below both neighbours. A hit is reported one point late,
 * on the call that adds the right neighbour, and getExtremum then returns the middle point.
 */
package hht.emd.sifting.extremes.locators;

import Utils.Point;

import org.apache.commons.collections.buffer.CircularFifoBuffer;

public class MinimumFinder implements IsExtremum {
	private Point extreme = null;
	
	/**
	 * When full, the buffer drops its oldest point on each add, so toArray lists the points from
	 * oldest to newest.
	 */
	private CircularFifoBuffer points = new CircularFifoBuffer(3);
	
	public MinimumFinder() {
		super();
		reset();
	}
	
	public boolean isExtreme(double y1, double y2, double y3) {
		if (y2 < y3 && y2 < y1)
			return true;
		return false;
	}
	
	@Override
	public boolean isExtremum(Point p) {
		points.add(p);
		boolean isExtreme = false;
		// The first two calls after reset never report anything, because the window is not yet
		// full.
		if (points.isFull()) {
			Object[] ps = points.toArray();
			isExtreme = isExtreme(((Point) ps[0]).getY(), ((Point) ps[1]).getY(), ((Point) ps[2]).getY());
			if (isExtreme)
				extreme = ((Point) ps[1]);
		}
		return isExtreme;
	}

	@Override
	public Point getExtremum() {
		return extreme;
	}

	@Override
	public void reset() {
		extreme = null;
		points.clear();
	}

	@Override
	public String toString() {
		return "MinimumFinder []";
	}

	public String getInfo() {
		return "Inflex minimum locator";
	}

}
