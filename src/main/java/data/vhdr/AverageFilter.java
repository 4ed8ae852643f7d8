/*
 * Averages the epochs of each type in groups of epochsCount and returns a new MultipleStoredEpochs
 * holding one averaged StoredEpochs per type. apply decides how many epochs each type may use.
 * countAverage walks the groups within that range. getMean sums one group element by element,
 * optionally after baseline correction, and divides by the group size. Only the first group is
 * averaged unless createMultipleAverages is set.
 */
package data.vhdr;

import Utils.DoubleArray;

import java.util.Arrays;

import org.apache.commons.math.linear.ArrayRealVector;

public class AverageFilter implements StoreEpochsFilter {

	/**
	 * Number of points, which are taken for baseline correction.
	 */
	private int averageLength;
	/**
	 * Number of epochs, which create one signal. (Keeps the amount epochs for
	 * counting average).
	 */
	private int epochsCount;

	private boolean correctBaseline = false;
	/**
	 * When false, countAverage stops after the first group, so each type yields at most one
	 * averaged epoch.
	 */
	private boolean createMultipleAverages = false;
	/**
	 * When set, every type uses only as many epochs as the smallest type
	 * contains.
	 */
	private boolean forceEqualCount = true;

	public AverageFilter() {

	}

	@Override
	public MultipleStoredEpochs apply(MultipleStoredEpochs multiEpochs)
			throws InvalidEpoch {
		MultipleStoredEpochs newEpochs = new MultipleStoredEpochs();

		// Smallest epoch count over all types; it caps every type when forceEqualCount is set,
		// e.g. sizes 3 and 4 give 3.
		int minSize = multiEpochs.getMinSize();

		for (String key : multiEpochs.keySet()) {
			int useSize = multiEpochs.get(key).size();
			if (forceEqualCount) {
				useSize = minSize;
			}
			StoredEpochs newEp = countAverage(multiEpochs.get(key), useSize);
			newEpochs.setEpoch(newEp);
		}
		return newEpochs;
	}

	protected StoredEpochs countAverage(StoredEpochs ep, int useSize)
			throws InvalidEpoch {
		StoredEpochs meanEp = StoredEpochs.getStoredEpochsSameCfgNoData(ep);

		// A group starting at i is taken only while it fits wholly within useSize: useSize 4 with
		// epochsCount 2 gives groups at 0 and 2, while useSize 3 gives only the one at 0.
		for (int i = 0; i + epochsCount <= useSize; i = i + epochsCount) {
			// Skips groups that would run past the stored epochs when useSize exceeds ep.size(),
			// instead of letting getMean throw.
			if (i + epochsCount <= ep.size()) {
				double[] mean = getMean(ep, i, epochsCount);
				meanEp.addEpoch(mean);
			}
			if (!createMultipleAverages) {
				break;
			}
		}
		return meanEp;
	}

	protected double[] getMean(StoredEpochs ep, int fromEpoch, int epochsCount)
			throws InvalidEpoch {
		ArrayRealVector mean = null;
		if (ep.size() < (epochsCount + fromEpoch)) {
			throw new InvalidEpoch(
					"StoredEpochs doesn't contains enough epochs, to create average "
							+ ep);
		}
		for (int i = fromEpoch; i < (fromEpoch + epochsCount); i++) {
			double[] epoch = ep.get(i);
			ArrayRealVector add;
			if (correctBaseline) {
				add = correctBaseline(epoch, averageLength);
			} else {
				add = new ArrayRealVector(epoch);
			}
			if (mean == null) {
				mean = new ArrayRealVector(add);
			} else {
				mean = mean.add(add);
			}
		}
		// Turns the sum into the mean; e.g. epochs filled with 1 and 3 sum to 4, and dividing by 2
		// gives 2.
		mean.mapDivideToSelf(epochsCount);
		return mean.getData();
	}

	/**
	 * Subtracts the mean of the first averageLength values from the whole
	 * signal.
	 */
	public static ArrayRealVector correctBaseline(double[] in, int averageLength) {
		// Mean of the first averageLength samples; e.g. {1, 7, 1, 1, ...} with length 3 gives 3,
		// so the result is {-2, 4, -2, -2, ...}.
		DoubleArray da = new DoubleArray(Arrays.copyOf(in, averageLength));
		double mean = da.getMean();
		ArrayRealVector vec = new ArrayRealVector(in);
		vec.mapSubtractToSelf(mean);
		return vec;
	}

	public final int getAverageLength() {
		return averageLength;
	}

	public final void setAverageLength(int averageLength) {
		this.averageLength = averageLength;
	}

	public final int getEpochsCount() {
		return epochsCount;
	}

	public final void setEpochsCount(int epochsCount) {
		this.epochsCount = epochsCount;
	}

	public final boolean isCorrectBaseline() {
		return correctBaseline;
	}

	public final void setCorrectBaseline(boolean correctBaseline) {
		this.correctBaseline = correctBaseline;
	}

	public final boolean isCreateMultipleAverages() {
		return createMultipleAverages;
	}

	public final void setCreateMultipleAverages(boolean multipleAverages) {
		this.createMultipleAverages = multipleAverages;
	}

	public final boolean isForceEqualCount() {
		return forceEqualCount;
	}

	public final void setForceEqualCount(boolean forceEqualCount) {
		this.forceEqualCount = forceEqualCount;
	}
}
