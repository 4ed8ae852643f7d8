/*
 * Exposes a matrix as line-chart data: each row is a series named by its row name, and each column
 * is an item whose y value is the entry. The x value comes from the matrix's own x values when it
 * has them, and is otherwise the column index, so item 3 plots at x = 3.0.
 */
package data.visualization;

import Utils.Matrix;

import org.jfree.data.xy.AbstractXYDataset;

public class MatrixXYDataset extends AbstractXYDataset {

	private static final long serialVersionUID = 3849798657429319708L;
	private Matrix matrix ;
	
	public MatrixXYDataset(Matrix m){
		matrix = m ;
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
	public int getItemCount(int series) {
		return matrix.getColumnDimension();
	}
	@Override
	public Number getX(int series, int item) {
		Double ret ;
		if(matrix.isContainingXAxis()){
			ret = new Double(matrix.getX(item));
		}else{
			ret = new Double(item);
		}
		return ret;
	}
	@Override
	public Number getY(int series, int item) {
		return new Double(matrix.getEntry(series, item)) ;
	}

}
