package testing;

import Utils.BeanUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import org.antlr.stringtemplate.StringTemplate;
import org.antlr.stringtemplate.StringTemplateGroup;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

import testing.classificators.DynamicNumberFormat;

/**
 * Generates config files for all combinations of delta and stopping criteria values
 */
public class ConfigGenerator {
  
  private String prefix;
  private List<Double> deltaValues;
  private List<Double> stoppingCriteriaValues;
  private String path;
  private String template;
  private int max;
  
  private Logger log = Logger.getLogger(ConfigGenerator.class);
  
  /**
   * Inner class used as the template attribute "cfg"; the template reads it through these getters.
   */
  public class Configs {
    double delta;
    double stopping;
    
    String prefix;
    int max;
    
    /**
     * @return the delta
     */
    public final double getDelta() {
      return delta;
    }
    
    /**
     * @return the stopping
     */
    public final double getStopping() {
      return stopping;
    }
    
    /**
     * @return the prefix
     */
    public final String getPrefix() {
      return prefix;
    }
    
    /**
     * @return the max
     */
    public final int getMax() {
      return max;
    }
    
  }
  
  /**
   * Writes one file per pair of delta and stopping values, so the count is the product of both
   * list sizes.
   */
  public void generateConfigs() {
    try {
      // Only the output folder can fail here; storeCfg logs its own errors.
      FileUtils.forceMkdir(new File(path));
      
      for (double delta : deltaValues) {
        for (double stop : stoppingCriteriaValues) {
          Configs cfgs = new Configs();
          cfgs.stopping = stop;
          cfgs.delta = delta;
          cfgs.max = max;
          cfgs.prefix = prefix;
          
          storeCfg(cfgs, getFileName(cfgs));
        }
      }
    }
    catch (IOException e) {
      throw new UncheckedIOException("Failed to create output dir " + path, e);
    }
    
  }
  
  protected String getFileName(Configs cfgs) {
    // File name example: prefix "x", delta 0.5, stopping 0.01 gives path//x_d_0_5_c_0_01.xml.
    return path + "//" + prefix + "_d_" + toName(cfgs.delta) + "_c_" + toName(cfgs.stopping) + ".xml";
  }
  
  protected String toName(double val) {
    // Double.toString may yield exponent form such as 1.0E-4, which stays in the name as 1_0E-4.
    String s = val + "";
    
    // Dots are replaced so the only dot in the file name is before the xml extension.
    s = s.replaceAll("\\.", "_");
    
    return s;
  }
  
  protected void storeCfg(Configs cfg, String outputFile) {
    FileReader fr = null;
    FileWriter fw = null;
    try {
      fr = new FileReader(new File(template));
      // The template file is reread and parsed for every configuration written.
      StringTemplateGroup template = new StringTemplateGroup(fr);
      
      // Doubles passed to the template are formatted by DynamicNumberFormat instead of the default
      // toString.
      template.registerRenderer(Double.class, new DynamicNumberFormat());
      
      StringTemplate at = template.getInstanceOf("configuration");
      // just for creating needed output dir
      FileUtils.forceMkdir(new File(FilenameUtils.getFullPath(outputFile)));
      at.setAttribute("cfg", cfg);
      
      fw = new FileWriter(new File(outputFile));
      fw.write(at.toString());
      fw.flush();
      
    }
    catch (FileNotFoundException e) {
      log.error("Failed to load template ", e);
    }
    catch (IOException e) {
      log.error("Failed to write to the table. ", e);
    }
    finally {
      // Errors on closing the reader are dropped silently; only writer close failures are logged.
      if (fr != null) {
        try {
          fr.close();
        }
        catch (IOException e) {
        }
      }
      if (fw != null) {
        try {
          fw.close();
        }
        catch (IOException e) {
          log.error("Failed to close output file.", e);
        }
      }
    }
  }
  
  public static ConfigGenerator getConfigGenerator(String cfg) {
    // Bean properties are filled from the "configGenerator" entry of the given XML file.
    return BeanUtils.readBean(ConfigGenerator.class, cfg, "configGenerator");
  }
  
  public static void main(String[] args) {
    ConfigGenerator gen = getConfigGenerator("configs//cfgGen//cfg.xml");
    gen.generateConfigs();
  }
  
  /**
   * @param prefix
   *          the prefix to set
   */
  public final void setPrefix(String prefix) {
    this.prefix = prefix;
  }
  
  /**
   * @param deltaValues
   *          the deltaValues to set
   */
  public final void setDeltaValues(List<Double> deltaValues) {
    this.deltaValues = deltaValues;
  }
  
  /**
   * @param stoppingCriteriaValues
   *          the stoppingCriteriaValues to set
   */
  public final void setStoppingCriteriaValues(List<Double> stoppingCriteriaValues) {
    this.stoppingCriteriaValues = stoppingCriteriaValues;
  }
  
  /**
   * @param path
   *          the path to set
   */
  public final void setPath(String path) {
    this.path = path;
  }
  
  /**
   * @param template
   *          the template to set
   */
  public final void setTemplate(String template) {
    this.template = template;
  }
  
  /**
   * @param max
   *          the max to set
   */
  public final void setMax(int max) {
    this.max = max;
  }
  
}
