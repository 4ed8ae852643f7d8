package testing.classificators;

/**
 * Decides whether the data in one directory holds an ERP.
 */
public interface Classificator {

	/**
	 * Every classifier has its own context of data,
	 * at this moment it is just base directory
	 * 
	 * 
	 * @param dirPath
	 * @return true if signal contains ERP,
	 * false otherwise
	 * @throws ClassifactionException
	 */
	public boolean containsERP(String dirPath)
			throws ClassifactionException;

	/**
	 * Returns configuration of classifier for logging and export purpose.
	 */
	public String getConfiguration();

	public String getId();

}
