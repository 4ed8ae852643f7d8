/*
 * Checks that DataTransformer.copyAndRename copies averaged text files from subject/number folders
 * into one folder per subject, named with Cz, and skips files of other kinds.
 */
package testing;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataTransformerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testCopiesAveragesUnderCzNames() throws Exception {
		File in = tmp.newFolder("in");
		// avgA_.txt is to become 10_Cz.txt and avg_bc.txt 10_Cz_baseline.txt, both named after
		// their folder 10.
		FileUtils.writeStringToFile(new File(in, "s1//10//avgA_.txt"), "plain");
		FileUtils.writeStringToFile(new File(in, "s1//10//avg_bc.txt"), "baseline");
		FileUtils.writeStringToFile(new File(in, "s1//10//notes.log"), "skipped");
		File out = tmp.newFolder("out");

		DataTransformer.copyAndRename(in.getPath() + "//", out.getPath() + "//");

		Assert.assertEquals("plain", FileUtils.readFileToString(new File(out, "s1//10_Cz.txt")));
		Assert.assertEquals("baseline", FileUtils.readFileToString(new File(out, "s1//10_Cz_baseline.txt")));
		// notes.log is not copied, which leaves only the two renamed files in s1.
		Assert.assertEquals(2, new File(out, "s1").list().length);
	}
}
