/*
 * Runs a group of single-path classificators on every subject directory and records one combined
 * verdict per subject. For each configured directory and data pattern, FileUtils.getDirectories
 * supplies the pattern directories, and every subdirectory of those is a subject.
 * processDirWithSubjects runs all classificators in list order. On paths containing "nonTarget" it
 * records true only if every classificator detects an ERP; on other paths it records true if any
 * one does. Results go into the shared map under the pattern directory, the configured directory
 * and the newline-joined classificator ids. check runs only from processAllSubDirs, so direct
 * calls to the two public process methods skip it.
 */
package testing.classificators;

import Utils.FileUtils;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class ORClassificatorRunner implements ClassificatorRunner {
	
	/**
	 * Must hold at least one classificator, because processDirWithSubjects reads index 0 to build
	 * the result name; list order also fixes the order of ids in that name.
	 */
	private List<Classificator> classificators;
	
	private List<String> dirs;
	
	private List<String> dataPatterns;
	
	private Logger log = Logger.getLogger(SimpleClassificatorRunner.class);
	
	
	/**
	 * Name of the subdirectory, inside each subject directory, under which each classificator's
	 * log.txt goes.
	 */
	private String logsDirName;
	
	public ORClassificatorRunner() {
		
	}
	
	public ORClassificatorRunner(List<Classificator> classificators) {
		this.classificators = classificators;
	}
	
	public ORClassificatorRunner(List<Classificator> classificators, List<String> dirs) {
		this(classificators);
		this.dirs = dirs;
	}
	
	/**
	 * Fails fast with IllegalArgumentException if any of the four settings is null, before any
	 * directory is read.
	 */
	protected void check() {
		if(this.classificators == null) {
			throw new IllegalArgumentException("Classifiers list should be set up.");
		}
		if(this.dirs == null) {
			throw new IllegalArgumentException("Directories should be set up.");
		}
		if(this.dataPatterns == null) {
			throw new IllegalArgumentException("DataPatterns list should be set up.");
		}
		if(this.logsDirName == null) {
			throw new IllegalArgumentException("logsDirName should be set up.");
		}
		
	}

	@Override
	public void processAllSubDirs(ClassificationResultsMap results) {
		check();
		for(String cfgDataDir: this.dirs) {
			log.debug("Directory "+cfgDataDir);
			for(String pattern: this.dataPatterns) {
				log.debug("working with pattern "+pattern);
				// The returned names are treated as paths relative to cfgDataDir by
				// processAllSubjectsInDir.
				String[] patternDirs = FileUtils.getDirectories(cfgDataDir, pattern);
				log.debug("Found "+patternDirs.length+" dirs with subjects");
				for(String patternDir: patternDirs) {
					processAllSubjectsInDir(cfgDataDir, patternDir, results);
				}
			}
		}
	}
	
	/**
	 * Run classification for all subjects in given directory
	 * @param cfgDataDir
	 * @param patternDir
	 */
	public void processAllSubjectsInDir(String cfgDataDir, String patternDir, ClassificationResultsMap results) {		
		// normalize collapses the doubled separator of the join into a single system separator.
		String dirWithSubjects = FilenameUtils.normalize(cfgDataDir+"//"+patternDir);
		log.debug("Dir with subjects "+dirWithSubjects);
		File path = new File(dirWithSubjects);
		if(!path.exists()) {
			log.error("Path doesn't exists ["+dirWithSubjects+"].");
			throw new IllegalArgumentException("Path doesn't exists ["+dirWithSubjects+"].");
		}
		// Only subdirectories count as subjects; plain files beside them are ignored.
		String[] subjectDirs = path.list(DirectoryFileFilter.INSTANCE);

		for(String subjectDir: subjectDirs) {
			processDirWithSubjects(cfgDataDir, patternDir, subjectDir, results);
		}
	}
	
	/**
	 * Run classification for the whole directory
	 * @param cfgDataDir
	 * @param patternDir
	 * @param subjectDir
	 * @param results 
	 */
	public void processDirWithSubjects(String cfgDataDir, String patternDir, String subjectDir, ClassificationResultsMap results) {
		// Unlike processAllSubjectsInDir this path is not normalized, so the doubled separators
		// stay in the log path and in the key given to addResult.
		String wholeSubjectDataPath = cfgDataDir+"//"+patternDir+"//"+subjectDir;
		File dirF = new File(wholeSubjectDataPath);
		if(!dirF.exists()) {
			log.error("Processed dir doesn't exists ["+wholeSubjectDataPath+"]");
			throw new IllegalArgumentException("Processed dir doesn't exists ["+wholeSubjectDataPath+"]");
		}
		
		// E.g. ids "a" and "b" give "a\nb", so the whole group shares one results entry instead of
		// one per classificator.
		String name = classificators.get(0).getId();
		for(int i=1;i<classificators.size();i++)
			name+="\n"+classificators.get(i).getId();
		// A plain substring test on the whole path, so "nonTarget" in the configured directory,
		// the pattern directory or the subject name all count.
		boolean nonTarget = wholeSubjectDataPath.contains("nonTarget");
		boolean accept = false; 
		if(nonTarget)accept = true;
		// No early exit, so every classificator runs and writes its log. E.g. a target path with
		// detections [false, true] records true, and a nonTarget path with [true, false] records
		// false.
		for(int i = 0;i<classificators.size();i++) {
			Classificator cl = classificators.get(i);
			// E.g. subject path d//p//s, logs dir "logs" and id "c1" give
			// d//p//s//logs//c1//log.txt.
			String logFilename = wholeSubjectDataPath+"//"+this.logsDirName+"//"+cl.getId()+"//log.txt";
			log.debug("new log filename:"+logFilename);		
			System.setProperty("class.log.filename", logFilename);
			LogManager.resetConfiguration();
			PropertyConfigurator.configure("configs//log//classification.properties");
			boolean detected;
			try {
				detected = cl.containsERP(wholeSubjectDataPath);
				if(!nonTarget) {
					if(detected) {
						accept = true;
					}
				}else {
					if(!detected) {
						accept = false;
					}
				}
			} catch (ClassifactionException ex) {
				// As in SimpleClassificatorRunner, a failed classification records no result.
				log.error("Classification failed",ex);
				return;
			} 
		}
		// The concrete pattern directory name, not the pattern, becomes the data name, so each
		// matched directory gets its own entry.
		ResultsDescription resDes = new ResultsDescription(patternDir, cfgDataDir, name);
		if(!results.containsResults(resDes)) {
			log.debug("Adding new results for "+ resDes);
			results.addNewResults(resDes, new ClassificationResults(resDes));
		}	
		ClassificationResults res = results.get(resDes);
		res.addResult(wholeSubjectDataPath, accept);

	}

	public final List<String> getDirs() {
		return dirs;
	}

	public final void setDirs(List<String> dirs) {
		this.dirs = dirs;
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	
	@Override
	public String toString() {
		return "ClassificationRunner [classificators=" + classificators
				+ ", dirs=" + dirs + "]";
	}

	public final List<Classificator> getClassificators() {
		return classificators;
	}

	public final void setClassificators(List<Classificator> classificators) {
		this.classificators = classificators;
	}
	
	public final String getLogsDirName() {
		return logsDirName;
	}

	public final void setLogsDirName(String logsDirName) {
		this.logsDirName = logsDirName;
	}

	public final List<String> getDataPatterns() {
		return dataPatterns;
	}

	public final void setDataPatterns(List<String> dataPatterns) {
		this.dataPatterns = dataPatterns;
	}
	
	
	
	
	
	
}
