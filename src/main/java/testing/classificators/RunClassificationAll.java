/*
 * Runs one classification for every combination of data pattern, data directory and classifier,
 * and writes each combination's results to its own HTML file under resultsPath. It then builds
 * success statistics from that folder into its view subfolder. Each combination gets fresh
 * single-element lists, which are wrapped in a SimpleClassificatorRunner and a RunClassification
 * whose storage is an HtmlStorage built from the template. The list fields and resultsPath are
 * used directly by run, so they must be set before it is called, normally by getFromCfg.
 */
package testing.classificators;

import Utils.BeanUtils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import testing.classificators.view.ClassifiersSuccessViewer;

public class RunClassificationAll {
    /**
     * Folders holding the data; only the last folder name of each one goes into the result file
     * name.
     */
    private List<String> dataDirectories;
    /**
     * Subject folder patterns handed to the runner; the text before the last "_(" of each pattern
     * also goes into the result file name.
     */
    private List<String> patterns;
    private List<Classificator> classifiers;
    /**
     * Created if missing; it receives one HTML file per combination and holds the view folder with
     * the statistics.
     */
    private String resultsPath;
    private String templateFilename;
    /**
     * Name of the log folder that the runner creates inside each subject folder.
     */
    private String logsDirName;

    private Logger log = Logger.getLogger(RunClassificationAll.class);

    public RunClassificationAll() {
    }

    /**
     * Spousti klasifikaci dataDirectories*patterns*classifiers krat
     */
    public void run() {
        // Create directory for results
        try {
            // A failure here stops the run before any classification.
            FileUtils.forceMkdir(new File(resultsPath));
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to create output dir.", e);
        }
        // And run it
        for (String pattern : patterns) {
            for (String dataDir : dataDirectories) {
                for (Classificator classifier : classifiers) {
                    // Single-element lists make each runner, and each results file, cover exactly
                    // one pattern, one data folder and one classifier.
                    List<Classificator> classList = new LinkedList<Classificator>();
                    classList.add(classifier);

                    List<String> dirList = new LinkedList<String>();
                    dirList.add(dataDir);

                    List<String> patternList = new LinkedList<String>();
                    patternList.add(pattern);

                    SimpleClassificatorRunner runner = new SimpleClassificatorRunner(classList, dirList);
                    runner.setDataPatterns(patternList);
                    runner.setLogsDirName(logsDirName);

                    List<ClassificatorRunner> runnerList = new LinkedList<ClassificatorRunner>();
                    runnerList.add(runner);

                    RunClassification run = new RunClassification();
                    run.setRunners(runnerList);

                    // The separator is escaped because split takes a regular expression, and a
                    // Windows backslash would otherwise be a bare escape. Split also drops a
                    // trailing empty piece, so "data/set1/" still ends with "set1".
                    String[] dirs = FilenameUtils.normalize(dataDir).split("\\" + File.separator);

                    // Example: data folder "data/set1", pattern "Subj_(.*)" and classifier id "c1"
                    // give resultsPath//set1_Subj_c1.html. A pattern without "_(" is used whole.
                    String resultFilename = resultsPath + "//" + dirs[dirs.length - 1] +
                            "_" + StringUtils.substringBeforeLast(pattern, "_(") +
                            "_" + classifier.getId() + ".html";

                    // Normalizing collapses the doubled separator and switches to the system
                    // separator.
                    resultFilename = FilenameUtils.normalize(resultFilename);
                    log.info("Result filename: " + resultFilename);
                    HtmlStorage storage = new HtmlStorage(resultFilename, templateFilename);
                    run.setStorage(storage);
                    run.run();
                }
            }
        }

        // After that create statistics for results
        ClassifiersSuccessViewer viewer = new ClassifiersSuccessViewer(resultsPath, resultsPath + "//view");
        // Runs only after every combination has finished, so the viewer sees the complete set of
        // result files.
        viewer.run();
    }

    public static RunClassificationAll getFromCfg(String cfgFilename) {
        return BeanUtils.readBean(RunClassificationAll.class, cfgFilename, "RunClassificationAll");
    }

    public static void main(String[] args) {
        // The configuration path is relative to the working directory.
        RunClassificationAll all = getFromCfg("configs//classification//runAll.xml");
        all.run();
    }

    public final void setDataDirectories(List<String> dataDirectories) {
        this.dataDirectories = dataDirectories;
    }

    public final void setPatterns(List<String> patterns) {
        this.patterns = patterns;
    }

    public final void setClassifiers(List<Classificator> classifiers) {
        this.classifiers = classifiers;
    }

    public final void setResultsPath(String resultPath) {
        this.resultsPath = resultPath;
    }

    public final void setTemplateFilename(String templateFilename) {
        this.templateFilename = templateFilename;
    }

    public final void setLogsDirName(String logsDirName) {
        this.logsDirName = logsDirName;
    }
}
