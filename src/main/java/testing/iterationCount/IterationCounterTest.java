/*
 * Checks that IterationCounter counts IMFs and sifting iterations for the HHT results of one
 * configuration folder, tables them in an HTML file, and writes a classification configuration for
 * each data pattern. Each test builds a fresh fixture of two subjects and may edit it to create a
 * missing-file case. It then calls countAll before storeToFile.
 */
package testing.iterationCount;

import Utils.tests.TestsUtils;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testing.classificators.RunClassification;
import testing.classificators.SimpleClassificatorRunner;

public class IterationCounterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File cfgDir;
	private IterationCounter counter;

	/**
	 * The shipped counter, pointed at results written in the temporary folder.
	 */
	public static IterationCounter getCounter(File cfgDir, File output) {
		// Takes the first counter of the configuration and replaces its folders and outputs, so
		// only the temporary fixture is counted and written.
		IterationCounter counter = IterationCounter.getListFromCfg("configs//sifting//testsCfgs.xml").get(0);
		counter.setCfgDirectories(Arrays.asList(cfgDir.getPath()));
		counter.setOutputFile(output + "//iterations.html");
		counter.setClassifyCfgsPath(output + "//classify//");
		return counter;
	}

	@Before
	public void setUp() throws Exception {
		cfgDir = TestsUtils.writeHhtResults(tmp.newFolder("CauchyCfg4"), "subject00", "subject01");
		counter = getCounter(cfgDir, tmp.getRoot());
	}

	@Test
	public void testCountsImfsAndIterationsAndWritesClassificationCfg() throws Exception {
		counter.countAll();
		counter.storeToFile();

		// two data folders, eight IMFs, two a subject, 30 + 30 + 20 + 20 iterations
		String table = FileUtils.readFileToString(new File(tmp.getRoot(), "iterations.html"));
		// The columns read as data folders, IMFs, IMFs per subject folder (8 / 4), total
		// iterations, and iterations per subject folder (100 / 4).
		Assert.assertTrue(table.contains("<td>2</td><td>8</td><td>2.0</td><td>100</td><td>25.0</td>"));
		RunClassification run = RunClassification.getFromCfg(tmp.getRoot() + "//classify//10_Cz_baseline_ep.000..xml");
		SimpleClassificatorRunner runner = (SimpleClassificatorRunner) run.getRunners().get(0);
		Assert.assertEquals(Arrays.asList(cfgDir.getPath()), runner.getDirs());
		// The data pattern matches both the target and the nonTarget results of the same data
		// name.
		Assert.assertEquals(Arrays.asList("10_Cz_baseline_ep.000._(target|nonTarget)"), runner.getDataPatterns());
	}

	@Test
	public void testCountsLogFilesWithoutItCountAndLeavesOutPatternsMissingImfs() throws Exception {
		File subject = new File(cfgDir, TestsUtils.TARGET_DIR + "//subject01");
		new File(subject, "itCount.log").delete();
		for (String log : new String[] { "0001.log", "0002.log", "0003.log" }) {
			FileUtils.touch(new File(subject, "imfs//" + log));
		}
		new File(cfgDir, TestsUtils.NON_TARGET_DIR + "//subject00//imfs.txt").delete();

		counter.countAll();
		counter.storeToFile();

		String table = FileUtils.readFileToString(new File(tmp.getRoot(), "iterations.html"));
		// Subject01's 30 iterations give way to its three log files, so 100 - 30 + 3 = 73 and 73 /
		// 4 = 18.25, while the deleted imfs.txt removes two IMFs, giving 6 / 4 = 1.5.
		Assert.assertTrue(table.contains("<td>2</td><td>6</td><td>1.5</td><td>73</td><td>18.25</td>"));
		// Once the pattern missing IMFs is left out, no classification configuration is written,
		// so not even the classify folder exists.
		Assert.assertFalse(new File(tmp.getRoot(), "classify").exists());
	}

	@Test
	public void testCountsNoIterationsWithoutItCountOrImfsDir() throws Exception {
		new File(cfgDir, TestsUtils.TARGET_DIR + "//subject01//itCount.log").delete();

		counter.countAll();
		counter.storeToFile();

		// 30 + 20 + 20 iterations
		String table = FileUtils.readFileToString(new File(tmp.getRoot(), "iterations.html"));
		Assert.assertTrue(table.contains("<td>2</td><td>8</td><td>2.0</td><td>70</td><td>17.5</td>"));
	}
}
