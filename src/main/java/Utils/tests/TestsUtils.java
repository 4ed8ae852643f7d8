package Utils.tests;

import Utils.DoubleArray;
import Utils.Matrix;

import aldeTia.Generator;
import aldeTia.SinusGenerator;

import data.MatrixWriter;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;

public class TestsUtils {
	/**
	 * Assert that array is filled with specified value.
	 * 
	 * @param val
	 * @param array
	 */
	public static void assertWithFilledArray(double val, double[] array) {
		// Builds an expected array of the same length filled with val and compares exactly.
		Assert.assertArrayEquals(DoubleArray.getFilledArray(val, array.length), array,
				0.0);
	}

	/**
	 * Sum of 5 Hz, 40 Hz and 120 Hz sines sampled at 1000 Hz.
	 */
	public static double[] getTestingSignal(int samples) {
		Generator gen = new Generator(new SinusGenerator(10, 5, 0));
		gen.addSignalGenerator(new SinusGenerator(3, 40, 0));
		gen.addSignalGenerator(new SinusGenerator(1, 120, 0));
		return gen.getSignalSamplesArray(1000, samples)[1];
	}

	/**
	 * Writes the values one a line, as the signal files are written.
	 */
	public static File writeColumn(File file, double[] values) throws IOException {
		new MatrixWriter().storeAsText(file.getPath(), Matrix.createMatrix(Arrays.asList(values), true));
		return file;
	}

	/**
	 * Asserts that the values never turn, within the tolerance of rounding.
	 */
	public static void assertMonotonic(double[] values, double tolerance) {
		double sign = Math.signum(values[values.length - 1] - values[0]);
		for (int i = 1; i < values.length; i++) {
			Assert.assertTrue("turns at " + i, sign * (values[i] - values[i - 1]) >= -tolerance);
		}
	}

	public static final String TARGET_DIR = "10_Cz_baseline_ep[000]_target";
	public static final String NON_TARGET_DIR = "10_Cz_baseline_ep[000]_nonTarget";

	/**
	 * Writes the results of one EMD config as HhtDataRunner leaves them: for each subject the
	 * target folder holds an ERP (a 3 Hz IMF with a peak of 10 at sample 300), the nonTarget
	 * folder none (the 3 Hz IMF stays at 0.2); both hold a 40 Hz IMF of amplitude 1.
	 */
	public static File writeHhtResults(File cfgDir, String... subjects) throws IOException {
		for (String subject : subjects) {
			writeHhtResult(new File(cfgDir, TARGET_DIR + "//" + subject), true);
			writeHhtResult(new File(cfgDir, NON_TARGET_DIR + "//" + subject), false);
		}
		return cfgDir;
	}

	private static void writeHhtResult(File dir, boolean erp) throws IOException {
		int n = 1024;
		double[][] imfs = new double[2][n];
		double[][] ampl = new double[2][n];
		double[][] freq = new double[2][n];
		for (int i = 0; i < n; i++) {
			imfs[0][i] = Math.sin(2 * Math.PI * 40 * i / 1000.0);
			imfs[1][i] = erp ? 10 * Math.exp(-Math.pow((i - 300) / 50.0, 2)) : 0.2 * Math.sin(2 * Math.PI * 3 * i / 1000.0);
			ampl[0][i] = 1;
			ampl[1][i] = erp ? imfs[1][i] : 0.2;
			freq[0][i] = 40;
			freq[1][i] = 3;
		}
		dir.mkdirs();
		MatrixWriter mw = new MatrixWriter();
		mw.storeAsText(dir + "//imfs.txt", new Matrix(imfs).transpose());
		mw.storeAsText(dir + "//imfs_all_map_ampl.txt", new Matrix(ampl));
		mw.storeAsText(dir + "//imfs_all_map_freq.txt", new Matrix(freq));
		FileUtils.writeStringToFile(new File(dir, "itCount.log"), (erp ? 30 : 20) + "\n");
	}
}
