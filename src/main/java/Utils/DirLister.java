/*
 * Prints each subdirectory of a fixed path, wrapped in value tags.
 */
package Utils;

public class DirLister {

	public static void main(String[] args) {
		String path = "i:/hhtResultsTesting/";
		String[] dirs = FileUtils.getDirectories(path);
		for (String dir : dirs) {
			System.out.println("<value>"+path+dir+"</value>");
		}
	}
}
