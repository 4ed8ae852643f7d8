/*
 * Runs HHT over a grid of inputs: for each config file named in the Configuration, each file-name
 * regex and each subject directory under the data path, every matching data file is processed
 * once. Each run writes into resultPath/cfgName/fileBase/subject/, and before it starts, system
 * properties pointing at that directory are set and log4j is reloaded so run-specific logs land
 * there.
 */
package testing;

import Utils.tests.XmlUtils;

import hht.HhtSimpleRunner;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.RegexFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import testing.xmlCfg.Configuration;

/**
 * Runs HHT for every configured config file over all matching subject data files.
 */
public class HhtDataRunner {
  
  private Configuration cfg;

  private Logger log = Logger.getLogger(HhtDataRunner.class);
  
  public HhtDataRunner(Configuration cfg) {
    this.cfg = cfg;
  }
  
  /**
   * Returns the names of .xml files in the directory, or null when the path does not exist.
   */
  protected String [] getAllConfigs(String configsPath) {
    File path = new File(configsPath);
    
    if (path.exists()) {
      return path.list(new SuffixFileFilter(".xml"));
    }
    
    return null;
  }
  
  protected String [] getAllSubjects(String dataPath) {
    File path = new File(dataPath);

    return path.list(DirectoryFileFilter.INSTANCE);
  }
  
  public void run() throws IOException {
    for (String conf : cfg.getCfgsList().getName()) {
      runConfiguration(conf);
    }
  }
  
  public void runConfiguration(String cfgFile) throws IOException {
    log.info("Running configuration: " + cfgFile);
      // Subject directories are listed once per configuration and reused for every file pattern.
      String [] subjects = getAllSubjects(this.cfg.getDataPath());
      
      // pro data
      for (String data : this.cfg.getFileNameList().getName()) {
        log.info("Processing files pattern " + data);
        // pro vsechny subjects
        for (String subject : subjects) {
          String cfgName = FilenameUtils.getBaseName(cfgFile); // 1.xml -> 1
            
          // subjektova dir
          String subjectDir = this.cfg.getDataPath() + "//" + subject + "//"; 
            
          log.info("entering subject directory " + subjectDir);
          
          // maska na soubory s daty
          RegexFileFilter filter = new RegexFileFilter(data);
          File subjectDirF = new File(subjectDir);
            
          // pokud dir existuje
          if (subjectDirF.exists()) {
            // tak vezmi soubory, ktere odpovidaji masce
            String [] files = subjectDirF.list(filter);
            
            // Files are matched by regular expression against the bare file name, not by a glob.
            log.info("Found " + files.length + " files.");
              
            // a projed je jeden po druhem
            for (String file : files) {
              // Example: result path res, config configs/1.xml, file 10_Cz.txt and subject s1 give
              // res//1//10_Cz//s1//.
              String results = this.cfg.getResultPath() + "//" + cfgName + "//" + FilenameUtils.removeExtension(file) + "//" + subject + "//";
              // subjektuv soubor
              String dataFile = subjectDir + file;
              File dataF = new File(dataFile);
                
              // pokud soubor neexistuje, jen se zaloguje varovani
              if (dataF.exists()) {
                // The existence check is repeated here, so a file removed after listing is logged
                // and skipped.
                run(results, cfgFile, dataFile);
              }
              else {
                log.warn("File doesn't exists: " + dataF.getAbsolutePath());
              }
            }
          }
          else {
            log.error("Directory doesn't exists " + subjectDirF.getAbsolutePath());
          }
        }
      }
  }
  
  public void run(String results, String cfgFile, String dataFile) throws IOException {
    FileUtils.forceMkdir(new File(results));
    // These properties are set before log4j is reset and reconfigured, so ${...} references in the
    // loaded properties file resolve to this run's directory.
    System.setProperty("emd.log.filename", results + "//emd.log");
    System.setProperty("sifting.log.filename", results + "//sifting.log");
    System.setProperty("imfs.log.path", results + "//imfs//");
    System.setProperty("imfs.itCount.filename", results + "//itCount.log");
    
    LogManager.resetConfiguration();
    PropertyConfigurator.configure("configs//log//FastMultipleLog.properties");
      // spusti HHT nad datovym souborem
      try {
        log.info("Running hht with params: [results, " + results + "], [cfgFile, " + cfgFile + "]");
        HhtSimpleRunner.runHhtDataFromTxt(results, cfgFile, dataFile, cfg.getSamplingFrequency(), cfg.getUseNSamples());
      }
      catch (Exception e) {
        // Any failure inside HHT is only printed, so the remaining files and configurations still
        // run.
        e.printStackTrace();
      }
  }
  
  public static void main(String[] args) {
    try {

      // vem config
      Configuration cfg = XmlUtils.unmarshal(Configuration.class, "configs//hht//runMyCfg.xml");
      
      
      // spocitej to
      HhtDataRunner runner = new HhtDataRunner(cfg);
      // Configurations run in list order; an IOException from creating a results directory stops
      // the whole run and is printed here.
      runner.run();
      
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

}
