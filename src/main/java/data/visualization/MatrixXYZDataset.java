/*
 * Exposes a matrix as x-y-z data for block plots: rows are series, columns are items, and z is the
 * entry. The x value follows the same rule as for line data, using the matrix's x values or the
 * column index. The y value is fixed per row.
 */
package data.visualization;

import Utils.Matrix;

import org.apache.commons.math.linear.ArrayRealVector;
import org.apache.commons.math.linear.RealVector;
import org.jfree.data.xy.AbstractXYZDataset;

public class MatrixXYZDataset extends AbstractXYZDataset {
	private static final long serialVersionUID = -365350262238667840L;
	private Matrix matrix;
	private RealVector yValues = null;
	
	public MatrixXYZDataset(Matrix matrix) {
		this.matrix = matrix;
	}
	
	/**
	 * getY reads yVals by row number, so a row past the end of yVals makes getY throw.
	 */
	public MatrixXYZDataset(Matrix matrix,double[] yVals) {
		this(matrix);
		yValues = new ArrayRealVector(yVals);
	}

	@Override
	public int getSeriesCount() {
		return matrix.getRowDimension();
	}

	@Override
	public Comparable<?> getSeriesKey(int series) {
		return matrix.getRowName(series);
	}

	@Override
	public Number getZ(int series, int item) {
		return new Double(matrix.getEntry(series, item));
	}

	@Override
	public int getItemCount(int series) {
		return matrix.getColumnDimension();
	}

	@Override
	public Number getX(int series, int item) {
		if (matrix.isContainingXAxis()) {
			return new Double(matrix.getX(item));
		}
		return new Double(item);
	}

	/**
	 * Without yValues, every item in row 2 sits at y = 2.0. With yValues {0.5, 1.5, 4.0}, every
	 * item in row 2 sits at 4.0, whatever its column.
	 */
	@Override
	public Number getY(int series, int item) {
		Double ret = null ;
		if(yValues == null){
			ret = new Double(series);	
		}else{
			ret = new Double(yValues.getEntry(series));
		}
		return ret;
	}
	
	public final Matrix getMatrix() {
		return matrix;
	}

	@Override
	public String toString() {
		return "MatrixXYZDataset [matrix=" + matrix + "]";
	}
	
}
