/*
 * Extends the Commons Math row-array matrix with optional per-row names, an optional vector of x
 * values read by getX, summary statistics over every entry, and comparison within a tolerance.
 * Names live in a table keyed by row index and are set only through setRowName or the
 * three-argument setRow; getRowName falls back to the index as text. The x axis exists only after
 * setXValues, and getX then reads that vector instead of returning the index.
 */
package Utils;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.commons.math.linear.Array2DRowRealMatrix;
import org.apache.commons.math.linear.ArrayRealVector;
import org.apache.commons.math.linear.DefaultRealMatrixPreservingVisitor;
import org.apache.commons.math.linear.MatrixVisitorException;
import org.apache.commons.math.linear.RealVector;
import org.apache.commons.math.stat.descriptive.SummaryStatistics;

public class Matrix extends Array2DRowRealMatrix {

	private Hashtable<Integer, String> rowNames = new Hashtable<Integer, String>();

	private static final long serialVersionUID = 2173134811339849397L;
	private boolean containsXAxis = false;
	private RealVector xValues;

	public Matrix() {
		super();
	}

	public static Matrix createMatrix(final double[] vals, boolean transpose) {
		Vector<double[]> v = new Vector<double[]>(1);
		v.add(vals);
		return createMatrix(v, transpose);
	}

	public static Matrix createMatrix(final List<double[]> vals, boolean transpose) {
		// An empty list throws; otherwise the first array alone sets the second dimension.
		if (vals.isEmpty()) {
			throw new IllegalArgumentException();
		}
		int rows, columns;
		// Two arrays of length 3 give a 2x3 matrix with each array as a row, or, with transpose, a
		// 3x2 matrix with each array as a column.
		if (transpose) {
			columns = vals.size();
			rows = vals.get(0).length;
		} else {
			rows = vals.size();
			columns = vals.get(0).length;
		}

		Matrix matrix = new Matrix(rows, columns);
		for (int i = 0; i < vals.size(); i++) {
			if (transpose) {
				matrix.setColumn(i, vals.get(i));
			} else {
				matrix.setRow(i, vals.get(i));
			}
		}
		
		return matrix;
	}

	public Matrix(double[][] d) throws IllegalArgumentException,
	NullPointerException {
		super(d);
	}

	public Matrix(final double[] xVals, final double[] yVals, final String name) {
		// Builds one row as long as yVals; the x values are set before the named row is stored.
		super(1, yVals.length);
		setXValues(xVals);
		setRow(0, yVals, name);
	}

	public void setRowName(int row, final String name) {
		// A null name is ignored, so getRowName keeps returning the row index as text.
		if (name != null) {
			rowNames.put(row, name);
		}
	}

	@Deprecated
	public Matrix(double[] values) {
		super(values);

	}

	public Matrix(int rowDimension, int columnDimension)
			throws IllegalArgumentException {
		super(rowDimension, columnDimension);

	}

	public Matrix(double[][] d, boolean copyArray)
			throws IllegalArgumentException, NullPointerException {
		super(d, copyArray);
	}

	public void setXValues(double[] vals) {
		xValues = new ArrayRealVector(vals);
		containsXAxis = true;
	}

	/*
	 * if x values are not set, return item in matrix, else return corresponding
	 * x value.
	 */
	public double getX(int item) {
		if (isContainingXAxis()) {
			return xValues.getEntry(item);
		} else {
			// Without an x axis, the index itself serves as the x value.
			return item;
		}
	}

	/**
	 * Returns true if the matrix contain x axis (have x values).
	 */
	public boolean isContainingXAxis() {
		return containsXAxis;
	}

	public SummaryStatistics getStatistics() {
		StatisticMatrixVisitor stat = new StatisticMatrixVisitor();
		// Each entry is added once, and the order of the walk does not change which values are
		// summarised.
		walkInOptimizedOrder(stat);
		return stat.getStatistics();
	}

	@Override
	public String toString() {
		// Reports only the class and the dimensions; toStringWithData prints the entries.
		return new StringBuilder().append(Matrix.class).append("={col=")
				.append(getColumnDimension()).append(", row=")
				.append(getRowDimension()).append("}").toString();
	}

	public void setRow(int row, double[] data, String name) {
		setRow(row, data);
		setRowName(row, name);
	}

	public String getRowName(int row) {
		if (rowNames.containsKey(row)){
			return rowNames.get(row);
		}else{
			return (row+"");
		}
	}

	private class StatisticMatrixVisitor extends
	DefaultRealMatrixPreservingVisitor {

		private SummaryStatistics stat = new SummaryStatistics();

		public void visit(int row, int column, double value)
				throws MatrixVisitorException {
			stat.addValue(value);
		}

		SummaryStatistics getStatistics() {
			return stat;
		}
	}

	public String toStringWithData() {
		return super.toString();
	}

	public double[] getRow(int index, int from, int to) {
		// The range runs from from, inclusive, to to, exclusive; a to past the row length pads the
		// result with zeros.
		return Arrays.copyOfRange(getRow(index), from, to);
	}
	
	/**
	 * Overloads equals(Object) rather than overriding it. Matrices of the same shape match when
	 * every entry differs by at most delta, so with delta 0.1 the entries 1.0 and 1.05 match but
	 * 1.0 and 1.2 do not.
	 */
	public boolean equals(Matrix m, double delta) {
		if (m == this) {
			return true;
		}

		int nRows = getRowDimension();
		int nColumns = getColumnDimension();
		if (m.getRowDimension() != nRows || m.getColumnDimension() != nColumns) {
			return false;
		}

		for (int row = 0; row < nRows; ++row) {
			for (int col = 0; col < nColumns; ++col) {
				if (Math.abs(getEntry(row, col) - m.getEntry(row, col)) > delta) {
					return false;
				}
			}
		}
		return true;
	}
}
