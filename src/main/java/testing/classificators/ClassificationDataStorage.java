package testing.classificators;

/**
 * Writes out a finished results map.
 */
public interface ClassificationDataStorage {

	/**
	 * Stores classification data
	 * 
	 * @param results
	 *            classification results to store
	 */
	public void storeResults(ClassificationResultsMap results);

}
