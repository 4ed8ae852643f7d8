/*
 * Counts sifting iterations and IMFs across result directories and writes a summary table plus one
 * classification config per pattern. countAll walks each configured directory: for every
 * data-directory pattern it finds the matching subdirectories, and for every subject folder inside
 * them reads an iteration count and an IMF count, building a PatternImfsCount, DataImfsCount,
 * SubjectImfsCount tree in results. storeToFile reads that tree, so countAll must run first;
 * before it results is null.
 */
package testing.iterationCount;

import Utils.BeanUtils;
import Utils.FileUtils;
import Utils.Matrix;
import Utils.TemplatesUtils;

import data.MatrixReader;
import data.SimpleTextFormat;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.log4j.Logger;

public class IterationCounter {

	private List<String> cfgDirectories;
	private List<String> dataDirectoriesPatterns;
	private Logger log = Logger.getLogger(IterationCounter.class);
	private String outputFile;
	private String classifyCfgsPath;

	/**
	 * Filled by countAll, replaced on each call, and read by storeToFile.
	 */
	private LinkedList<PatternImfsCount> results;

	public void countAll() throws IterationCounterException {
		results = new LinkedList<PatternImfsCount>();

		for (String cfg : cfgDirectories) {
			log.info("Processing configuration results from directory " + cfg);
			// The IllegalArgumentException for a missing directory is unchecked, so it passes
			// through main's catch of IterationCounterException.
			results.addAll(countInDataDir(cfg));
		}

	}

	private LinkedList<PatternImfsCount> countInDataDir(String dir) throws IterationCounterException {
		LinkedList<PatternImfsCount> results = new LinkedList<PatternImfsCount>();

		File cfgDir = new File(dir);

		if (cfgDir.exists() && cfgDir.isDirectory()) {
			for (String pattern : dataDirectoriesPatterns) {
				String[] data = FileUtils.getDirectories(dir, pattern);
				log.info("For dataPattern " + pattern + " was found " + data.length + " directories");
				// A PatternImfsCount is added even when no directory matches, leaving it with no
				// data.
				PatternImfsCount patternCount = new PatternImfsCount(pattern, dir);
				for (String dataDir : data) {
					patternCount.add(getDataImfsCount(dataDir, dir));
				}
				results.add(patternCount);
			}

			return results;
		} else {
			log.error("Dir doesn't exists. " + cfgDir.getAbsolutePath());
			throw new IllegalArgumentException("Directory doesn't exists " + cfgDir.getAbsolutePath());
		}
	}

	private DataImfsCount getDataImfsCount(String dataDir, String path) throws IterationCounterException {
		DataImfsCount dataCount = new DataImfsCount(dataDir);
		String dataPath = path + "//" + dataDir;
		log.info("Processing data directory: " + dataPath);

		// Every subdirectory of the data directory is taken as one subject.
		String[] subjects = FileUtils.getDirectories(dataPath);
		log.info("Found " + subjects.length + " subjects.");
		for (String subject : subjects) {
			dataCount.add(getSubjectImfsCount(subject, dataPath));
		}

		return dataCount;
	}

	private int getIterationsCount(String path, String subject) throws IterationCounterException {
		File itCountFile = new File(path + "//" + subject + "//itCount.log");

		if (itCountFile.exists()) {
			try {
				// Only the first value of the first row is used, rounded to the nearest int, e.g.
				// 12.6 gives 13; the file needs at least one row.
				List<double[]> data = SimpleTextFormat.loadFromFile(itCountFile.getAbsolutePath());
				double[] row = data.get(0);
				return (int) Math.round(row[0]);
			} catch (IOException e) {
				throw new IterationCounterException("Cannot read from itCount file " + itCountFile.getAbsolutePath(), e);
			} catch (ParseException e) {
				throw new IterationCounterException("Parse Error in itCount file " + itCountFile.getAbsolutePath(), e);
			}
		} else {
			// without itCount.log, every .log file in imfs counts as one iteration; without imfs
			// there are none
			File imfsDir = new File(path + "//" + subject + "//imfs//");

			String[] imfsIt = imfsDir.list(new SuffixFileFilter(".log"));

			return imfsIt == null ? 0 : imfsIt.length;
		}
	}

	private SubjectImfsCount getSubjectImfsCount(String subject, String path) throws IterationCounterException {
		int iterationsCount = getIterationsCount(path, subject);
		MatrixReader mr = new MatrixReader();
		String imfsFile = path + "//" + subject + "//imfs.txt";
		try {
			int imfsCount = 0;
			File imfsF = new File(imfsFile);

			if (imfsF.exists()) {
				// The IMF count is the column count of imfs.txt; a missing file leaves it at 0,
				// which makes isAllImfsCalculated false for the whole pattern and drops it from
				// the classification configs.
				Matrix m = mr.readFromFile(imfsFile, false);
				imfsCount = m.getColumnDimension();
			}

			return new SubjectImfsCount(imfsCount, iterationsCount, subject);
		} catch (IOException e) {
			log.error("Failed to load imfs.txt", e);
			// The cause is logged here and the rethrown exception carries the file path.
			throw new IterationCounterException("Failed to load " + imfsFile);
		} catch (ParseException e) {
			log.error("Invalid format of imfs.txt", e);
			throw new IterationCounterException("Invalid format of " + imfsFile);
		}
	}

	public static IterationCounter getFromCfg(String cfg) {
		return BeanUtils.readBean(IterationCounter.class, cfg, "Iterations");
	}

	public static List<IterationCounter> getListFromCfg(String cfg) {
		return BeanUtils.readBean(List.class, cfg, "counters");
	}

	public final List<String> getCfgDirectories() {
		return cfgDirectories;
	}

	public final void setCfgDirectories(List<String> cfgDirectories) {
		this.cfgDirectories = cfgDirectories;
	}

	public final List<String> getDataDirectoriesPatterns() {
		return dataDirectoriesPatterns;
	}

	public final void setDataDirectoriesPatterns(List<String> dataDirectoriesPatterns) {
		this.dataDirectoriesPatterns = dataDirectoriesPatterns;
	}

	public final String getOutputFile() {
		return outputFile;
	}

	public final void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}

	public void storeToFile() {
		LinkedList<PatternImfsCount> list = new LinkedList<PatternImfsCount>();
		// Sorting a copy keeps results in discovery order for ClassifiersRunnerCfg below.
		list.addAll(results);

		Collections.sort(list, new AscentIterationsCount());

		TemplatesUtils.writeSingleParamToTemplate("configs//sifting//htmlTableTemplate.stg", "table",
				"patternImfsCountList", outputFile, list);

		ClassifiersRunnerCfg classRun = new ClassifiersRunnerCfg(results);
		LinkedList<ClassifiersRunnerCfg.ValueAndList> data = classRun.getAsList();

		for (ClassifiersRunnerCfg.ValueAndList val : data) {
			// classifyCfgsPath is joined to the file name with no separator, so it must end with
			// one; each pattern is turned into a file name by FileUtils.patternToFilename.
			TemplatesUtils.writeSingleParamToTemplate("configs//sifting//classify.stg", "table", "pImfs", classifyCfgsPath
					+ FileUtils.patternToFilename(val.getValue()) + ".xml", val);
		}
	}

	/**
	 * Sorts in ascending order of normalized iterations.
	 */
	static class AscentIterationsCount implements Comparator<PatternImfsCount> {
		@Override
		public int compare(PatternImfsCount arg0, PatternImfsCount arg1) {
			Double d1 = arg1.getIterationsCountNormalized();
			Double d0 = arg0.getIterationsCountNormalized();
			// Double.compareTo places NaN after every number, so a pattern with no data
			// directories, whose average is NaN, sorts last.
			return d0.compareTo(d1);
		}
	};

	public static void main(String[] args) {
		List<IterationCounter> ics = IterationCounter.getListFromCfg("configs//sifting//testsCfgs.xml");
		for (IterationCounter ic : ics) {
			try {
				// A failure in one counter is printed and the loop moves on to the next.
				ic.countAll();
				ic.storeToFile();
			} catch (IterationCounterException e) {
				e.printStackTrace();
			}
		}
	}

	public final void setClassifyCfgsPath(String classifyCfgsPath) {
		this.classifyCfgsPath = classifyCfgsPath;
	}
}
