package hht.emd.sifting.extremes.estimators;

import Utils.Point2D;

import hht.emd.sifting.extremes.Extrema;

/**
 * This class is the same as the parent class in all ways except that the
 * endpoints are handled differently. Of the two mirrored extrema at a boundary,
 * the one lying further out is checked: a mirrored min lying above the Signal's
 * end point, or a mirrored max lying below it, is replaced by that end point.
 */
public class EndPointMirror2 extends EndPointMirror {

	public EndPointMirror2() {
	}

	public EndPointMirror2(double[] xVals, double[] yVals, Extrema ex) {
		super(xVals, yVals, ex);
	}

	@Override
	protected void addBeginningPoints(Point2D max, Point2D min) {
		// At the start, the mirror lying further out is the one with the smaller x, because it
		// reflects the inner extremum.
		Point2D p0 = getFirstVal();
		// A larger mirrored max x means the min lies further out, so only the min is compared with
		// the first sample.
		if (max.getX() > min.getX()) {
			if (min.getY() > p0.getY()) {
				super.addBeginningPoints(max, p0);
				return;
			}
		} else if (max.getY() < p0.getY()) {
			super.addBeginningPoints(p0, min);
			return;
		}
		super.addBeginningPoints(max, min);
	}

	@Override
	protected void addEndPoints(Point2D max, Point2D min) {
		// At the end, the mirror lying further out is the one with the larger x.
		Point2D pN = getLastVal();
		if (max.getX() < min.getX()) {
			if (min.getY() > pN.getY()) {
				super.addEndPoints(max, pN);
				return;
			}
		} else if (max.getY() < pN.getY()) {
			super.addEndPoints(pN, min);
			return;
		}
		super.addEndPoints(max, min);
	}

	@Override
	public String toString() {
		return "EndPointMirror2 []";
	}

	@Override
	public EstimateEndingExtremePoints getNewInstance(double[] xVals,
			double[] yVals, Extrema ex) {
		return new EndPointMirror2(xVals, yVals, ex);
	}

}
