package data.vhdr;

/**
 * This interface defines methods to apply filters on some epochs.
 * 
 * 
 */
public interface StoreEpochsFilter {

	/**
	 * Method to apply the filter on epochs
	 * 
	 * @param epochs
	 * @return
	 * @throws InvalidEpoch
	 */
	public MultipleStoredEpochs apply(MultipleStoredEpochs epochs)
			throws InvalidEpoch;

}
