package testing.classificators;

import Utils.BeanUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

/**
 * Spousti vice konfiguraci tridicniho benchmarku a ulozi vystupy do ruzniych souboru
 */
public class RunClassificationCfgs {
    // Seznam cfg-souboru s konfiguracemi pro spusteni klasifikatoru
    private List<String> cfgs;
    private String resultsPath;
    private String templateFilename;
    private Logger log = Logger.getLogger(RunClassificationCfgs.class);

    public RunClassificationCfgs() {
    }

    /**
     * Spousti klasifikacni benchmark pro kazdy cfg soubor v cfgs.
     * Vytsupy uklada do souboru resultsPath//<jmennoSouboracfg>.html.
     */
    public void run() {
        log.info("Start");
        try {
            // A failure is only logged, and processing of the configs continues.
            FileUtils.forceMkdir(new File(resultsPath));
        } catch (IOException e) {
            log.error("Failed to create directory for results.", e);
        }

        // Kazdy cfg soubor nacte pomoci RunClassification.getFromCfg() a spusti
        for (String cfgFilename : cfgs) {
            log.info("Loading cfg " + cfgFilename);
            // Each cfg file is loaded into a fresh RunClassification, so runs share no state apart
            // from the results directory.
            RunClassification cfg = RunClassification.getFromCfg(cfgFilename);

            // The output name comes only from the cfg file name, for example "a/b/x.xml" gives
            // "x.xml.html". Two cfgs with the same name in different directories write to the same
            // file.
            String resultFilename = resultsPath + "//" + FilenameUtils.getName(cfgFilename) + ".html";
            resultFilename = FilenameUtils.normalize(resultFilename);
            log.info("Results filename: " + resultFilename);
            HtmlStorage storage = new HtmlStorage(resultFilename, templateFilename);
            cfg.setStorage(storage);
            cfg.run();
        }
        log.info("Finished");
    }

    /**
     * Nacte cfg a vrati novou instanci RunClassificationCfgs
     *
     * @param filename
     * @return
     */
    public static RunClassificationCfgs getFroCfg(String filename) {
        // The config file must define a bean with the id "runClassCfgs".
        return BeanUtils.readBean(
                RunClassificationCfgs.class, filename, "runClassCfgs");
    }

    public static void main(String[] args) {
        RunClassificationCfgs cfgs = RunClassificationCfgs.getFroCfg("configs//classification//runCfgs.xml");
        cfgs.run();
    }

    public final void setCfgs(List<String> cfgs) {
        this.cfgs = cfgs;
    }

    public final void setResultsPath(String resultsPath) {
        this.resultsPath = resultsPath;
    }

    public final void setTemplateFilename(String templateFilename) {
        this.templateFilename = templateFilename;
    }
}
