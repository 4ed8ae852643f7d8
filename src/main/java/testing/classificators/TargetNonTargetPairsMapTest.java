/*
 * Checks that TargetNonTargetPairsMap joins the results of a target data set with those of the
 * non-target set that shares its name prefix, scores each pair, and drops results that have no
 * partner.
 */
package testing.classificators;

import org.junit.Assert;
import org.junit.Test;

public class TargetNonTargetPairsMapTest {

	/**
	 * Stores one ClassificationResults per data name and names each detection by the data name
	 * plus its index, which keeps the entries distinct.
	 */
	private static void add(ClassificationResultsMap results, String dataName, boolean... detections) {
		ResultsDescription desc = new ResultsDescription(dataName, "cfg", "cl");
		ClassificationResults res = new ClassificationResults(desc);
		for (int i = 0; i < detections.length; i++) {
			res.addResult(dataName + i, detections[i]);
		}
		results.addNewResults(desc, res);
	}

	@Test
	public void testPairsTargetWithItsNonTarget() {
		ClassificationResultsMap results = new ClassificationResultsMap();
		add(results, "10_target", true, true, false);
		add(results, "10_nonTarget", false, true, false);
		add(results, "20_target", true);
		add(results, "20_nonTarget", false);
		TargetNonTargetPairsMap pairs = new TargetNonTargetPairsMap(results);

		pairs.makePairs("target", "nonTarget");

		Assert.assertEquals(2, pairs.size());
		TargetNonTargetPair pair = pairs.get(new ResultsDescription("10_", "cfg", "cl"));
		// two targets detected, two nonTargets rejected, out of six
		Assert.assertEquals(4, pair.getSuccessCount());
		Assert.assertEquals(4 / 6.0, pair.getRelativeSuccess(), 1e-12);
		// The 20_ pair scores 2/2 = 1, so the average over both pairs is (4/6 + 1) / 2, about
		// 0.833.
		Assert.assertEquals((4 / 6.0 + 1) / 2, new TargetNonTargetPairResults(pairs.values()).getAverageSuccess(), 1e-12);
	}

	@Test
	public void testLeavesOutResultsWithoutPartner() {
		ClassificationResultsMap results = new ClassificationResultsMap();
		add(results, "10_target", true);
		add(results, "20_target", true);
		add(results, "20_nonTarget", false);
		add(results, "30_nonTarget", false);
		TargetNonTargetPairsMap pairs = new TargetNonTargetPairsMap(results);

		pairs.makePairs("target", "nonTarget");

		// Only 20_ has both a target and a nonTarget entry, while 10_ and 30_ each lack their
		// partner.
		Assert.assertEquals(1, pairs.size());
		Assert.assertTrue(pairs.containsKey(new ResultsDescription("20_", "cfg", "cl")));
	}
}
