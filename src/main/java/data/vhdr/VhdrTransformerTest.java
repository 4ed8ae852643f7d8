/*
 * Tests VhdrTransformer on a small BrainVision recording written by writeRecording. Epochs are cut
 * at stimulus markers, averaged by marker type and stored as text by SaveToTxtFilter under the
 * folder that getTransformer sets. TargetsIdentifier is also tested on its own with types of equal
 * count, and collectEpochs with a channel the header lacks.
 */
package data.vhdr;

import Utils.BeanUtils;
import Utils.tests.TestsUtils;

import data.MatrixReader;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VhdrTransformerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Samples in each stored epoch; the averaged target row is compared against an array of this
	 * length.
	 */
	private static final int EPOCH = 1024;
	/**
	 * Frames between markers. Because it exceeds EPOCH, the 1024 frames after one marker never
	 * reach the next one.
	 */
	private static final int SPACING = 1100;
	/**
	 * Three S  2 markers, at 0, 3 and 6, and five S  4 markers.
	 */
	private static final String[] MARKERS = { "S  2", "S  4", "S  4", "S  2", "S  4", "S  4", "S  2", "S  4" };

	/**
	 * Writes a recording of channels Fz and Cz (INT_16, resolution 0.5) with a New Segment marker
	 * and MARKERS. On Cz the k-th epoch holds k + 10, and a target epoch rises by 40 after its
	 * 100th sample; Fz holds 1000 throughout.
	 */
	private void writeRecording(File dir) throws IOException {
		dir.mkdirs();
		// SPACING frames for each marker: 8 * 1100 = 8800 frames.
		int frames = MARKERS.length * SPACING;
		// Each frame holds two little-endian 16-bit samples, Fz then Cz, hence 4 bytes a frame.
		ByteBuffer data = ByteBuffer.allocate(frames * 4).order(ByteOrder.LITTLE_ENDIAN);
		StringBuilder vmrk = new StringBuilder("Brain Vision Data Exchange Marker File, Version 1.0\n[Marker Infos]\n"
				+ "Mk1=New Segment,,1,1,0\n");
		for (int k = 0; k < MARKERS.length; k++) {
			vmrk.append("Mk" + (k + 2) + "=Stimulus," + MARKERS[k] + "," + (k * SPACING + 1) + ",1,0\n");
			for (int i = 0; i < SPACING; i++) {
				// For example, target k = 3 gives 13 for samples 0 to 99 and 53 after them, while
				// nonTarget k = 1 gives 11 throughout.
				double cz = k + 10 + (MARKERS[k].equals("S  2") && i >= 100 ? 40 : 0);
				// The stored raw value is the microvolt value divided by the 0.5 resolution, so
				// Fz's 2000 reads as 1000 and a Cz value of 13 is stored as 26.
				data.putShort((short) 2000).putShort((short) (cz * 2));
			}
		}
		FileUtils.writeByteArrayToFile(new File(dir, "rec.eeg"), data.array());
		FileUtils.writeStringToFile(new File(dir, "rec.vmrk"), vmrk.toString());
		FileUtils.writeStringToFile(new File(dir, "rec.vhdr"), "Brain Vision Data Exchange Header File Version 1.0\n"
				+ "[Common Infos]\nDataFile=rec.eeg\nMarkerFile=rec.vmrk\nNumberOfChannels=2\n"
				+ "[Binary Infos]\nBinaryFormat=INT_16\n[Channel Infos]\nCh1=Fz,,0.5,uV\nCh2=Cz,,0.5,uV\n");
	}

	private static VhdrTransformer getTransformer(String bean, File resultPath) {
		// readBean returns null for an id missing from the XML, and the filter loop below would
		// then fail.
		VhdrTransformer vhdr = BeanUtils.readBean(VhdrTransformer.class, "configs//data//vhdrTransform.xml", bean);
		// Only the SaveToTxtFilter instances are redirected, so their output lands in the
		// temporary folder and not at the path set in the XML.
		for (StoreEpochsFilter filter : vhdr.getFilters()) {
			if (filter instanceof SaveToTxtFilter) {
				((SaveToTxtFilter) filter).setResultPath(resultPath.getPath());
			}
		}
		return vhdr;
	}

	@Test
	public void testAveragesFirstEpochsOfEachTypeOnCz() throws Exception {
		File raw = tmp.newFolder("raw");
		writeRecording(new File(raw, "subject"));
		File newData = new File(tmp.getRoot(), "newData");

		// processAllInDir is given the raw folder, while the recording lies in its subject
		// subfolder; the results appear under newData/subject00.
		getTransformer("trans_2_Cz_b", newData).processAllInDir(raw.getPath());

		File subject = new File(newData, "subject00");
		// Exactly two files, the target average and the nonTarget average, must be written.
		Assert.assertEquals(2, subject.list().length);
		MatrixReader mr = new MatrixReader();
		// targets 0 and 3 average to 0, then 40 after the baseline; nonTargets 1 and 2 to 0
		double[] target = mr.readFromFile(subject + "//2_Cz_baseline_ep[000]_target.txt", true).getRow(0);
		double[] expected = new double[EPOCH];
		// Indices 100 to 1023 hold 40, and the first 100 stay 0.
		Arrays.fill(expected, 100, EPOCH, 40);
		Assert.assertArrayEquals(expected, target, 1e-9);
		double[] nonTarget = mr.readFromFile(subject + "//2_Cz_baseline_ep[000]_nonTarget.txt", true).getRow(0);
		TestsUtils.assertWithFilledArray(0, nonTarget);
	}

	@Test
	public void testTypesOfEqualCountBecomeTargetAndNonTarget() throws Exception {
		MultipleStoredEpochs epochs = new MultipleStoredEpochs();
		for (String type : new String[] { "S  2", "S  4", "S  2", "S  4" }) {
			// S  2 epochs hold 1 and S  4 epochs hold 2, with two of each, so neither type
			// outnumbers the other.
			epochs.addEpoch(type, "", new double[] { type.equals("S  2") ? 1 : 2 });
		}

		new TargetsIdentifier("target", "nonTarget").apply(epochs);

		Assert.assertEquals(new HashSet<String>(Arrays.asList("target", "nonTarget")), epochs.keySet());
		// Even when the counts tie, the two groups must be distinct objects.
		Assert.assertNotSame(epochs.get("target"), epochs.get("nonTarget"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void testUnknownChannelIsRefused() throws Exception {
		File raw = tmp.newFolder("raw");
		// Here the recording goes straight into raw, so rec.vhdr sits at the top of that folder.
		writeRecording(raw);
		// The header names only Fz and Cz, so asking for Pz must raise IllegalArgumentException.
		new VhdrTransformer().collectEpochs(raw + "//rec.vhdr", "Pz", "rec");
	}
}
