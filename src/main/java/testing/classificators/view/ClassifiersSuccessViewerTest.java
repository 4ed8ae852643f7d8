/*
 * Checks that the viewer gathers the success values from result pages in a data folder, filters
 * them through the configured exclusions and patterns, and writes tables into a results folder
 * with links back to the pages. setUp writes four pages and configures the viewer, and each test
 * may change the results folder or the patterns before calling run.
 */
package testing.classificators.view;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassifiersSuccessViewerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ClassifiersSuccessViewer viewer;

	private void writeResult(String name, String body) throws Exception {
		FileUtils.writeStringToFile(new File(tmp.getRoot(), name), "<html><body>" + body + "</body></html>");
	}

	@Before
	public void setUp() throws Exception {
		// The four pages cover a comma decimal, a success span preceded by another span, a plain
		// value, and a page with no success span at all.
		writeResult("cfg_10_freqAmpl.html", "<p>Average success: <span id=\"success\">0,5</span></p>");
		writeResult("cfg_10_window.html", "<span id=\"other\">0.1</span><span id=\"success\">1.0</span>");
		writeResult("cfg_10_weight.html", "<span id=\"success\">0.75</span>");
		writeResult("cfg_10_probability.html", "<p>no value</p>");
		viewer = ClassifiersSuccessViewer.getClassifiersSuccessViewer("configs//classification//resultsViewStupidExcluded.xml");
		viewer.setDataDir(tmp.getRoot().getPath());
		viewer.setResultsDir(tmp.getRoot() + "//view");
	}

	@Test
	public void testTablesSuccessOfResultsNotExcluded() throws Exception {
		viewer.run();

		String table = FileUtils.readFileToString(new File(tmp.getRoot(), "view//allResults.html"));
		// 0.75 is (0.5 + 1.0) / 2, so freqAmpl's 0,5 must be read as 0.5 and window's success span
		// must be read rather than its 0.1.
		Assert.assertTrue(table.contains("Average success: 0.75"));
		// highest first, linked from the view folder
		Assert.assertTrue(table.indexOf("../cfg_10_window.html") < table.indexOf("../cfg_10_freqAmpl.html"));
		Assert.assertFalse(table.contains("weight"));
		Assert.assertFalse(table.contains("probability"));
	}

	@Test
	public void testLinksFromResultsDirGivenWithTrailingSeparator() throws Exception {
		// Even with a trailing separator on the results folder, the links must keep the plain
		// ../name form checked below.
		viewer.setResultsDir(tmp.getRoot() + "//view//");

		viewer.run();

		String table = FileUtils.readFileToString(new File(tmp.getRoot(), "view//allResults.html"));
		Assert.assertTrue(table.contains("href=\"../cfg_10_window.html\""));
	}

	@Test
	public void testTablesEachPatternApart() throws Exception {
		viewer.setPatterns(Arrays.asList(new Value(".*window.*", "window")));

		viewer.run();

		String table = FileUtils.readFileToString(new File(tmp.getRoot(), "view//window.html"));
		// Only the window page matches the pattern, so its 1.0 is the whole average.
		Assert.assertTrue(table.contains("Average success: 1.0"));
		Assert.assertFalse(table.contains("freqAmpl"));
	}
}
