/*
 * Keeps a signal as two parallel linked lists of x and y values, which every constructor copies
 * into fresh lists through the collection constructor. Samples can be read by index or at either
 * end, replaced at either end, or added at either end as long as x keeps rising from first to
 * last. getVals and the two-row constructor share one layout, row 0 for x and row 1 for y, so a
 * signal round-trips through a double[][].
 */
package Utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.math.linear.Array2DRowRealMatrix;
import org.apache.commons.math.linear.RealVector;

/**
 * Manages and stores signal data as linked lists of x and y values.
 *
 */
public class Signal {

	private LinkedList<Double> xValues;
	private LinkedList<Double> yValues;


	public Signal(final double[][] vals) {
		// Row 0 supplies x and row 1 supplies y; any further rows are ignored.
		this(vals[0], vals[1]);
	}

	public Signal(final Double[] xVals, final Double[] yVals) {
		this(Arrays.asList(xVals), Arrays.asList(yVals));
	}

	public Signal(final Collection<? extends Double> xVals, final Collection<? extends Double> yVals) {
		// Copies the inputs, so later changes to the passed collections do not reach this signal.
		xValues = new LinkedList<Double>(xVals);
		yValues = new LinkedList<Double>(yVals);
	}

	public Signal(final double[] xVals, final double[] yVals) {
		this(ArrayUtils.toObject(xVals), ArrayUtils.toObject(yVals));
	}

	public double getX(final int index) {
		return xValues.get(index);
	}

	public double getY(final int index) {
		return yValues.get(index);
	}

	public double getFirstX() {
		return xValues.getFirst();
	}


	public double getFirstY() {
		return yValues.getFirst();
	}


	public double getLastY() {
		return yValues.getLast();
	}

	public double getLastX() {
		return xValues.getLast();
	}

	public Point2D getFirst() {
		return new Point2D(getFirstX(), getFirstY());
	}

	public Point2D getLast() {
		return new Point2D(getLastX(), getLastY());
	}

	public void setFirstXVal(double xVal) {
		// Removing and then adding keeps the length unchanged; on an empty list removeFirst throws
		// NoSuchElementException.
		xValues.removeFirst();
		xValues.addFirst(xVal);
	}

	public void setFirstYVal(double yVal) {
		yValues.removeFirst();
		yValues.addFirst(yVal);
	}

	public void setFirst(Point2D point) {
		setFirstXVal(point.getX());
		setFirstYVal(point.getY());
	}

	public void setLastXVal(double xVal) {
		xValues.removeLast();
		xValues.addLast(xVal);
	}

	public void setLastYVal(double yVal) {
		yValues.removeLast();
		yValues.addLast(yVal);
	}

	public void setLast(Point2D point) {
		setLastXVal(point.getX());
		setLastYVal(point.getY());
	}

	public void addFirstSample(Point2D point) {
		addFirstSample(point.getX(), point.getY());
	}

	public void addLastSample(Point2D point) {
		addLastSample(point.getX(), point.getY());
	}

	public void addFirstSample(double x, double y) {
		// x must be strictly below the current first x: with a first x of 1.0, adding 1.0 throws
		// and adding 0.5 is accepted.
		if (x >= xValues.getFirst()) {
			throw new IllegalArgumentException(
					"First x value should be lowest adding " + x
					+ " but previous value is " + xValues.getFirst());
		}
		xValues.addFirst(x);
		yValues.addFirst(y);

	}

	public void addLastSample(double x, double y) {
		// x must be strictly above the current last x, mirroring addFirstSample.
		if (x <= xValues.getLast()) {
			throw new IllegalArgumentException(
					"Last x value should be greatest");
		}
		xValues.addLast(x);
		yValues.addLast(y);

	}

	public Double[] getXVals() {
		return xValues.toArray(new Double[0]);
	}

	public Double[] getYVals() {
		return yValues.toArray(new Double[0]);
	}

	public double[] getXValsAsPrimitive() {
		return ArrayUtils.toPrimitive(getXVals());
	}

	public double[] getYValsAsPrimitive() {
		return ArrayUtils.toPrimitive(getYVals());
	}

	public int getLength() {
		// The length is counted from the x list.
		return xValues.size();
	}

	public double[][] getVals() {

		double[][] array = new double[2][];
		array[0] = getXValsAsPrimitive();
		array[1] = getYValsAsPrimitive();
		return array;
	}

	public static double[] translate(double[][] signal, RealVector direction) {
		// The n-by-2 transpose times the two-element direction gives, for each sample i, x[i]*d0 +
		// y[i]*d1, so direction (1, 0) returns the x values.
		Array2DRowRealMatrix matrix = new Array2DRowRealMatrix(signal, true);
		matrix = (Array2DRowRealMatrix) matrix.transpose();
			
		double[] retval = matrix.operate(direction).toArray();
		return retval;

		
	}
}
