/*
 * Tests DecompositionRunner's multivariate EMD on mixtures of test sines. The IMFs plus the
 * residue must add back to each input channel, maxImfs must bound the IMF count, and a missing
 * config or too low an iteration limit must fail. The evaluating and Cauchy stopping criteria are
 * also checked directly.
 */
package hht;

import Utils.tests.TestsUtils;

import hht.emd.sifting.IterationCountLimitExceededException;
import hht.emd.sifting.IterationCounter;
import hht.emd.sifting.stoppingCriteria.CauchyConvergence;
import hht.memd.MultivariateEMD;
import hht.memd.sifting.stoppingCriteria.MultivariateCauchyConvergence;
import hht.memd.sifting.stoppingCriteria.MultivariateEvaluatingFunction;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class DecompositionRunnerTest {

	/**
	 * Three channels of the same sines in different mixtures.
	 */
	private static double[][] getSignal() {
		return getSignal(3);
	}

	private static double[][] getSignal(int channels) {
		double[] sines = TestsUtils.getTestingSignal(512);
		double[][] signal = new double[channels][sines.length];
		for (int channel = 0; channel < signal.length; channel++) {
			for (int i = 0; i < sines.length; i++) {
				// Channel c scales the shared sines by c + 1 and adds a sine with a period of
				// 2π(10 + c) samples, so the channels differ but share components.
				signal[channel][i] = sines[i] * (channel + 1) + Math.sin(i / (10.0 + channel));
			}
		}
		return signal;
	}

	private static void assertSumBackToEachChannel(double[][] original, List<double[][]> imfs) {
		// More than two entries means at least two IMFs plus the residue, so a near-empty
		// decomposition cannot pass.
		Assert.assertTrue(imfs.size() > 2);
		for (int channel = 0; channel < original.length; channel++) {
			for (int i = 0; i < original[channel].length; i++) {
				double sum = 0;
				for (double[][] imf : imfs) {
					// Each list entry is indexed by channel, then sample.
					sum += imf[channel][i];
				}
				// The sum must restore the input to within 1e-9, so sifting may neither lose nor
				// add signal.
				Assert.assertEquals(original[channel][i], sum, 1e-9);
			}
		}
	}

	@Test
	public void testImfsAndResidueSumBackToEachChannel() throws Exception {
		// Two getSignal() calls build equal arrays, so the comparison holds even if the runner
		// changes its input in place.
		assertSumBackToEachChannel(getSignal(), new DecompositionRunner().runMemdWithDefaultCfg(getSignal()));
	}

	@Test
	public void testTwoChannelsAreDecomposed() throws Exception {
		assertSumBackToEachChannel(getSignal(2), new DecompositionRunner().runMemdWithDefaultCfg(getSignal(2)));
	}

	@Test
	public void testEvaluatingFunctionTakesModeWithSmallMeanForImf() {
		MultivariateEvaluatingFunction function = new MultivariateEvaluatingFunction();
		function.addValuesFromChannel(new double[] { 1, 1, 1, 1 });
		function.addValuesFromDirection(new double[1][4]);
		function.processValues(null, 1);

		// With the same prepared values, a first sample of 0.9 fails the IMF check while 0.05
		// passes it.
		function.calculateAll(new double[][] { { 0.9, 0, 0, 0 } });
		Assert.assertFalse("a sample above the threshold", function.isImf());
		function.calculateAll(new double[][] { { 0.05, 0, 0, 0 } });
		Assert.assertTrue(function.isImf());
	}

	@Test
	public void testCauchyCriterionSiftsUntilEveryChannelConverges() throws Exception {
		MultivariateEMD memd = MultivariateEMD.getMemd("configs//memd//testMemdCfgEF1.xml");
		// After the run, every stopper this criterion holds must report an IMF, so sifting may not
		// stop while any of them is unmet.
		MultivariateCauchyConvergence cauchy = new MultivariateCauchyConvergence(3, 0.2);
		// This criterion replaces the one read from the config, on the same sifter that runMemd
		// then uses.
		memd.getSifter().setStopSiftingCriteria(cauchy);

		new DecompositionRunner().runMemd(memd.getSifter(), memd.getExtremesLocator(), memd.getVectorGenerator(), getSignal());

		for (CauchyConvergence stopper : cauchy.getStoppers()) {
			Assert.assertTrue(stopper.isImf());
		}
	}

	@Test
	public void testMaxImfsIsTheImfCount() throws Exception {
		DecompositionRunner runner = new DecompositionRunner();
		// A maxImfs of 2 yields three entries: the two IMFs and the residue.
		runner.setMaxImfs(2);
		List<double[][]> imfs = runner.runMemdFromCfg("configs//memd//testMemdCfgEF1.xml", getSignal());
		// two IMFs and the residue
		Assert.assertEquals(3, imfs.size());
	}

	@Test(expected = IllegalArgumentException.class)
	public void testMissingCfgFileIsRefused() throws Exception {
		// The path names no file, and runMemdFromCfg must reject it with IllegalArgumentException.
		new DecompositionRunner().runMemdFromCfg("configs//memd//missing.xml", getSignal());
	}

	@Test(expected = IterationCountLimitExceededException.class)
	public void testIterationLimitStopsSifting() throws Exception {
		MultivariateEMD memd = MultivariateEMD.getMemd("configs//memd//testMemdCfgEF1.xml");
		// A limit of two iterations is too low for this signal, so sifting must throw
		// IterationCountLimitExceededException.
		memd.getSifter().setIterationCounter(new IterationCounter(2));
		double[][] signal = getSignal();
		new DecompositionRunner().runMemd(memd.getSifter(), memd.getExtremesLocator(), memd.getVectorGenerator(), signal);
	}
}
