/*
 * Runs the classification set up in an XML configuration on HHT results written to a temporary
 * folder, then checks the HTML report it produces. Before run is called, each runner is pointed at
 * the generated data folder and the storage is redirected into the temporary folder, so every
 * output lands there.
 */
package testing.classificators;

import Utils.tests.TestsUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RunClassificationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testEachRunnerSeparatesTargetsFromNonTargets() throws Exception {
		List<String> dirs = Arrays.asList(TestsUtils.writeHhtResults(tmp.newFolder("CauchyCfg4"), "subject00", "subject01").getPath());
		RunClassification run = RunClassification.getFromCfg("configs//classification//classificationRun.xml");
		for (ClassificatorRunner runner : run.getRunners()) {
			// Any runner that is none of the first three types is cast to
			// MultiDataClassficatorRunner, so a configuration holding another runner type fails
			// here with a ClassCastException.
			if (runner instanceof SimpleClassificatorRunner) {
				((SimpleClassificatorRunner) runner).setDirs(dirs);
			} else if (runner instanceof ANDClassificatorRunner) {
				((ANDClassificatorRunner) runner).setDirs(dirs);
			} else if (runner instanceof ORClassificatorRunner) {
				((ORClassificatorRunner) runner).setDirs(dirs);
			} else {
				((MultiDataClassficatorRunner) runner).setDataPath(dirs);
				((MultiDataClassficatorRunner) runner).setLogsDir(tmp.getRoot() + "//logs");
			}
		}
		File html = new File(tmp.getRoot(), "classificationRun.html");
		((HtmlStorage) run.getStorage()).setResultFilename(html.getPath());

		run.run();

		String result = FileUtils.readFileToString(html);
		Assert.assertTrue(result.contains("<span id=\"success\">1.0</span>"));
		for (String id : new String[] { "freqAmpl", "weight", "window", "probability", "extremeSingle", "extremeMultiple",
				"freqAmpl\nextremeSingle", "window\nprobability" }) {
			// The row starts with the data folder name, which is the temporary folder created
			// above, and combined classifiers appear as their ids joined by a newline.
			Assert.assertTrue(id, result.contains("CauchyCfg4</td><td>" + id + "</td><td>2/2</td><td>2/2</td>"));
		}
	}
}
