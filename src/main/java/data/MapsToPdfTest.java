package data;

import Utils.Matrix;

import com.lowagie.text.pdf.PdfReader;

import java.io.File;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MapsToPdfTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testChartsOnlyTheMapsMatchingThePattern() throws Exception {
		Matrix map = new Matrix(new double[][] { { 0, 1, 2, 3 }, { 1, 0, 0, 2 }, { 0, 3, 1, 0 } });
		for (String name : new String[] { "imf_map_0.txt", "imf_map_1.txt", "imf_map_0_freq.txt" }) {
			new MatrixWriter().storeAsText(new File(tmp.getRoot(), name).getPath(), map);
		}

		MapsToPdf.main(new String[] { tmp.getRoot().getPath(), "\\w*\\d.txt" });

		Assert.assertEquals(600, new PdfReader(tmp.getRoot() + "//imf_map_0.txt.pdf").getPageSize(1).getWidth(), 0);
		Assert.assertTrue(new File(tmp.getRoot(), "imf_map_1.txt.pdf").isFile());
		Assert.assertFalse(new File(tmp.getRoot(), "imf_map_0_freq.txt.pdf").exists());
	}
}
