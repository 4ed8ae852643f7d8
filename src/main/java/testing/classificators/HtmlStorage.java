/*
 * Renders classification results into a file through a StringTemplate group file. storeResults
 * pairs the results by the "target" and "nonTarget" labels and wraps the pair values in a list. It
 * loads the group from templateFilename, fills the "table" template's "pairs" attribute and writes
 * the text to resultFilename. Failures are logged and never thrown, so callers get no signal that
 * nothing was written.
 */
package testing.classificators;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.antlr.stringtemplate.StringTemplate;
import org.antlr.stringtemplate.StringTemplateGroup;
import org.apache.log4j.Logger;

public class HtmlStorage implements ClassificationDataStorage {
	
	private String resultFilename;
	
	private String templateFilename;
	
	private Logger log = Logger.getLogger(HtmlStorage.class);
	
	public HtmlStorage() {
		
	}
	
	public HtmlStorage(String resultFilename, String templateFilename) {
		this.setResultFilename(resultFilename);
		this.setTemplateFilename(templateFilename);
	}
	
	@Override
	public void storeResults(ClassificationResultsMap results) {
		TargetNonTargetPairsMap pairs = new TargetNonTargetPairsMap(results);
		// makePairs gets the two labels "target" and "nonTarget"; only the pair values, not their
		// keys, reach the template.
		pairs.makePairs("target","nonTarget");
		
		TargetNonTargetPairResults list = new TargetNonTargetPairResults(pairs.values());
		FileReader fr = null;
		FileWriter fw = null;
		StringTemplateGroup template;
		try {
			fr = new FileReader(new File(this.templateFilename));
			template = new StringTemplateGroup(fr);
			// Every Double attribute the template prints goes through DynamicNumberFormat instead
			// of Double.toString.
			template.registerRenderer(Double.class, new DynamicNumberFormat());
			
			// The group file must define a template named "table" that reads a "pairs" attribute.
			StringTemplate at = template.getInstanceOf("table");
			at.setAttribute("pairs",list);
			// The writer is opened only after the template has loaded, so a missing template file
			// leaves any existing result file untouched.
			fw = new FileWriter(new File(this.resultFilename));
			fw.write(at.toString());
			
		} catch (FileNotFoundException e) {
			log.error("Failed to load template file "+ this.templateFilename, e);
		} catch (IOException e) {
			log.error("Failed to write result into file "+this.resultFilename, e);
		} finally {
			// Each stream is closed in its own try, so a failure closing the reader still lets the
			// writer close and flush.
			if(fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					log.error("Failed to close reader for file "+this.templateFilename, e);
				}
			}
			if(fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					log.error("Falied to close file writer for file :"+this.resultFilename, e);
				}
			}
		}
		

	}

	public final String getResultFilename() {
		return resultFilename;
	}

	public final void setResultFilename(String resultFilename) {
		this.resultFilename = resultFilename;
	}

	public final String getTemplateFilename() {
		return templateFilename;
	}

	public final void setTemplateFilename(String templateFilename) {
		this.templateFilename = templateFilename;
	}

}
