package testing.classificators;

/**
 * A classificator that decides from several data directories at once whether a subject shows an
 * ERP.
 */
public interface MultiDataClassificator {
	
	public String getId();
	
	/**
	 * @param dataPath
	 * @param dataDirs
	 * @param subject
	 * @return Returns true if classificator found ERP in the given data. Classificators should use value of subject variable to write logs. 
	 * @throws ClassifactionException
	 */
	public boolean containsErp(String dataPath, String[] dataDirs, String subject) throws ClassifactionException;

}
