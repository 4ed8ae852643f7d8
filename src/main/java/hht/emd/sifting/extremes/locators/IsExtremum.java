package hht.emd.sifting.extremes.locators;

import Utils.Point;

/**
 * Takes points one at a time and returns true once getExtremum holds a newly confirmed extreme.
 */
public interface IsExtremum {
	boolean isExtremum(Point p);
	Point getExtremum();
	void reset();
}
