/*
 * Adds one mirrored maximum and one mirrored minimum beyond each end of a signal, so envelopes can
 * be fitted up to its edges. For each end, estimate reflects either about the outermost extremum
 * or about the end sample. It chooses by comparing the translated signal with the original
 * extrema, which setOriginal and setTranslated must both supply first. The reflected points go to
 * the inherited addBeginningPoints and addEndPoints, and estimatedExtremes is then rebuilt from
 * the maxima and minima.
 */
package hht.memd.sifting.extremes.estimators;

import Utils.Point2D;

import hht.emd.sifting.extremes.Extrema;
import hht.emd.sifting.extremes.estimators.EndPointMirror;
import hht.emd.sifting.extremes.estimators.EstimateEndingExtremePoints;

public class CustomMirror extends EndPointMirror {
	private Extrema originalExtremes;
	private double[] translatedSignal;
	
	public CustomMirror() {
		super();
	}
	
	public CustomMirror(double[] xVal, double[] yVal, Extrema extremes) {
		super(xVal, yVal, extremes);
	}
		
	@Override
	public void estimate() {
		Point2D leftMax;
		Point2D leftMin;
		// If the first maximum comes before the first minimum and the translated start lies above
		// the first original minimum, points are reflected about that maximum. Otherwise they are
		// reflected about xVals[0], and the point taken from the sample sits at xVals[0] itself.
		// This branch reads the second maximum, so it needs two maxima.
		if(maxs.getFirstX() < mins.getFirstX()) {
			if(this.translatedSignal[0] > originalExtremes.getMinY(0)) {
				leftMax = new Point2D(2.0 * maxs.getX(0) - maxs.getX(1), maxs.getY(1));
				leftMin = new Point2D(2.0 *maxs.getX(0) - mins.getX(0), mins.getY(0));
			}
			else {
				leftMax = new Point2D(2.0 * xVals[0] - maxs.getX(0), maxs.getY(0));
				leftMin = new Point2D(2.0 * xVals[0] - xVals[0], yVals[0]);
			}
		}
		else {
			if(this.translatedSignal[0] < originalExtremes.getMaxY(0)) {
				leftMax = new Point2D(2.0 * mins.getX(0) - maxs.getX(0), maxs.getY(0));
				leftMin = new Point2D(2.0 * mins.getX(0) - mins.getX(1), mins.getY(1));
			}
			else {
				leftMax = new Point2D(2.0 * xVals[0] - xVals[0], yVals[0]);
				leftMin = new Point2D(2.0 * xVals[0] - mins.getX(0), mins.getY(0));
			}
		}
		
		int lastMin = mins.getLength() - 1;
		int lastMax = maxs.getLength() - 1;
		Point2D rightMax;
		Point2D rightMin;
		if(maxs.getLastX() > mins.getLastX()) {
			if(this.translatedSignal[this.translatedSignal.length-1] > originalExtremes.getMinY(originalExtremes.getMinsCount()-1)) {
				rightMax = new Point2D(2.0 *maxs.getX(lastMax) - maxs.getX(lastMax-1), maxs.getY(lastMax-1));
				rightMin = new Point2D(2.0 *maxs.getX(lastMax) - mins.getX(lastMin), mins.getY(lastMin));
			}
			else {
				rightMax = new Point2D(2.0 *xVals[xVals.length-1] - maxs.getX(lastMax), maxs.getY(lastMax));
				rightMin = new Point2D(2.0 *xVals[xVals.length-1] - xVals[xVals.length-1], yVals[yVals.length-1]);
			}
		}
		else {
			if(this.translatedSignal[this.translatedSignal.length-1] < originalExtremes.getMaxY(originalExtremes.getMaxsCount()-1)) {
				rightMax = new Point2D(2.0 *mins.getX(lastMin) - maxs.getX(lastMax), maxs.getY(lastMax));
				rightMin = new Point2D(2.0 *mins.getX(lastMin) - mins.getX(lastMin-1), mins.getY(lastMin-1));
			}
			else {
				rightMax = new Point2D(2.0 *xVals[xVals.length-1] - xVals[xVals.length-1], yVals[yVals.length-1]);
				rightMin = new Point2D(2.0 *xVals[xVals.length-1] - mins.getX(lastMin), mins.getY(lastMin));
			}
		}
		
		// A reflected point that still falls inside the signal is reflected again, this time about
		// the signal end. With maxima at x=5 and 12, a minimum at 9 and xVals[0]=0, leftMin first
		// lands at x=1 and then at x=-9.
		if(leftMin.getX() > xVals[0])
			leftMin = new Point2D(2.0 * xVals[0] - mins.getX(0), leftMin.getY());
		if(leftMax.getX() > xVals[0])
			leftMax = new Point2D(2.0 * xVals[0] - maxs.getX(0), leftMax.getY());
		if(rightMin.getX() < xVals[xVals.length-1])
			rightMin = new Point2D(2.0 * xVals[xVals.length-1] - mins.getX(lastMin), rightMin.getY());
		if(rightMax.getX() < xVals[xVals.length-1])
			rightMax = new Point2D(2.0 * xVals[xVals.length-1] - maxs.getX(lastMax), rightMax.getY());
		
		addBeginningPoints(leftMax, leftMin);
		addEndPoints(rightMax, rightMin);
		
		estimatedExtremes = new Extrema(maxs.getVals(),mins.getVals()); //create extrema again from X and Y values
	}

	public void setOriginal(Extrema line) {
		this.originalExtremes = line;
	}

	public void setTranslated(double[] line) {
		this.translatedSignal = line;
	}

	/**
	 * An instance made here starts without the original extrema and the translated signal, so
	 * setOriginal and setTranslated must be called again before estimate.
	 */
	@Override
	public EstimateEndingExtremePoints getNewInstance(double[] xVals, double[] yVals, Extrema extremes) {
		return new CustomMirror(xVals, yVals, extremes);
	}
	
	@Override
	public String toString() {
		return "CustomMirror []";
	}
	
	@Override
	public boolean canEstimate(){
		// Needs more than two extrema in total, for example two maxima and one minimum.
		if(( ex.getMaxsCount() + ex.getMinsCount()) > 2){
			return true;
		}
			
		return false;
	}
}
