/*
 * Builds gray-scale heat-map charts from a matrix, where each entry becomes one block coloured by
 * its value and placed by the dataset's x and y. getPlotter assembles the axes, an XYBlockRenderer
 * and the XYPlot. getChart wraps that plot in a JFreeChart, replaces the default legend with a
 * paint-scale bar on the right and applies the current theme. The block colours and the legend bar
 * both use a scale built from the matrix's minimum and maximum.
 */
package data.visualization;

import Utils.Matrix;

import java.awt.Color;
import java.awt.Font;

import org.apache.commons.math.stat.descriptive.SummaryStatistics;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.TickUnitSource;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.GrayPaintScale;
import org.jfree.chart.renderer.PaintScale;
import org.jfree.chart.renderer.xy.XYBlockRenderer;
import org.jfree.chart.title.PaintScaleLegend;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

public class MapPlotter extends AbstractPlotter {

	private String zAxisName = "";
	/**
	 * This holds the supplied dataset, or null until getPlotter wraps the matrix in a default
	 * MatrixXYZDataset that uses row indices as y.
	 */
	private MatrixXYZDataset xyzDataset = null;

	public MapPlotter(Matrix matrix) {
		super(matrix);
	}

	public MapPlotter(Matrix matrix, String xAxis, String yAxis, String zAxis) {
		super(matrix, xAxis, yAxis);
		this.zAxisName = zAxis;
	}

	public MapPlotter(MatrixXYZDataset dst) {
		super(dst.getMatrix());
		this.xyzDataset = dst;
	}
	
	public MapPlotter(MatrixXYZDataset dst, String xAxis, String yAxis, String zAxis) {
		this(dst.getMatrix(), xAxis, yAxis, zAxis);
		this.xyzDataset = dst;
	}

	public XYPlot getPlotter(double blockWidth, double blockHeight) {
		NumberAxis xAxis = new NumberAxis(xAxisName);
		NumberAxis yAxis = new NumberAxis(yAxisName);
		// The x axis ticks only at whole numbers, which matches column indices when the matrix has
		// no x values. Zero margins let the blocks reach the plot edges.
		xAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		xAxis.setLowerMargin(0);
		xAxis.setUpperMargin(0);

		TickUnitSource tick = NumberAxis.createStandardTickUnits();
		yAxis.setStandardTickUnits(tick);
		yAxis.setLowerMargin(0);
		yAxis.setUpperMargin(0);
		yAxis.setAutoRange(true);

		// A dataset built here is kept for later calls.
		if (xyzDataset == null) {
			xyzDataset = new MatrixXYZDataset(matrix);
		}
		
		XYBlockRenderer renderer = new XYBlockRenderer();
		PaintScale scale = getPaintScale();
		renderer.setPaintScale(scale);
		// Block size is in data units, so with index coordinates a 1 by 1 block meets its
		// neighbours exactly.
		renderer.setBlockWidth(blockWidth);
		renderer.setBlockHeight(blockHeight);

		XYPlot plot = new XYPlot(xyzDataset, xAxis, yAxis, renderer);
		plot.setDomainGridlinesVisible(false);
		plot.setBackgroundPaint(Color.WHITE);
		plot.setRangeGridlinePaint(Color.white);
		plot.setAxisOffset(new RectangleInsets(5, 5, 5, 5));
		return plot;
	}

	/**
	 * Gray scale from the matrix minimum to its maximum. GrayPaintScale needs min below max, so a
	 * matrix whose entries are all equal gets a scale one unit wide.
	 */
	private GrayPaintScale getPaintScale() {
		SummaryStatistics stat = matrix.getStatistics();
		return new GrayPaintScale(stat.getMin(), stat.getMax() > stat.getMin() ? stat.getMax() : stat.getMin() + 1);
	}

	/**
	 * This uses 1 by 1 blocks, the spacing of row and column indices.
	 */
	public JFreeChart getChart(String name) {
		return getChart(name, 1, 1);
	}

	public JFreeChart getChart(String name, double blockWidth,
			double blockHeight) {
		JFreeChart chart = new JFreeChart(name, getPlotter(blockWidth,
				blockHeight));
		// The default legend would list one entry per matrix row, so it is dropped in favour of
		// the colour bar.
		chart.removeLegend();
		NumberAxis scaleAxis = new NumberAxis(zAxisName);
		scaleAxis.setAxisLinePaint(Color.white);
		scaleAxis.setTickMarkPaint(Color.white);
		scaleAxis.setTickLabelFont(new Font("Dialog", Font.PLAIN, 7));

		// A second scale is built from the same matrix statistics, so the bar's range matches the
		// block colours.
		PaintScaleLegend legend = new PaintScaleLegend(getPaintScale(), scaleAxis);
		legend.setSubdivisionCount(30);
		legend.setAxisLocation(AxisLocation.BOTTOM_OR_LEFT);
		legend.setAxisOffset(5.0);
		legend.setMargin(new RectangleInsets(5, 5, 5, 5));
		legend.setFrame(new BlockBorder(Color.red));
		legend.setPadding(new RectangleInsets(10, 10, 10, 10));
		legend.setStripWidth(10);
		legend.setPosition(RectangleEdge.RIGHT);
		chart.addSubtitle(legend);
		// The theme is applied last, so it may restyle fonts and paints that were set above.
		ChartUtilities.applyCurrentTheme(chart);
		return chart;
	}

}
