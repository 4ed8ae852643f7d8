/*
 * Runs a list of classificators over every subject directory under each configured data directory
 * and pattern, and records one combined verdict per classified subject in a shared
 * ClassificationResultsMap. processAllSubDirs checks the configuration, then walks data directory,
 * pattern directory and subject directory, handing each subject to processDirWithSubjects. For a
 * subject path containing "nonTarget" the verdict is true once any classificator detects an ERP;
 * otherwise it is true only if every classificator detects one. dataPatterns and logsDirName can
 * only be set through setters, and all four settings must be present before processing.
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

public class ANDClassificatorRunner implements ClassificatorRunner {

    private List<Classificator> classificators;
    private List<String> dirs;
    private List<String> dataPatterns;
    private Logger log = Logger.getLogger(SimpleClassificatorRunner.class);
    private String logsDirName;

    public ANDClassificatorRunner() {
    }

    public ANDClassificatorRunner(List<Classificator> classificators) {
        this.classificators = classificators;
    }

    public ANDClassificatorRunner(List<Classificator> classificators,
            List<String> dirs) {
        this(classificators);
        this.dirs = dirs;

    }

    /**
     * Throws for the first unset field, so a half-configured runner never starts walking
     * directories; an empty classificators list passes here but later fails at get(0).
     */
    protected void check() {
        if (classificators == null) {
            throw new IllegalArgumentException(
                    "Classifiers list should be set up.");
        }
        if (dirs == null) {
            throw new IllegalArgumentException(
                    "Directories should be set up.");
        }
        if (dataPatterns == null) {
            throw new IllegalArgumentException(
                    "DataPatterns list should be set up.");
        }
        if(this.logsDirName == null){
            throw new IllegalArgumentException("logsDirName should be set up.");
        }
    }

    @Override
    public void processAllSubDirs(ClassificationResultsMap results) {

        check();
        for (String cfgDataDir : dirs) {
            log.debug("Directory " + cfgDataDir);
            for (String pattern : dataPatterns) {
                log.debug("working with pattern "+ pattern);
                // The returned names are joined back onto cfgDataDir below, so they are used as
                // paths relative to it.
                String[] patternDirs = FileUtils.getDirectories(cfgDataDir, pattern);
                log.debug("Found "+patternDirs.length+" dirs with subjects");
                for (String patternDir : patternDirs) {
                    processAllSubjectsInDir(cfgDataDir, patternDir, results);
                }
            }

        }
    }

    /**
     * Classifies every immediate subdirectory of cfgDataDir/patternDir as one subject; plain files
     * there are skipped, and a missing pattern directory aborts the whole run.
     */
    public void processAllSubjectsInDir(String cfgDataDir, String patternDir,
            ClassificationResultsMap results) {
        /* dir with subjects */
        String dirWithSubjects = FilenameUtils.normalize(cfgDataDir + "//"
                + patternDir);
        log.debug("Dir with subjects "+dirWithSubjects);

        File path = new File(dirWithSubjects);

        if (!path.exists()) {
            log.error("Path doesn't exists [" + dirWithSubjects + "].");
            throw new IllegalArgumentException("Path doesn't exists ["
                    + dirWithSubjects + "].");
        }
        /* all subjects */
        String[] subjectDirs = path.list(DirectoryFileFilter.INSTANCE);
        for (String subjectDir : subjectDirs) {
            processDirWithSubjects(cfgDataDir, patternDir, subjectDir, results);
        }
    }

    public void processDirWithSubjects(String cfgDataDir, String patternDir,
            String subjectDir, ClassificationResultsMap results) {

        String wholeSubjectDataPath = cfgDataDir + "//" + patternDir + "//"
                + subjectDir;
        File dirF = new File(wholeSubjectDataPath);
        if (!dirF.exists()) {
            log.error("Processed dir doesn't exists ["
                    + wholeSubjectDataPath + "]");
            throw new IllegalArgumentException("Processed dir doesn't exists ["
                    + wholeSubjectDataPath + "]");
        }

        // The result key's name joins all ids with newlines, so a different list or order of
        // classificators gets a separate results entry.
        String name = classificators.get(0).getId();

        for (int i = 1; i < classificators.size(); i++) {
            name = name + "\n" + classificators.get(i).getId();
        }

        boolean nonTarget = wholeSubjectDataPath.contains("nonTarget");
        /* starting value: false for ERP data, true for nonTarget data */
        boolean detected = false;
        if (nonTarget) {
            detected = true;
        }
        // Example: with A, B, C on ERP data, A true then B false stops with false and C never
        // runs; on nonTarget data, A false then B true stops with true, and three misses give
        // false.
        for (int i = 0; i < classificators.size(); i++) {
            Classificator cl = classificators.get(i);

            // Each classificator logs to subject/logsDirName/id/log.txt; the property is set
            // first, then log4j is reset and reloaded from a path relative to the working
            // directory, which replaces logging configuration for the whole JVM.
            String logFilename = wholeSubjectDataPath + "//" + logsDirName
                    + "//" + cl.getId() + "//"
                    + "log.txt";
            log.debug("new log filename:" + logFilename);
            System.setProperty("class.log.filename", logFilename);
            LogManager.resetConfiguration();
            PropertyConfigurator.configure("configs//log//classification.properties");
            try {
                // A classificator that throws leaves the subject without a result, as in
                // SimpleClassificatorRunner.
                detected = cl.containsERP(wholeSubjectDataPath);
                /*
                 * ERP data: stop at the first classificator that misses,
                 * nonTarget data: stop at the first one that detects
                 */
                if (!nonTarget ? !detected : detected) {
                    break;
                }
            } catch (ClassifactionException ex) {
                log.error("Classification failed",ex);
                return;
            }

        }

        // The entry for this pattern, data directory and classificator set is created on first use
        // and shared by later subjects.
        ResultsDescription resDes = new ResultsDescription(patternDir,
                cfgDataDir, name);
        if (!results.containsResults(resDes)) {
            log.debug("Adding new results for "+resDes);
            results.addNewResults(resDes, new ClassificationResults(resDes));
        }
        ClassificationResults res = results.get(resDes);

        // addResult throws if this path was already recorded, so classifying the same subject
        // twice into one map fails.
        res.addResult(wholeSubjectDataPath, detected);

    }

    public final List<String> getDirs() {
        return dirs;
    }

    public final void setDirs(List<String> dirs) {
        this.dirs = dirs;
    }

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
