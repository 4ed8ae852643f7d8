/*
 * Checks that ImfsToSignalPdf charts each column of an IMF matrix. The charts are stacked on one
 * page whose height is the third argument times the column count.
 */
package data;

import Utils.Matrix;

import com.lowagie.text.pdf.PdfReader;

import java.io.File;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImfsToSignalPdfTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testChartsEachImfColumnAtTheGivenHeight() throws Exception {
		File imfs = tmp.newFile("imfs.txt");
		new MatrixWriter().storeAsText(imfs.getPath(), new Matrix(new double[][] { { 1, 2, 3 }, { 2, 1, 0 }, { 3, 0, 1 } }));
		File pdf = new File(tmp.getRoot(), "imfs.pdf");

		ImfsToSignalPdf.main(new String[] { imfs.getPath(), pdf.getPath(), "100" });

		// Three columns at 100 points each give a 300-point page.
		Assert.assertEquals(300, new PdfReader(pdf.getPath()).getPageSize(1).getHeight(), 0);
	}
}
