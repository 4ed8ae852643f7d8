/*
 * Chains IterationCounter and RunClassificationCfgs. The counter built by
 * IterationCounterTest.getCounter counts iterations over the results of two subjects and stores a
 * classification config, which RunClassificationCfgs then runs.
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

import testing.iterationCount.IterationCounter;
import testing.iterationCount.IterationCounterTest;

public class RunClassificationCfgsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testRunsTheConfigWrittenByIterationCounter() throws Exception {
		File cfgDir = TestsUtils.writeHhtResults(tmp.newFolder("CauchyCfg4"), "subject00", "subject01");
		IterationCounter counter = IterationCounterTest.getCounter(cfgDir, tmp.getRoot());
		counter.countAll();
		counter.storeToFile();
		RunClassificationCfgs cfgs = RunClassificationCfgs.getFroCfg("configs//classification//runCfgs.xml");
		// The counter stores this config under classify, named after the data pattern.
		cfgs.setCfgs(Arrays.asList(tmp.getRoot() + "//classify//10_Cz_baseline_ep.000..xml"));
		cfgs.setResultsPath(tmp.getRoot() + "//results");

		cfgs.run();

		String result = FileUtils.readFileToString(new File(tmp.getRoot(), "results//10_Cz_baseline_ep.000..xml.html"));
		Assert.assertTrue(result.contains("<span id=\"success\">1.0</span>"));
		// The split counts rows holding two 2/2 cells next to each other, and five such rows are
		// expected.
		Assert.assertEquals(5, result.split("<td>2/2</td><td>2/2</td>").length - 1);
	}
}
