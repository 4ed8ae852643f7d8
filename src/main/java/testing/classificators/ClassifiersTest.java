/*
 * Loads classifiers by id from classifiers.xml and runs them on HHT results that
 * TestsUtils.writeHhtResults writes for subject00 before each test. assertSeparates expects a yes
 * for the target subject folder and a no for the nonTarget one.
 */
package testing.classificators;

import Utils.BeanUtils;
import Utils.tests.TestsUtils;

import java.io.File;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each classifier of the shipped classifiers.xml finds the ERP in the target results and none in
 * the nonTarget ones.
 */
public class ClassifiersTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File cfgDir;

	@Before
	public void setUp() throws Exception {
		// cfgDir is the returned results folder, which holds the target and nonTarget folders.
		cfgDir = TestsUtils.writeHhtResults(tmp.getRoot(), "subject00");
	}

	private void assertSeparates(String id) throws ClassifactionException {
		// readBean returns null for an unknown id, which would make the next line throw
		// NullPointerException.
		Classificator cl = BeanUtils.readBean(Classificator.class, "configs//classification//classifiers.xml", id);
		Assert.assertTrue(cl.containsERP(cfgDir + "//" + TestsUtils.TARGET_DIR + "//subject00"));
		Assert.assertFalse(cl.containsERP(cfgDir + "//" + TestsUtils.NON_TARGET_DIR + "//subject00"));
	}

	@Test
	public void testFreqAmplTreshold() throws Exception {
		assertSeparates("freqAmpl");
	}

	@Test
	public void testWeightClassificator() throws Exception {
		assertSeparates("weight");
	}

	@Test
	public void testWindowClassificator() throws Exception {
		assertSeparates("window");
	}

	@Test
	public void testProbabilityClassifier() throws Exception {
		assertSeparates("probability");
	}

	@Test
	public void testExtremeSingleClassificator() throws Exception {
		assertSeparates("extremeSingle");
	}

	@Test
	public void testExtremeMultipleClassificator() throws Exception {
		// extremeMultiple is a MultiDataClassificator, which takes the results folder, the data
		// folder names and the subject separately, not one subject path.
		MultiDataClassificator cl = BeanUtils.readBean(MultiDataClassificator.class, "configs//classification//classifiers.xml",
				"extremeMultiple");
		Assert.assertTrue(cl.containsErp(cfgDir.getPath(), new String[] { TestsUtils.TARGET_DIR }, "subject00"));
		Assert.assertFalse(cl.containsErp(cfgDir.getPath(), new String[] { TestsUtils.NON_TARGET_DIR }, "subject00"));
	}

	@Test(expected = ClassifactionException.class)
	public void testMissingResultsFailTheClassification() throws Exception {
		// The results root is not a subject folder, so containsERP must throw
		// ClassifactionException.
		BeanUtils.readBean(Classificator.class, "configs//classification//classifiers.xml", "freqAmpl").containsERP(
				cfgDir.getPath());
	}
}
