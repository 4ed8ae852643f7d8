/*
 * Builds a line plot with one series per matrix row, using JFreeChart's line-chart factory with
 * the stored axis names and keeping only the resulting XYPlot. Each getPlotter call creates a new
 * dataset and plot, so setDashed only affects plots built after it.
 */
package data.visualization;

import Utils.Matrix;

import java.awt.Color;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;

public class SignalPlotter extends AbstractPlotter {


	private boolean dashed = false;

	public SignalPlotter(Matrix matrix) {
		super(matrix);
	}

	public SignalPlotter(Matrix matrix, String xAxis, String yAxis) {
		super(matrix, xAxis, yAxis);
	}
	
	public void setDashed(boolean dashed) {
		this.dashed  = dashed ;
	}

	public XYPlot getPlotter() {
		MatrixXYDataset dataset = new MatrixXYDataset(matrix);

		JFreeChart chart = ChartFactory.createXYLineChart("", xAxisName,
				yAxisName, dataset, PlotOrientation.VERTICAL, true, true, false);

		XYPlot plot = chart.getXYPlot();

		plot.setBackgroundPaint(Color.WHITE);
		plot.setDomainGridlinePaint(Color.GRAY);
		plot.setRangeGridlinePaint(Color.GRAY);
		// A dashed plot gets its own supplier, so its series cycle through the dash patterns
		// starting from solid.
		if (dashed) {
			plot.setDrawingSupplier(new SignalDrawingSupplier(true));
		}
		return plot;
	}
}
