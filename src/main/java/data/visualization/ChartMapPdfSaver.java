/*
 * Renders a MatrixXYZDataset as a gray-scale heat map and writes it to a PDF page. Axis names,
 * chart title and page size are fields with defaults that can be changed before saveToFile runs.
 * saveToFile then passes a MapPlotter chart to a ChartPdfSaver, which draws it at the stored width
 * and height.
 */
package data.visualization;

import Utils.Matrix;

import com.lowagie.text.DocumentException;

import java.io.FileNotFoundException;

public class ChartMapPdfSaver {

	private int width = 600;
	private int height = 300;

	/**
	 * These labels are used whenever setAxisName or the single setters are never called.
	 */
	private String xAxisName = "xAxis";
	private String yAxisName = "yAxisName";
	private String zAxisName = "zAxisName";
	private String chartName = "Chart Name";
	private MatrixXYZDataset dst;

	public ChartMapPdfSaver(MatrixXYZDataset dst) {
		this.dst = dst;
	}

	public void setAxisName(String xAxisName, String yAxisName, String zAxisName) {
		setxAxisName(xAxisName);
		setzAxisName(zAxisName);
		setyAxisName(yAxisName);
	}

	public void setWidthHeight(int width, int height) {
		setWidth(width);
		setHeight(height);
	}

	/**
	 * This returns the dataset's own matrix, so changes made to it show up in the next saved
	 * chart.
	 */
	public Matrix getTimeFreqMatrix() {
		return dst.getMatrix();
	}

	/**
	 * A new MapPlotter and ChartPdfSaver are built on each call, so names and sizes set beforehand
	 * take effect here. The blocks are one cell of the dataset each (x the column, y the row index);
	 * the page size only scales the chart.
	 */
	public void saveToFile(String fileName) throws FileNotFoundException,
			DocumentException {
		MapPlotter mapPlotter = new MapPlotter(dst, xAxisName, yAxisName,
				zAxisName);
		ChartPdfSaver pdf = new ChartPdfSaver(chartName);
		pdf.setChart(mapPlotter.getChart(chartName));
		pdf.saveToFile(fileName, width, height);
	}

	public final int getWidth() {
		return width;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final int getHeight() {
		return height;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	/**
	 * The page width is split evenly over the matrix columns; with the default 600 and 200
	 * columns, each block is 3.0 wide. The double cast keeps the fraction that integer division
	 * would drop.
	 */
	protected double getBlockWidth() {
		return (double) width / dst.getMatrix().getColumnDimension();
	}

	/**
	 * The height is split the same way over the rows: 300 over 50 rows gives 6.0. A matrix with no
	 * rows gives Infinity rather than an exception, because the division is done in double.
	 */
	protected double getBlockHeight() {
		return (double) height / dst.getMatrix().getRowDimension();
	}

	public final String getxAxisName() {
		return xAxisName;
	}

	public final void setxAxisName(String xAxisName) {
		this.xAxisName = xAxisName;
	}

	public final String getyAxisName() {
		return yAxisName;
	}

	public final void setyAxisName(String yAxisName) {
		this.yAxisName = yAxisName;
	}

	public final String getzAxisName() {
		return zAxisName;
	}

	public final void setzAxisName(String zAxisName) {
		this.zAxisName = zAxisName;
	}

	public final String getChartName() {
		return chartName;
	}

	public final void setChartName(String chartName) {
		this.chartName = chartName;
	}

	@Override
	public String toString() {
		return "ChartMapPdfSaver [chartName=" + chartName + ", dst=" + dst
				+ ", height=" + height + ", width=" + width + ", xAxisName="
				+ xAxisName + ", yAxisName=" + yAxisName + ", zAxisName="
				+ zAxisName + "]";
	}
}
