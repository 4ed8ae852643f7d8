/*
 * Maps an Estimators value to a new estimator built from the given samples and extrema.
 */
package hht.emd.sifting.extremes.estimators;

import hht.emd.sifting.extremes.Extrema;

public class EstimatorFactory {

	public static enum Estimators {
		MIRROR, ZERO_POINTS, END_POINT_MIRROR, END_POINT_MIRROR_2
	};

	private EstimatorFactory() {
		// Should never invoke this constructor.
	}

	public static EstimateEndingExtremePoints getEstimator(double[] xVals,
			double[] yVals, Extrema ex, Estimators es) {
		EstimateEndingExtremePoints est = null;
		// Switching on a null es throws NullPointerException, and a constant with no case here
		// falls to default and returns null.
		switch (es) {
		case MIRROR:
			est = new Mirror(xVals, yVals, ex);
			break;
		case ZERO_POINTS:
			est = new ZeroPoints(xVals, yVals, ex);
			break;
		case END_POINT_MIRROR:
			est = new EndPointMirror(xVals, yVals, ex);
			break;
		case END_POINT_MIRROR_2:
			est = new EndPointMirror2(xVals, yVals, ex);
			break;
		default:
			break;
		}
		return est;
	}

}
