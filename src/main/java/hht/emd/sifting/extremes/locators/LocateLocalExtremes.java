package hht.emd.sifting.extremes.locators;

import Utils.Point;

import java.util.Vector;

/**
 * Base class for locating local extreme (maxima or minima) in given data set of points. 
 * 
 *
 */
public class LocateLocalExtremes {

	protected IsExtremum locator;
	
	/**
	 * The default constructor.
	 * 
	 * @param e - the class, which decides whether a point completes a minimum or maximum.
	 */
	public LocateLocalExtremes(IsExtremum e) {
		super();
		this.locator = e;
	}

	/**
	 * Returns extremes as data array of coords for each of dimensions (as vectors).
	 * 
	 * @param xVals values on the x axis (no sorting is supposed)
	 * @param yVals function values in the first dimension.
	 * @return two dimensional vector, where vals[0] are the x coords for all extremes and vals[1] are y coords for first dimension.
	 */
	public double[][] getExtremes(double[] xVals, double[] yVals) {
		Vector<Double> x = new Vector<Double>(1000);
		Vector<Double> y = new Vector<Double>(1000);

		// The locator instance is shared across calls, so its state from a previous series must be
		// cleared.
		locator.reset(); //uses the same instance of a locator (can't be synchronized so has to be resetted).
		// yVals must be at least as long as xVals, otherwise an index exception is thrown.
		for (int i = 0; i < xVals.length; i++) {
			// The reported extremum can be an earlier point than the current one, because a
			// locator confirms it only later.
			if (locator.isExtremum(new Point(xVals[i], yVals[i]))) {
				Point extreme = locator.getExtremum();
				x.add(extreme.getX());
				y.add(extreme.getY());
			}
		}
		
		// With no extrema this returns two empty rows, not null.
		double[][] vals = new double[2][x.size()];
		for (int i = 0; i < x.size(); i++) {
			vals[0][i] = x.get(i); 
			vals[1][i] = y.get(i); 
		}
		return vals;
	}

	@Override
	public String toString() {
		return "LocateLocalExtremes [locator=" + locator + "]";
	}

	public final IsExtremum getLocator() {
		return locator;
	}

	public String getInfo() {
		return "Inflex extreme locator";
	}

}
