package Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.antlr.stringtemplate.StringTemplate;
import org.antlr.stringtemplate.StringTemplateGroup;
import org.apache.log4j.Logger;

import testing.classificators.DynamicNumberFormat;

public class TemplatesUtils {
	private static Logger log = Logger.getLogger(TemplatesUtils.class);

    /**
     * Creates template from file.
     * 
     * @param templateFileName
     * @return
     * @throws FileNotFoundException
     */
    public static StringTemplateGroup getTemplateFromFile(
    		final String templateFileName) throws FileNotFoundException {
        FileReader fr = null;
        StringTemplateGroup template = null;
        try {
            fr = new FileReader(new File(templateFileName));

            // The group is fully read in its constructor, so closing the reader in finally does
            // not affect the returned template.
            template = new StringTemplateGroup(fr);

            // Double values are rendered with DynamicNumberFormat.
            template.registerRenderer(Double.class, new DynamicNumberFormat());
            
        } catch (FileNotFoundException e) {
        	log.error("Template wasn't found", e);
            // The error is logged and then rethrown, so callers still see the missing file.
            throw e;
        } finally {
            if (fr != null) {
                try {
					fr.close();
				} catch (IOException e) {
					log.error("Failed to close file stream.",e);
				}
            }
        }
        return template;
    }
    
    /**
     * Performs writing the file to the given filename. It also creates the directories in case
     * they do not exist.
     * 
     * @param template instance of Stringtemplate containing the template to write.
     * @param filename
     */
	public static void writeTemplateToFile(final StringTemplate template,
			final String filename) {
		FileWriter fw = null;

		try {
			// Parent directories are created before the writer opens, because FileWriter fails if
			// they are missing.
			org.apache.commons.io.FileUtils.forceMkdir(new File(filename).getAbsoluteFile().getParentFile());
			fw = new FileWriter(new File(filename));
			fw.write(template.toString());
			fw.flush();
		} catch (IOException e) {
			throw new UncheckedIOException("Failed to write template into file " + filename, e);
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					log.error("Failed to close file", e);
				}
			}
		}
	}
   
    /**
     * Creates StringTemplate object, set a single data field to it and write it to file. 
     * 
     * @param templateFileName - Path to file with template groups.
     * @param templateName - Name of template for searching.
     * @param attribute - name of placeholder which should be replaced.
     * @param outFilename - File to write into.
     * @param data - data which should replace placeholder.
     */
    public static void writeSingleParamToTemplate(
    		final String templateFileName, 
    		final String templateName, 
    		final String attribute, 
    		final String outFilename,
    		final Object data) {
    	try {
	        StringTemplateGroup templateGroup = TemplatesUtils.getTemplateFromFile(templateFileName);
	        
	        StringTemplate template = templateGroup.getInstanceOf(templateName);
	        
	        template.setAttribute(attribute, data);
	        
	        TemplatesUtils.writeTemplateToFile(template, outFilename);
    	} catch (FileNotFoundException e) {
    		throw new UncheckedIOException(e);
		}
    }

    
}
