/*
 * Checks that ImfMapToSignalPdf, given a folder of IMF maps, writes one signal PDF for each map
 * name into that folder. Before the run, the test puts imfs.txt in the folder's parent.
 */
package data;

import Utils.Matrix;

import java.io.File;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImfMapToSignalPdfTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testChartsAmplitudeAndFrequencyOfEachMap() throws Exception {
		File maps = tmp.newFolder("imfs_maps");
		MatrixWriter mw = new MatrixWriter();
		// The map, frequency and amplitude files all hold this one row of four values, as many
		// values as imfs.txt has rows.
		Matrix row = new Matrix(new double[][] { { 1, 2, 3, 2 } });
		mw.storeAsText(tmp.getRoot() + "//imfs.txt", new Matrix(new double[][] { { 1, 2 }, { 2, 1 }, { 3, 0 }, { 2, 1 } }));
		for (String name : new String[] { "imf_map_0", "imf_map_1" }) {
			for (String suffix : new String[] { ".txt", "_freq.txt", "_ampl.txt" }) {
				mw.storeAsText(maps + "//" + name + suffix, row);
			}
		}

		ImfMapToSignalPdf.main(new String[] { maps.getPath() });

		Assert.assertTrue(new File(maps, "imf_map_0_signal.pdf").isFile());
		Assert.assertTrue(new File(maps, "imf_map_1_signal.pdf").isFile());
		// Six text files plus the two PDFs make eight, so nothing else may be written into the
		// maps folder.
		Assert.assertEquals(8, maps.list().length);
	}
}
