/*
 * Key identifying one set of classification results by data name, data path and classificator id;
 * runners use it to look up or create entries in the results map.
 */
package testing.classificators;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class ResultsDescription {
	
	private String dataName;
	
	private String dataPath;
	
	private String classificatorId;
	
	public ResultsDescription(String dataName, String dataPath, String classificatorId) {
		this.dataName = dataName;
		this.classificatorId = classificatorId;
		this.dataPath = dataPath;
	}
	
	
	/**
	 * Two descriptions are equal only when all three fields match; a null or foreign object fails
	 * the instanceof test and returns false.
	 */
	public boolean equals(Object obj) {
		if(!(obj instanceof ResultsDescription)) {
			return false;
		}
		
		ResultsDescription res = (ResultsDescription) obj;
		
		if(!res.getDataName().equals(this.dataName)) {
			return false;
		}
		
		if(!res.getClassificatorId().equals(this.classificatorId)) {
			return false;
		}
		
		if(!res.getDataPath().equals(this.dataPath)) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * dataPath is left out, which still gives equal descriptions equal hashes; descriptions that
	 * differ only in path share a hash and are told apart by equals.
	 */
	public int hashCode() {
		int result = 11;
		
		result = 23 * result + this.dataName.hashCode();
		result = 23 * result + this.classificatorId.hashCode();
			
		return result;
	}

	public final String getDataName() {
		return dataName;
	}


	public final String getClassificatorId() {
		return classificatorId;
	}


	@Override
	public String toString() {
		return "ResultsDescription [classificatorId=" + classificatorId
				+ ", dataName=" + dataName + ", dataPath=" + dataPath + "]";
	}


	public final String getDataPath() {
		return dataPath;
	}
	
	/**
	 * Returns the last path segment of dataPath. E.g. "data/cfgA/" normalizes to the same string,
	 * split drops the trailing empty part, and "cfgA" is returned.
	 */
	public final String getCfgName() {
		String[] parts = FilenameUtils.normalize(this.dataPath).split("\\"+File.separator);
		return parts[parts.length-1];
	}
	

}
