package Utils;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.RegexFileFilter;
import org.apache.log4j.Logger;

/**
 * Class for managing files.
 * 
 */
public class FileUtils {

	/**
	 * Logger for this class
	 */
	private static Logger log = Logger.getLogger(FileUtils.class);

	/**
	 * Failsafe delete operation.
	 * 
	 * @param f
	 *            - file to delete.
	 * @throws IOException
	 *             - if there was error deleting.
	 * @see org.apache.commons.io.FileUtils#forceDelete(File)
	 */
	public static void deleteIfExists(final File f) throws IOException {
		// Existence is checked first, so a missing file is not an error. forceDelete also deletes
		// a directory together with its contents.
		if (f.exists()) {
			org.apache.commons.io.FileUtils.forceDelete(f);
		}
	}

	/**
	 * Checks whether given path exists and is a directory.
	 * 
	 * @param dir
	 */
	protected static void checkDirectory(final File dir) {
		if (!dir.exists() || !dir.isDirectory()) {
			throw new IllegalArgumentException(
					"Used path doesn't exists or it is not a directory. "
							+ dir.getAbsolutePath());
		}
	}

	/**
	 * Returns array of directories contained in the directory provided as a
	 * path.
	 * 
	 * @param path
	 *            - directory to search
	 * @param pattern
	 *            - regexp pattern filename must match
	 * @return String [] - array of the names of directories in the specified
	 *         directory For example "i:/database/". If directory doesn't exist
	 *         or is not a directory throws IllegalArgumentException.
	 */
	public static String[] getDirectories(final String path, final String pattern) {
		File dir = new File(path);
		checkDirectory(dir);
		AndFileFilter filter = new AndFileFilter(new RegexFileFilter(pattern),
				DirectoryFileFilter.INSTANCE);

		// The name has to match the regex and also be a directory.
		String[] dirs = dir.list(filter);
		// File.list returns null on an I/O error, so this line would then throw
		// NullPointerException.
		log.debug("Found " + dirs.length + "directories in path " + path);
		return dirs;
	}

	/**
	 * Transforms pattern to fileName.
	 * 
	 * @param pattern
	 * @return
	 */
	public static String patternToFilename(final String pattern) {
		// Cuts the text one character before the first "(", dropping that character too:
		// "name_(\d+)" becomes "name". Without a "(", indexOf returns -1 and substring throws an
		// exception.
		return pattern.substring(0, pattern.indexOf("(") - 1);
	}

	/**
	 * Returns array of directories contained in the directory provided as a
	 * path.
	 * 
	 * @param path
	 *            - directory to search
	 * @return String [] - array of the names of directories in the specified
	 *         directory For example "i:/database/". If directory doesn't exist
	 *         or is not a directory throws IllegalArgumentException.
	 */
	public static String[] getDirectories(final String path) {
		File dir = new File(path);
		checkDirectory(dir);
		String[] dirs = dir.list(DirectoryFileFilter.INSTANCE);
		return dirs;
	}

	/**
	 * Compares two paths. Gives a relative result if they share the same common
	 * ancestors. Returns './' if the target is the same as the base. Returns
	 * targetPath if there is nothing in common.
	 * 
	 * @param targetPath
	 *            The absolute path of the target file or directory.
	 * @param basePath
	 *            The root path to use as the base directory for the offset.
	 * @return The path offset from the target directory (such as
	 *         ../../targetDir).
	 */
	public static String getRelativePath(String targetPath, String basePath) {

		targetPath = FilenameUtils.normalize(targetPath);
		basePath = FilenameUtils.normalize(basePath);
		String pathSeparator = File.separator;
		boolean isDir = false;

		File f = new File(targetPath);
		isDir = f.isDirectory();
		// The limit of 0 drops trailing empty elements, so a base ending in a separator counts the
		// same as one without.
		String [] base = basePath.split(Pattern.quote(pathSeparator), 0);

		// The limit of 0 drops trailing empty elements of the target too.
		String[] target = targetPath.split(Pattern.quote(pathSeparator), 0);

		String common = "";
		int commonIndex = 0;

		for (int i = 0; (i < target.length && i < base.length); i++) {
			if (target[i].equals(base[i])) {
				common += target[i] + pathSeparator;
				commonIndex++;
			} else {
				break;
			}
		}

		// With no leading element in common, the normalized target is returned as given.
		if (commonIndex == 0) {
			return targetPath;
		}

		String relative = "";
		if (base.length == commonIndex) {
			relative = "." + pathSeparator;
		} else {
			// For a file target, one level less is climbed, because the last base element is taken
			// to be a file name. This is decided by isDirectory on the target, so a target that
			// does not exist is treated as a file.
			int numDirsUp = base.length - commonIndex - (isDir ? 0 : 1);

			for (int i = 1; i <= numDirsUp; i++) {
				relative += ".." + pathSeparator;
			}
		}
		// Appends what is left of the target after the shared prefix; common always ends in a
		// separator.
		if (targetPath.length() > common.length()) {
			relative += targetPath.substring(common.length());
		}

		return relative;

	}
}
