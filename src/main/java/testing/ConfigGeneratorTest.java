/*
 * Tests ConfigGenerator loaded from cfg.xml. generateConfigs writes one EMD config for each pair
 * of delta and stopping value into the set path, and storeCfg writes a single config to a given
 * file.
 */
package testing;

import hht.emd.EmpiricalModeDecomposition;
import hht.emd.sifting.extremes.locators.DeltaDifferenceExtrema;
import hht.emd.sifting.stoppingCriteria.CauchyConvergence;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigGeneratorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testWritesLoadableConfigForEachDeltaAndStopping() throws Exception {
		ConfigGenerator gen = ConfigGenerator.getConfigGenerator("configs//cfgGen//cfg.xml");
		gen.setDeltaValues(Arrays.asList(0.01, 0.1));
		gen.setStoppingCriteriaValues(Arrays.asList(0.05, 0.2, 0.3));
		gen.setPath(tmp.getRoot().getPath());

		gen.generateConfigs();

		// Two delta values times three stopping values give six files.
		Assert.assertEquals(6, tmp.getRoot().list().length);
		// The file name carries delta 0.1 and stopping value 0.2, with dots written as
		// underscores.
		File file = new File(tmp.getRoot(), "cauchy_d_0_1_c_0_2.xml");
		EmpiricalModeDecomposition emd = EmpiricalModeDecomposition.getEmd(file.getPath());
		Assert.assertEquals(0.2, ((CauchyConvergence) emd.getSifter().getStopSiftingCriteria()).getDeviationThreshold(), 0);
		DeltaDifferenceExtrema max = (DeltaDifferenceExtrema) emd.getExtremesLocator().getMaxLocator().getLocator();
		// Loading the file back checks that both values reached the EMD: the threshold on the
		// Cauchy stopper and the delta on the max locator.
		Assert.assertEquals("Improved Extreme Locator (delta=0.1)", max.getInfo());
		// The written XML must also carry a cauchy comment.
		Assert.assertTrue(FileUtils.readFileToString(file).contains("<!-- cauchy:"));
	}

	@Test
	public void testStoresIntoNewFolderOfAbsolutePath() throws Exception {
		ConfigGenerator gen = ConfigGenerator.getConfigGenerator("configs//cfgGen//cfg.xml");
		File out = new File(tmp.getRoot(), "new//cfg.xml");

		// Configs is an inner class, so it is made through gen. The folder new does not exist yet,
		// so storeCfg must create it for an absolute path.
		gen.storeCfg(gen.new Configs(), out.getAbsolutePath());

		Assert.assertTrue(out.isFile());
	}
}
