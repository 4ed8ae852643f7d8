/*
 * Runs RunClassificationAll from runAll.xml on HHT results of two subjects in a folder named
 * CauchyCfg4, with its data and result paths moved to temporary folders. It then reads back each
 * classifier's HTML report and the combined view.
 */
package testing.classificators;

import Utils.tests.TestsUtils;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RunClassificationAllTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testWritesResultOfEachClassifierAndTheirView() throws Exception {
		File cfgDir = TestsUtils.writeHhtResults(tmp.newFolder("CauchyCfg4"), "subject00", "subject01");
		RunClassificationAll all = RunClassificationAll.getFromCfg("configs//classification//runAll.xml");
		all.setDataDirectories(Arrays.asList(cfgDir.getPath()));
		File results = new File(tmp.getRoot(), "all");
		all.setResultsPath(results.getPath());

		all.run();

		for (String id : new String[] { "freqAmpl", "weight", "window", "probability", "extremeSingle" }) {
			// Each report is named config folder, data pattern, then classifier id, and each one
			// must show a success of 1.0.
			String result = FileUtils.readFileToString(new File(results, "CauchyCfg4_10_Cz_baseline_ep.000._" + id + ".html"));
			Assert.assertTrue(id, result.contains("<span id=\"success\">1.0</span>"));
		}
		String view = FileUtils.readFileToString(new File(results, "view//allResults.html"));
		Assert.assertTrue(view.contains("Average success: 1.0"));
		// Splitting on <a href= gives one more piece than there are links, so this asks for five
		// links, one per classifier report.
		Assert.assertEquals(5, view.split("<a href=").length - 1);
	}
}
