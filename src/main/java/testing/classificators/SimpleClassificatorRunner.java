package testing.classificators;

import Utils.FileUtils;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Jednoduchy implementace ClassificatorRunner.
 * Umoznuje spusteni vice klasifikatoru najednou.
 * Vytsupy klasifikace ktere jsou ukladane do promenne ClassificationResultsMap
 * <p/>
 * <br>Mely by byt nastaveny promenne:
 * <br>  classificators - seznam klasifikatoru, ktere se maji spustit
 * </br>
 * <br>  dirs - seznam vstupnich adresaru s daty
 * </br>
 * <br>  dataPatterns - seznam regularnich vyrazu na subjekty, ktere se maji pouzit
 * </br>
 * <br> logsDirName - jmeno, kterym se ukladaji logy (vzdy se uklada do <path of data>/{logsDirName}/{nazev klasifikatoruz}/log.txt)
 * </br>
 */
public class SimpleClassificatorRunner implements ClassificatorRunner {
    // List of classificators to run
    private List<Classificator> classificators;
    // Paths to data
    private List<String> dirs;
    // Regular expressions
    private List<String> dataPatterns;
    private Logger log = Logger.getLogger(SimpleClassificatorRunner.class);
    private String logsDirName;

    public SimpleClassificatorRunner() {
    }

    /**
     * Throws if any required list or logsDirName is unset. The constructors do not set
     * dataPatterns or logsDirName, so a setter call is required before processing.
     */
    protected void check() {
        if (classificators == null) {
            throw new IllegalArgumentException("Classifiers list should be set up.");
        }
        if (dirs == null) {
            throw new IllegalArgumentException("Directories should be set up.");
        }
        if (dataPatterns == null) {
            throw new IllegalArgumentException("DataPatterns list should be set up.");
        }
        if (logsDirName == null) {
            throw new IllegalArgumentException("logsDirName should be set up.");
        }
    }

    public SimpleClassificatorRunner(List<Classificator> classificators) {
        this.classificators = classificators;
    }

    public SimpleClassificatorRunner(List<Classificator> classificators, List<String> dirs) {
        this(classificators);
        this.dirs = dirs;
    }

    @Override
    public void processAllSubDirs(ClassificationResultsMap results) {
        // Validation happens here rather than in the constructors so that setters can still be
        // called after construction.
        check();
        for (String cfgDataDir : this.dirs) {
            log.debug("Directory " + cfgDataDir);
            for (String pattern : dataPatterns) {
                log.debug("working with pattern " + pattern);
                // Each data directory is searched for subdirectories that match each pattern.
                // Subjects are the directories inside every match.
                String[] patternDirs = FileUtils.getDirectories(cfgDataDir, pattern);
                log.debug("Found " + patternDirs.length + " dirs with subjects");
                for (String patternDir : patternDirs) {
                    processAllSubjectsInDir(cfgDataDir, patternDir, results);
                }
            }
        }
    }

    /**
     * Najde vsechny subjekty v patternDir a vsechny poleze jedno po druhem
     *
     * @param cfgDataDir
     * @param patternDir
     */
    public void processAllSubjectsInDir(String cfgDataDir, String patternDir, ClassificationResultsMap results) {
        String dirWithSubjects = FilenameUtils.normalize(cfgDataDir + "//" + patternDir);
        log.debug("Dir with subjects " + dirWithSubjects);
        File path = new File(dirWithSubjects);
        // A missing pattern directory aborts the whole run with an exception instead of being
        // skipped.
        if (!path.exists()) {
            log.error("Path doesn't exists [" + dirWithSubjects + "].");
            throw new IllegalArgumentException("Path doesn't exists [" + dirWithSubjects + "].");
        }
        // Only directories count as subjects. Plain files in the pattern directory are ignored.
        String[] subjectDirs = path.list(DirectoryFileFilter.INSTANCE);
        for (String subjectDir : subjectDirs) {
            processDirWithSubjects(cfgDataDir, patternDir, subjectDir, results);
        }
    }

    /**
     * Pro kazdy testovany soubor spusti kazdy ze zangazovanych klasifikatoru
     *
     * @param cfgDataDir
     * @param patternDir
     * @param subjectDir
     */
    public void processDirWithSubjects(String cfgDataDir, String patternDir, String subjectDir, ClassificationResultsMap results) {
        String wholeSubjectDataPath = cfgDataDir + "//" + patternDir + "//" + subjectDir;
        File dirF = new File(wholeSubjectDataPath);
        if (!dirF.exists()) {
            log.error("Processed dir doesn't exists [" + wholeSubjectDataPath + "]");
            throw new IllegalArgumentException("Processed dir doesn't exists [" + wholeSubjectDataPath + "]");
        }

        // Classifiers run in list order for each subject, and each one writes to its own log file.
        for (int i = 0; i < classificators.size(); i++) {
            Classificator cl = classificators.get(i);
            String logFilename = wholeSubjectDataPath + "//" + logsDirName + "//" + cl.getId() + "//log.txt";
            log.debug("new log filename:" + logFilename);
            // The log file path reaches log4j through this system property. resetConfiguration
            // followed by configure rereads the properties file so that the new path takes effect.
            // Every log4j logger in the process is reconfigured, so classifiers cannot run in
            // parallel here.
            System.setProperty("class.log.filename", logFilename);
            LogManager.resetConfiguration();
            PropertyConfigurator.configure("configs//log//classification.properties");
            try {
                // A failed classification is logged and skipped, so the remaining classifiers and
                // subjects still run.
                classify(cfgDataDir, patternDir, wholeSubjectDataPath, cl, results);
            } catch (ClassifactionException e) {
                log.error("Classification failed", e);
            }
        }
    }

    /**
     * Spusti klasifikaci tridnim klasifikatorem cl pro subjekt, jehoz data se nachazeji ve wholeSubjectDataPath
     *
     * @param cfgDataDir
     * @param patternDir
     * @param wholeSubjectDataPath
     * @param cl
     * @throws ClassifactionException
     */
    protected void classify(String cfgDataDir, String patternDir, String wholeSubjectDataPath, Classificator cl, ClassificationResultsMap results) throws ClassifactionException {
        ResultsDescription resDes = new ResultsDescription(patternDir, cfgDataDir, cl.getId());
        // Results are grouped by pattern directory, data directory and classifier id. All subjects
        // under one pattern directory accumulate in the same ClassificationResults.
        if (!results.containsResults(resDes)) {
            log.debug("Adding new results for " + resDes);
            results.addNewResults(resDes, new ClassificationResults(resDes));
        }

        ClassificationResults res = results.get(resDes);

        try {
            res.addResult(wholeSubjectDataPath, cl.containsERP(wholeSubjectDataPath));
        } catch (ClassifactionException e) {
            throw e;
        }
    }

    public final List<String> getDirs() {
        return dirs;
    }

    public final void setDirs(List<String> dirs) {
        this.dirs = dirs;
    }

    @Override
    public String toString() {
        return "ClassificationRunner [classificators=" + classificators + ", dirs=" + dirs + "]";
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
