/*
 * Checks MapsToPdf, which charts each map file of a folder whose name matches a regular expression
 * into a PDF named by adding .pdf to the map's file name. getDrawing gathers the text of the first
 * page's form XObjects, so tests can look for axis labels written as (label)Tj.
 */
package data;

import Utils.Matrix;

import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;

import java.io.File;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MapsToPdfTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Matrix map = new Matrix(new double[][] { { 0, 1, 2, 3 }, { 1, 0, 0, 2 }, { 0, 3, 1, 0 } });

	/**
	 * What the chart draws on the first page, where the text stands as (text)Tj.
	 */
	private static String getDrawing(String pdf) throws Exception {
		// The chart is sought in the form XObjects of page one's resources. Decoding as ISO-8859-1
		// turns each stream byte into one char, so the text operators stay searchable.
		PdfReader reader = new PdfReader(pdf);
		PdfDictionary xObjects = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		StringBuilder drawing = new StringBuilder();
		for (Object name : xObjects.getKeys()) {
			drawing.append(new String(PdfReader.getStreamBytes((PRStream) PdfReader.getPdfObject(xObjects.get((PdfName) name))), "ISO-8859-1"));
		}
		return drawing.toString();
	}

	@Test
	public void testChartsOnlyTheMapsMatchingThePattern() throws Exception {
		for (String name : new String[] { "imf_map_0.txt", "imf_map_1.txt", "imf_map_0_freq.txt" }) {
			new MatrixWriter().storeAsText(new File(tmp.getRoot(), name).getPath(), map);
		}

		// The pattern needs a digit followed by any char and then txt, so imf_map_0.txt and
		// imf_map_1.txt match but imf_map_0_freq.txt, ending in q.txt, does not.
		MapsToPdf.main(new String[] { tmp.getRoot().getPath(), "\\w*\\d.txt" });

		// The map chart's page is 600 points wide.
		Assert.assertEquals(600, new PdfReader(tmp.getRoot() + "//imf_map_0.txt.pdf").getPageSize(1).getWidth(), 0);
		Assert.assertTrue(new File(tmp.getRoot(), "imf_map_1.txt.pdf").isFile());
		Assert.assertFalse(new File(tmp.getRoot(), "imf_map_0_freq.txt.pdf").exists());
	}

	@Test
	public void testEachEntryIsOneBlock() throws Exception {
		new MatrixWriter().storeAsText(new File(tmp.getRoot(), "imf_map_0.txt").getPath(), map);

		MapsToPdf.main(new String[] { tmp.getRoot().getPath(), "\\w*\\d.txt" });

		// the rows 0 to 2 reach half a block either side, so the frequency axis starts at -0.5
		String drawing = getDrawing(tmp.getRoot() + "//imf_map_0.txt.pdf");
		Assert.assertTrue(drawing.contains("(-0.5)Tj"));
		Assert.assertTrue(drawing.contains("(3)Tj"));
	}

	@Test
	public void testChartsMapOfEqualEntries() throws Exception {
		// new double[2][3] is all zeros, so every entry is equal and the value range has zero
		// width; the test asks only that a PDF is still written.
		new MatrixWriter().storeAsText(new File(tmp.getRoot(), "imf_map_0.txt").getPath(), new Matrix(new double[2][3]));

		MapsToPdf.main(new String[] { tmp.getRoot().getPath(), "\\w*\\d.txt" });

		Assert.assertTrue(new File(tmp.getRoot(), "imf_map_0.txt.pdf").isFile());
	}
}
