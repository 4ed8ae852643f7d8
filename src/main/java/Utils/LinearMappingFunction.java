/*
 * Holds the line through two points as a slope and a y-intercept, evaluates it in either direction
 * and samples it at evenly spaced x values.
 */
package Utils;

public class LinearMappingFunction {
	private double slope;
	private double yIntercept;

	public LinearMappingFunction(final double x0, final double y0,
								 final double x1, final double y1) {
		slope = calculateSlope(x0, y0, x1, y1);
		yIntercept = calculateYIntercept(x0, y0, x1, y1);
	}

	public static double calculateSlope(final double x0, final double y0,
										final double x1, final double y1) {
		// Equal x values divide by zero, giving an infinite or NaN slope.
		double slope = (y1 - y0) / (x1 - x0);
		return slope;
	}

	public static double calculateYIntercept(final double x0, final double y0,
			 final double x1, final double y1) {
		double slope = calculateSlope(x0, y0, x1, y1);
		// For points (0, 1) and (2, 5) the slope is 2 and the intercept is 1, so getY(3) is 7 and
		// getX(7) is 3.
		double yIntercept = y0 - x0*slope;
		
		return yIntercept;
	}

	
	public final double getSlope() {
		return slope;
	}

	public final double getYIntercept() {
		return yIntercept;
	}
	
	public double getY(final double x) {
		double y = x*slope + yIntercept;
		return y;
	}
	
	public double getX(final double y) {
		double x = (y - yIntercept)/slope;
		return x;
	}

	public double[] getNValues(final int n, double from, final double step) {
		double[] vals = new double[n];
		for (int i = 0; i < vals.length; i++) {
			vals[i] = getY(from+i*step);
		}
		return vals;
	}

	
}
