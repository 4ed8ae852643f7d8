/*
 * Writes one chart to a one-page PDF through the com.lowagie PDF library. The chart is either
 * given with setChart or built at save time from a CombinedDomainXYPlot, which stacks
 * SignalPlotter subplots over a shared domain axis. saveToFile opens the file, draws the chart
 * through a Graphics2D onto a PDF template the size of the page, places that template on the page
 * and closes the document.
 */
package data.visualization;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;

public class ChartPdfSaver {

	private CombinedDomainXYPlot plot;
	private String name;
	private JFreeChart chart = null;

	private Logger log = Logger.getLogger(ChartPdfSaver.class);

	public ChartPdfSaver(String name) {
		this.name = name;
		plot = new CombinedDomainXYPlot();
	}

	/**
	 * The first subplot's domain axis becomes the shared x axis, and then that subplot is added.
	 */
	public ChartPdfSaver(String name, SignalPlotter subplot) {
		this.name = name;
		plot = new CombinedDomainXYPlot(subplot.getPlotter().getDomainAxis());

		addPlotter(subplot);
	}

	public void addPlotter(SignalPlotter subplot) {
		plot.add(subplot.getPlotter(), subplot.getWeight());
	}

	public int getPlottersCount() {
		return plot.getSubplots().size();
	}

	/**
	 * The shared domain axis is replaced with this subplot's before the subplot is added, so the
	 * last subplot added this way decides the x axis.
	 */
	public void addPlotterSetDomainAxis(SignalPlotter subplot) {
		plot.setDomainAxis(subplot.getPlotter().getDomainAxis());
		plot.add(subplot.getPlotter(), subplot.getWeight());
	}

	public void setChart(JFreeChart chart) {
		this.chart = chart;
	}

	public void setDomainAxis(ValueAxis axis) {
		plot.setDomainAxis(axis);
	}

	public void saveToFile(String fileName, int width, int height)
			throws FileNotFoundException, DocumentException {

		FileOutputStream out = null;

		try {
			out = new FileOutputStream(fileName);

			Rectangle pagesize = new Rectangle(width, height);

			com.lowagie.text.Document document = new com.lowagie.text.Document(
					pagesize, 50, 50, 50, 50);
			PdfWriter writer = PdfWriter.getInstance(document, out);
			document.open();
			PdfContentByte cb = writer.getDirectContent();
			PdfTemplate tp = cb.createTemplate(width, height);
			Graphics2D g2 = tp.createGraphics(width, height, new DefaultFontMapper());

			// The chart is built only when none was set. It is then kept in the field, so a later
			// call draws the same chart object, which still wraps this plot.
			if (chart == null) {
				chart = new JFreeChart(name, JFreeChart.DEFAULT_TITLE_FONT, plot, true);
			}
			
			chart.setBackgroundPaint(Color.WHITE);
			// The plot's default colours and strokes are replaced by SignalDrawingSupplier's
			// four-colour palette, for charts given through setChart as well.
			chart.getPlot().setDrawingSupplier(new SignalDrawingSupplier());
			java.awt.geom.Rectangle2D r2D = new java.awt.geom.Rectangle2D.Double(
					0, 0, width, height);
			chart.draw(g2, r2D);
			g2.dispose();

			// The template is as large as the page, so placing it at 0,0 fills the whole page.
			cb.addTemplate(tp, 0, 0);
			document.close();
		} catch (FileNotFoundException e) {
			// Both checked failures are logged and then rethrown unchanged to the caller.
			log.error("Cannot open file for writing " + fileName, e);
			throw e;
		} catch (DocumentException e) {
			log.error("Failed to create document", e);
			throw e;
		} finally {
			// The stream is closed whether or not writing succeeded, and an error while closing is
			// ignored.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
