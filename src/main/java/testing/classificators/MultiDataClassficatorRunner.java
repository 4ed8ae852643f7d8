/*
 * Runs classificators that see several data directories at once for one subject. For each root in
 * dataPath and each regex in dirPatterns it collects the matching subdirectories and checks that
 * they all hold the same subject subdirectories. It then runs every classificator once per subject
 * over all those directories together. Each verdict is added to the shared results map under a key
 * built from the pattern, the root and the classificator id. Log4j is reconfigured before each
 * classificator so its output goes to a per-subject, per-classificator file.
 */
package testing.classificators;

import Utils.BeanUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.RegexFileFilter;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class MultiDataClassficatorRunner implements ClassificatorRunner {
	
	
	
	/**
	 * Root directories scanned in list order; each must exist or processAllSubDirs throws.
	 */
	private List<String> dataPath;
	
	/**
	 * Regular expressions matched against the names of the immediate subdirectories of each root.
	 */
	private List<String> dirPatterns;
	
	private List<MultiDataClassificator> classificators;
	
	/**
	 * Base directory of the per-subject log files built in runClassification.
	 */
	private String logsDir;
	
	private Logger log = Logger.getLogger(MultiDataClassficatorRunner.class);
	
	@Override
	public void processAllSubDirs(ClassificationResultsMap results) {
		for(String dataDir: this.dataPath) {
			log.debug("Entering directory with results " + dataDir);
			File dir = new File(dataDir);
			if(!dir.exists()) {
				// A missing root aborts the whole run, while inconsistent subjects only skip one
				// pattern.
				throw new IllegalArgumentException("Datapath does not exist "+ dir.getAbsolutePath());
			}
			log.debug("Start iterating over patterns "+this.dirPatterns.size());
			for(String pattern: this.dirPatterns) {
				log.debug("Working with pattern :"+pattern);
				RegexFileFilter regExFilter = new RegexFileFilter(pattern);
				// The AndFileFilter keeps only entries that are directories and whose name matches
				// the pattern.
				AndFileFilter  filter = new AndFileFilter(regExFilter, DirectoryFileFilter.INSTANCE);
				String[] dirs = dir.list(filter);
				log.debug("Found "+dirs.length+ " directories");
				// A pattern with no matching directories adds no results, not even an empty entry.
				if(dirs.length == 0) {
					continue;
				}
				
				try {
					// If the subject lists differ, the exception skips this pattern for this root,
					// and the remaining patterns still run.
					String[] subjects = getSubjects(dataDir, dirs);
					log.debug("Found "+subjects.length+ " subjects.");
					for(String subject: subjects) {
						 runClassification(dataDir, dirs, subject, pattern, results);
					}
				} catch (ClassifactionException e) {
					log.error("Subjects aren't consistent for pattern "+this.dataPath+"//"+pattern ,e);
				}
			}
		}

	}
	
	/**
	 * Runs each classificator once for one subject, passing it every matching directory at once,
	 * and appends its boolean verdict to the results entry for this pattern, root and
	 * classificator.
	 */
	protected void runClassification(String dataPath, String[] dirs, String subject, String pattern, ClassificationResultsMap results) {
		// Backslashes are dropped so regex escapes do not reach the log file name, e.g. the
		// pattern a\.b gives a.b.
		String patternName = pattern.replace("\\", "");	

		for(MultiDataClassificator cl: classificators) {
			// E.g. logsDir "logs", subject "s01", id "c1" and pattern name "p1" give
			// logs/s01/c1_p1.log once normalize collapses the doubled separators.
			String logFilename = FilenameUtils.normalize(this.logsDir+"//"+subject+"//"+cl.getId()+"_"+patternName+".log");
			log.debug("new log filename:"+logFilename);		
			// The property has to be set before configure runs, because log4j substitutes system
			// properties when it reads the configuration; the reset affects every logger, this
			// class's included.
			System.setProperty("class.log.filename", logFilename);
			LogManager.resetConfiguration();
			PropertyConfigurator.configure("configs//log//classification.properties");
			
			ResultsDescription resDes = new ResultsDescription(pattern, dataPath, cl.getId());
			// The entry is created on the first subject seen for this pattern, root and
			// classificator, and later subjects append to it.
			if(!results.containsResults(resDes)) {
				ClassificationResults res = new ClassificationResults(resDes);
				results.addNewResults(resDes, res);
			}
			
			ClassificationResults res = results.get(resDes);

			try {
				// A failing classificator is logged and records nothing for this subject; the
				// other classificators still run.
				res.addResult(dataPath+"//"+pattern+"//"+subject,cl.containsErp(dataPath, dirs, subject));
			} catch (ClassifactionException e) {
				log.error(e);
			}
		}

		
	}
	
	/**
	 * Returns the subject directory names of the first directory and requires every other
	 * directory to list the same names in the same order. E.g. [s1, s2] against [s1, s3] throws at
	 * index 1, naming s2 as expected and s3 as found.
	 */
	protected String[] getSubjects(String dataPath, String[] dirs)
			throws ClassifactionException {
		String[] subjects = null;
		
		for(String dir:dirs) {
			File dirF = new File(FilenameUtils.normalize(dataPath+"//"+dir));
			String[] tmpSubjects = dirF.list(DirectoryFileFilter.INSTANCE);
			if(subjects == null) {
				subjects = tmpSubjects;
			} else {

				if(!Arrays.equals(subjects,tmpSubjects)) {
					int length = subjects.length<tmpSubjects.length?subjects.length:tmpSubjects.length;
					for(int i=0;i<length;i++) {
						if(!subjects[i].equals(tmpSubjects[i])) {
							throw new ClassifactionException("Data in directories aren't consistent expected["+subjects[i]+"], found["+tmpSubjects[i]+"], dir["+dirF.getAbsolutePath()+"]");
						}
					}
					// The shared part is equal, so one directory has more subjects than the other.
					throw new ClassifactionException("Data in directories aren't consistent expected"+Arrays.toString(subjects)+", found"+Arrays.toString(tmpSubjects)+", dir["+dirF.getAbsolutePath()+"]");
				}
			}
		}
		// Null only when dirs is empty, which processAllSubDirs rules out by skipping empty
		// matches.
		return subjects;
	
	}

	public final List<String> getDataPath() {
		return dataPath;
	}

	public final void setDataPath(List<String> dataPath) {
		this.dataPath = dataPath;
	}

	public final List<String> getDirPatterns() {
		return dirPatterns;
	}

	public final void setDirPatterns(List<String> dirPatterns) {
		this.dirPatterns = dirPatterns;
	}
	
	public static final MultiDataClassficatorRunner getFromCfg(String cfgFile, String id) {
		return BeanUtils.readBean(MultiDataClassficatorRunner.class, cfgFile,id);
	}

	public final List<MultiDataClassificator> getClassificators() {
		return classificators;
	}

	public final void setClassificators(List<MultiDataClassificator> classificators) {
		this.classificators = classificators;
	}

	public final String getLogsDir() {
		return logsDir;
	}

	public final void setLogsDir(String logsDir) {
		this.logsDir = logsDir;
	}

}
