/*
 * Runs HhtDataRunner with the configuration from runMyCfg.xml, with its data and result paths
 * moved to temporary folders, over two subjects. The results are laid out by config name, then
 * data file name, then subject.
 */
package testing;

import Utils.tests.TestsUtils;
import Utils.tests.XmlUtils;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testing.xmlCfg.Configuration;

public class HhtDataRunnerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testRunsEachConfigOverTheMatchingFilesOfEachSubject() throws Exception {
		Configuration cfg = XmlUtils.unmarshal(Configuration.class, "configs//hht//runMyCfg.xml");
		// The shipped config uses 1024 samples, the length of the signals written below.
		Assert.assertEquals(1024, cfg.getUseNSamples());
		File data = tmp.newFolder("newData");
		for (String subject : new String[] { "subject00", "subject01" }) {
			File dir = new File(data, subject);
			dir.mkdir();
			TestsUtils.writeColumn(new File(dir, "10_Cz_baseline_ep[000]_target.txt"), TestsUtils.getTestingSignal(1024));
			// This non-baseline file sits beside the baseline one, but it must produce no results
			// folder.
			TestsUtils.writeColumn(new File(dir, "10_Cz_ep[000]_target.txt"), TestsUtils.getTestingSignal(1024));
		}
		File results = new File(tmp.getRoot(), "results");
		cfg.setDataPath(data.getPath());
		cfg.setResultPath(results.getPath());

		new HhtDataRunner(cfg).run();

		// The results go under CauchyCfg4, named after the EMD config used.
		File cfgResults = new File(results, "CauchyCfg4");
		Assert.assertArrayEquals(new String[] { "10_Cz_baseline_ep[000]_target" }, cfgResults.list());
		for (String subject : new String[] { "subject00", "subject01" }) {
			File subjectResults = new File(cfgResults, "10_Cz_baseline_ep[000]_target//" + subject);
			Assert.assertTrue(new File(subjectResults, "imfs.txt").isFile());
			Assert.assertTrue(new File(subjectResults, "emd.log").isFile());
			// itCount.log holds the iteration count as text, and it must be positive.
			int iterations = Integer.parseInt(FileUtils.readFileToString(new File(subjectResults, "itCount.log")).trim());
			Assert.assertTrue(iterations > 0);
		}
	}
}
