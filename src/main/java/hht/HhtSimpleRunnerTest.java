/*
 * Runs HhtSimpleRunner end to end on a test signal in a temporary folder, once through main with
 * string arguments and once through runHht with a ResultsConfigs. It checks that imfs.txt holds
 * one row per sample and one column per IMF, and that the IMFs leave a monotonic trend. It also
 * checks which maps, charts and batch files are written.
 */
package hht;

import Utils.Matrix;
import Utils.tests.TestsUtils;

import com.lowagie.text.pdf.PdfReader;

import data.MatrixReader;
import data.ResultsConfigs;

import java.io.File;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HhtSimpleRunnerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testDecomposesSignalFileIntoImfsAndTrend() throws Exception {
		double[] signal = TestsUtils.getTestingSignal(1024);
		File data = TestsUtils.writeColumn(tmp.newFile("signal.txt"), signal);
		File results = new File(tmp.getRoot(), "results");

		// The arguments are the results folder, the EMD config, the signal file, then 1000 and
		// 1024; 1024 equals the sample count, and runHht gets the same 1000.
		HhtSimpleRunner.main(new String[] { results.getPath(), "configs//emd//CauchyCfg4.xml", data.getPath(), "1000", "1024" });

		Matrix imfs = new MatrixReader().readFromFile(results + "//imfs.txt", false);
		// One row per sample, so 1024 samples give 1024 rows.
		Assert.assertEquals(1024, imfs.getRowDimension());
		Assert.assertTrue("a sum of sines gives several IMFs", imfs.getColumnDimension() > 2);
		// What the IMFs leave of the signal is its trend, with no extreme left.
		double[] residue = new double[signal.length];
		for (int i = 0; i < signal.length; i++) {
			residue[i] = signal[i];
			for (double imfValue : imfs.getRow(i)) {
				residue[i] -= imfValue;
			}
		}
		// Within a tolerance of 1e-6, the leftover must never change direction.
		TestsUtils.assertMonotonic(residue, 1e-6);
		for (String name : new String[] { "originalSignal.pdf", "imfs_all_map.txt", "imfs_all_map_ampl.txt",
				"imfs_all_map_freq.txt", "imfs_maps//imf_map_0.txt", "createImfsPdf.bat", "imfs_maps//createAllMaps.bat" }) {
			Assert.assertTrue(name, new File(results, name).isFile());
		}
		// CauchyCfg4.xml has no ResultsConfigs, so the default one leaves the IMF charts out.
		Assert.assertFalse(new File(results, "imfs.pdf").exists());
	}

	@Test
	public void testWritesImfsPdfFromTheResultsFolder() throws Exception {
		double[] signal = TestsUtils.getTestingSignal(512);
		double[] xVals = new double[signal.length];
		for (int i = 0; i < xVals.length; i++) {
			// The x values are the sample indices 0 to 511.
			xVals[i] = i;
		}
		ResultsConfigs cfg = new ResultsConfigs();
		// Only with this flag set is imfs.pdf written, unlike with the default config of the first
		// test.
		cfg.setGenImfsToSginalPdf(true);
		File results = new File(tmp.getRoot(), "results");

		HhtSimpleRunner.runHht(results.getPath(), "configs//emd//CauchyCfg4.xml", xVals, signal, 1000, cfg);

		int imfsCount = new MatrixReader().readFromFile(results + "//imfs.txt", false).getColumnDimension();
		// The column count read back sets the expected page height.
		PdfReader pdf = new PdfReader(results + "//imfs.pdf");
		// one chart of 500 points a column
		Assert.assertEquals(imfsCount * 500, pdf.getPageSize(1).getHeight(), 0);
	}
}
