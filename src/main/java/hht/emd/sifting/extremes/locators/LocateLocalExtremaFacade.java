package hht.emd.sifting.extremes.locators;

import hht.emd.sifting.extremes.Extrema;

public class LocateLocalExtremaFacade {
	private LocateLocalExtremes minLocator;
	private LocateLocalExtremes maxLocator;

	/**
	 * Constructor.
	 * 
	 * @param minLocator necessary parameter, for locating the minima in the data
	 * @param maxLocator necessary parameter, for locating the maxima in the set
	 */
	public LocateLocalExtremaFacade(IsExtremum maxLocator, IsExtremum minLocator) {
		super();
		// Each locator is wrapped separately; the two instances must be distinct, because each
		// wrapper resets and feeds its own instance.
		this.maxLocator = new LocateLocalExtremes(maxLocator);
		this.minLocator = new LocateLocalExtremes(minLocator);
	}
	/**
	 * The main method (see Facade design pattern), which returns the Extrema.
	 * 
	 * @param xVals coordinates on the x axis
	 * @param yVals function <b>first</b> dimension points on the y axis .
	 * @return Extrema with two arrays of extrema. For maxima first, for minima the second 
	 * <br> each of them contains the two dimension vector, first is x-coords of extremes and 2nd is y-coords 
	 */
	public Extrema getExtremes(double[] xVals, double[] yVals) {
		// The data is scanned twice, once for maxima and once for minima, and the maxima go first
		// in the Extrema.
		Extrema ext = new Extrema(maxLocator.getExtremes(xVals, yVals), minLocator.getExtremes(xVals, yVals));
		return ext;
	}
	/**
	 * This method is provided for simplifying the usage of finding the extrems in time series anyway.
	 * The x coords are created as integer values from 0 to n - 1, where n is length of yVals.
	 * This includes, that there are n given values of yVals
	 * 
	 * @param yVals - function values for x coords from 0 to n-1 (whare n is the yVal length)
	 * @return Extrema with two arrays of extrema. For maxima first, for minima the second 
	 * <br> each of them contains the two dimension vector, first is x-coords of extremes and 2nd is y-coords
	 */
	public Extrema getExtremes( double[] yVals) {
		// The x coordinates are the sample indices 0 to n-1, so for three values they are 0, 1, 2.
		double[] newXVal = new double[yVals.length];
		for (int i = 0; i < newXVal.length; i++) newXVal[i] = i;
		return getExtremes(newXVal, yVals);
	}
	@Override
	public String toString() {
		return "LocateLocalExtremesFacade [maxLocator=" + maxLocator
				+ ", minLocator=" + minLocator + "]";
	}
	public final LocateLocalExtremes getMinLocator() {
		return minLocator;
	}
	public final LocateLocalExtremes getMaxLocator() {
		return maxLocator;
	}


}
