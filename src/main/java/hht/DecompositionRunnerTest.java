package hht;

import Utils.tests.TestsUtils;

import hht.emd.sifting.IterationCountLimitExceededException;
import hht.emd.sifting.IterationCounter;
import hht.memd.MultivariateEMD;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class DecompositionRunnerTest {

	/**
	 * Three channels of the same sines in different mixtures.
	 */
	private static double[][] getSignal() {
		double[] sines = TestsUtils.getTestingSignal(512);
		double[][] signal = new double[3][sines.length];
		for (int channel = 0; channel < signal.length; channel++) {
			for (int i = 0; i < sines.length; i++) {
				signal[channel][i] = sines[i] * (channel + 1) + Math.sin(i / (10.0 + channel));
			}
		}
		return signal;
	}

	@Test
	public void testImfsAndResidueSumBackToEachChannel() throws Exception {
		double[][] signal = getSignal();
		double[][] original = getSignal();

		List<double[][]> imfs = new DecompositionRunner().runMemdWithDefaultCfg(signal);

		Assert.assertTrue(imfs.size() > 2);
		for (int channel = 0; channel < original.length; channel++) {
			for (int i = 0; i < original[channel].length; i++) {
				double sum = 0;
				for (double[][] imf : imfs) {
					sum += imf[channel][i];
				}
				Assert.assertEquals(original[channel][i], sum, 1e-9);
			}
		}
	}

	@Test
	public void testMaxImfsIsTheImfCount() throws Exception {
		DecompositionRunner runner = new DecompositionRunner();
		runner.setMaxImfs(2);
		List<double[][]> imfs = runner.runMemdFromCfg("configs//memd//testMemdCfgEF1.xml", getSignal());
		// two IMFs and the residue
		Assert.assertEquals(3, imfs.size());
	}

	@Test(expected = IllegalArgumentException.class)
	public void testMissingCfgFileIsRefused() throws Exception {
		new DecompositionRunner().runMemdFromCfg("configs//memd//missing.xml", getSignal());
	}

	@Test(expected = IterationCountLimitExceededException.class)
	public void testIterationLimitStopsSifting() throws Exception {
		MultivariateEMD memd = MultivariateEMD.getMemd("configs//memd//testMemdCfgEF1.xml");
		memd.getSifter().setIterationCounter(new IterationCounter(2));
		double[][] signal = getSignal();
		new DecompositionRunner().runMemd(memd.getSifter(), memd.getExtremesLocator(), memd.getVectorGenerator(), signal);
	}
}
