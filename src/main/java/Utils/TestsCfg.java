package Utils;

/**
 * Static class for managing test configuration properties.
 * 
 *
 */
public final class TestsCfg {

	
	/**
	 * Doubled slashes still resolve as single path separators in file APIs.
	 */
	public static String TMP_DATA_PATH = "data//tests//tmp//";
	
	public static String SVN_DATA_PATH = "data//tests//stored//";

}
