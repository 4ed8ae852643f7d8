/*
 * Checks that ImfsToPdf groups the .log files of a folder by the part of the name before the last
 * underscore. It charts each group into one PDF named after that part, so imf_0001_0001.log and
 * imf_0001_0002.log share imf_0001.pdf.
 */
package data;

import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImfsToPdfTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testChartsEachGroupOfLogFilesIntoOnePdf() throws Exception {
		for (String name : new String[] { "imf_0001_0001.log", "imf_0001_0002.log", "imf_0002_0001.log" }) {
			// Each log holds two rows of three values, written through SimpleTextFormat.
			SimpleTextFormat.saveToFile(tmp.getRoot() + "//" + name, Arrays.asList(new double[] { 1, 3, 2 }, new double[] { 0, 1, 0 }));
		}

		ImfsToPdf.main(new String[] { tmp.getRoot().getPath() });

		// 150 points a file of the group
		Assert.assertEquals(300, new PdfReader(tmp.getRoot() + "//imf_0001.pdf").getPageSize(1).getHeight(), 0);
		// The imf_0002 group has a single file, so its page is one chart high, half of the
		// two-file imf_0001 page.
		Assert.assertEquals(150, new PdfReader(tmp.getRoot() + "//imf_0002.pdf").getPageSize(1).getHeight(), 0);
	}

	@Test
	public void testChartsLogFileWithoutUnderscoreAsItsOwnGroup() throws Exception {
		for (String name : new String[] { "0001.log", "imf_0001.log" }) {
			SimpleTextFormat.saveToFile(tmp.getRoot() + "//" + name, Arrays.asList(new double[] { 1, 3, 2 }));
		}

		ImfsToPdf.main(new String[] { tmp.getRoot().getPath() });

		Assert.assertTrue(new File(tmp.getRoot(), "0001.pdf").isFile());
		// imf_0001.log is cut at its underscore into the group imf, while 0001.log has none and
		// keeps its whole name.
		Assert.assertTrue(new File(tmp.getRoot(), "imf.pdf").isFile());
	}
}
