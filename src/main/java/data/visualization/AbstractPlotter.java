/*
 * Holds the state the plotters share: the matrix to draw, two axis labels and a weight. Subclasses
 * read these protected fields when they build plots, and the axis names stay null unless a
 * constructor or setter gives them.
 */
package data.visualization;

import Utils.Matrix;

public abstract class AbstractPlotter {

	protected String xAxisName;
	protected String yAxisName;
	/**
	 * This is the relative share of height a subplot gets when ChartPdfSaver adds it to a combined
	 * plot.
	 */
	protected int weight = 1;
	protected Matrix matrix;

	public AbstractPlotter(Matrix matrix) {
		this.matrix = matrix;
	}

	public AbstractPlotter(Matrix matrix, String xAxis, String yAxis) {
		this(matrix);
		this.yAxisName = yAxis;
		this.xAxisName = xAxis;
	}

	public final String getxAxisName() {
		return xAxisName;
	}	

	public final void setxAxisName(String xAxeName) {
		this.xAxisName = xAxeName;
	}
	
	public final String getyAxisName() {
		return yAxisName;
	}
	
	public final void setyAxisName(String yAxeName) {
		this.yAxisName = yAxeName;
	}

	public final int getWeight() {
		return weight;
	}
	
	public final void setWeight(int weight) {
		this.weight = weight;
	}

}
