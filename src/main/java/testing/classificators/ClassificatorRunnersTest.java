/*
 * Tests how the AND and OR runners combine stub classifiers over the empty target and nonTarget
 * folders that setUp makes. Each runner writes into a shared ClassificationResultsMap keyed by a
 * ResultsDescription of data folder, config folder and the classifiers' configurations. detected
 * reads whether the one subject counted positive. Tests also cover failing classifiers, mismatched
 * subjects and a missing logs folder name.
 */
package testing.classificators;

import Utils.tests.TestsUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * How the AND and OR runners combine two classifiers that disagree.
 */
public class ClassificatorRunnersTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private List<String> dirs;
	/**
	 * The dots match the brackets of ep[000], and the group covers both the target and the
	 * nonTarget folder names.
	 */
	private List<String> patterns = Arrays.asList("10_Cz_baseline_ep.000._(target|nonTarget)");
	/**
	 * One classifier always answers yes and the other always no, so they disagree on every folder.
	 */
	private List<Classificator> yesNo = Arrays.asList(answering("yes", true), answering("no", false));

	private static Classificator answering(final String id, final boolean answer) {
		return new Classificator() {
			public boolean containsERP(String dirPath) {
				return answer;
			}

			public String getConfiguration() {
				return id;
			}

			public String getId() {
				return id;
			}
		};
	}

	private static Classificator failing() {
		return new Classificator() {
			public boolean containsERP(String dirPath) throws ClassifactionException {
				// Every call throws, so there is no answer to combine.
				throw new ClassifactionException("no data in " + dirPath);
			}

			public String getConfiguration() {
				return "fail";
			}

			public String getId() {
				return "fail";
			}
		};
	}

	@Before
	public void setUp() throws Exception {
		File cfgDir = tmp.getRoot();
		// Each folder holds one subject, s1, with no data, and the stubs never read it.
		new File(cfgDir, TestsUtils.TARGET_DIR + "//s1").mkdirs();
		new File(cfgDir, TestsUtils.NON_TARGET_DIR + "//s1").mkdirs();
		// The temporary root serves as the single config folder.
		dirs = Arrays.asList(cfgDir.getPath());
	}

	private boolean detected(ClassificationResultsMap results, String dataDir) {
		// The key's last part is the configurations joined by a newline, here yes then no; a
		// positive count of 1 means the one subject counted as positive.
		return results.get(new ResultsDescription(dataDir, dirs.get(0), "yes\nno")).getPosCount() == 1;
	}

	@Test
	public void testAndNeedsAllToDetectTargetAndNoneToDetectNonTarget() {
		ANDClassificatorRunner runner = new ANDClassificatorRunner(yesNo, dirs);
		runner.setDataPatterns(patterns);
		runner.setLogsDirName("logs");
		ClassificationResultsMap results = new ClassificationResultsMap();

		runner.processAllSubDirs(results);

		// With one yes and one no, AND records a positive for the nonTarget folder and none for
		// the target folder.
		Assert.assertFalse(detected(results, TestsUtils.TARGET_DIR));
		Assert.assertTrue(detected(results, TestsUtils.NON_TARGET_DIR));
	}

	@Test
	public void testOrNeedsOneToDetectTargetAndAllToDetectNonTarget() {
		ORClassificatorRunner runner = new ORClassificatorRunner(yesNo, dirs);
		runner.setDataPatterns(patterns);
		runner.setLogsDirName("logs");
		ClassificationResultsMap results = new ClassificationResultsMap();

		runner.processAllSubDirs(results);

		// With the same split, OR records the opposite: a positive for the target folder and none
		// for the nonTarget folder.
		Assert.assertTrue(detected(results, TestsUtils.TARGET_DIR));
		Assert.assertFalse(detected(results, TestsUtils.NON_TARGET_DIR));
	}

	@Test
	public void testFailedClassificationLeavesNoResult() {
		List<Classificator> failYes = Arrays.asList(failing(), answering("yes", true));
		ANDClassificatorRunner and = new ANDClassificatorRunner(failYes, dirs);
		and.setDataPatterns(patterns);
		and.setLogsDirName("logs");
		ORClassificatorRunner or = new ORClassificatorRunner(failYes, dirs);
		or.setDataPatterns(patterns);
		or.setLogsDirName("logs");
		ClassificationResultsMap results = new ClassificationResultsMap();

		and.processAllSubDirs(results);
		or.processAllSubDirs(results);

		// A throwing classifier makes both runners store nothing, not even a negative entry.
		Assert.assertEquals(0, results.size());
	}

	@Test(expected = ClassifactionException.class)
	public void testMultiDataRunnerRefusesDirsWithOtherSubjects() throws Exception {
		new File(tmp.getRoot(), "noSubjects").mkdirs();
		// noSubjects holds no subject folders while the target folder holds s1, so getSubjects
		// must throw ClassifactionException.
		new MultiDataClassficatorRunner().getSubjects(tmp.getRoot().getPath(), new String[] { "noSubjects", TestsUtils.TARGET_DIR });
	}

	@Test(expected = IllegalArgumentException.class)
	public void testRunnerWithoutLogsDirIsRefused() {
		SimpleClassificatorRunner runner = new SimpleClassificatorRunner(yesNo, dirs);
		runner.setDataPatterns(patterns);
		// No logs folder name was set, so processAllSubDirs must throw IllegalArgumentException.
		runner.processAllSubDirs(new ClassificationResultsMap());
	}
}
