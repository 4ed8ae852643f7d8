/*
 * Checks that EmdConfigViewer reads the EMD configurations in a folder and renders them through a
 * template file into an HTML table with one row per configuration.
 */
package testing.configViewer;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EmdConfigViewerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testTablesEachEmdConfig() throws Exception {
		List<EmdConfigViewer.Emd> emds = EmdConfigViewer.getEmdsFromCfgFiles("configs//emd//");
		File html = new File(tmp.getRoot(), "results//cfgView.html");

		EmdConfigViewer.storeToFile(emds, html.getAbsolutePath(), "configs//emd//EmdCfgTemplate.stg");

		String table = FileUtils.readFileToString(html);
		Assert.assertTrue(table.contains("<td>CauchyCfg4.xml</td><td>CauchyConvergence (0.001)</td>"
				+ "<td>Improved Extreme Locator (delta=0.001)</td>"));
		// Splitting on the row opening yields one piece more than there are rows, hence the minus
		// one.
		Assert.assertEquals(emds.size(), table.split("<tr><td>").length - 1);
	}

	@Test
	public void testWritesToBareFileName() throws Exception {
		// A bare name has no parent folder, so the file lands in the working directory and is
		// deleted afterwards in the finally block.
		File html = new File("cfgViewTest.html");
		try {
			EmdConfigViewer.storeToFile(EmdConfigViewer.getEmdsFromCfgFiles("configs//emd//"), html.getPath(), "configs//emd//EmdCfgTemplate.stg");

			Assert.assertTrue(html.isFile());
		} finally {
			html.delete();
		}
	}

	@Test
	public void testNoDirectoryGivesNoList() {
		Assert.assertNull(EmdConfigViewer.getEmdsFromCfgFiles("configs//emd//CauchyCfg4.xml"));
	}
}
