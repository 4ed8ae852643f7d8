/*
 * Renders an HTML table of empirical mode decomposition settings. getEmdsFromCfgFiles loads one
 * EmpiricalModeDecomposition from each .xml file in a directory and pairs it with that file's
 * name; storeToFile binds the list as emdList to the table template and writes the result. main
 * runs the two in order on fixed paths.
 */
package testing.configViewer;

import Utils.TemplatesUtils;

import hht.emd.EmpiricalModeDecomposition;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.util.LinkedList;
import java.util.List;

import org.antlr.stringtemplate.StringTemplate;
import org.antlr.stringtemplate.StringTemplateGroup;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.log4j.Logger;

public class EmdConfigViewer {

	private static Logger log = Logger.getLogger(EmdConfigViewer.class);

	/**
	 * Pairs a bare file name, without its directory, with the decomposition loaded from it.
	 */
	static class Emd {
		private String filename;
		private EmpiricalModeDecomposition emd;

		public Emd(String filename, EmpiricalModeDecomposition emd) {
			this.filename = filename;
			this.emd = emd;
		}

		public final String getFilename() {
			return filename;
		}

		public final EmpiricalModeDecomposition getEmd() {
			return emd;
		}
	}

	public static List<Emd> getEmdsFromCfgFiles(String path) {
		File dir = new File(path);
		if (!dir.isDirectory()) {
			log.error("Directory doesn't exists. " + dir);
			// Callers get null rather than an empty list when path is not a directory; main passes
			// that result straight on to storeToFile.
			return null;
		}

		String[] files = dir.list(new SuffixFileFilter(".xml"));
		LinkedList<Emd> emds = new LinkedList<Emd>();
		for (String file : files) {
			String filename = path + "//" + file;
			EmpiricalModeDecomposition emd = EmpiricalModeDecomposition.getEmd(filename);
			emds.add(new Emd(file, emd));
		}

		return emds;
	}

	/**
	 * A missing template file is passed to the caller as an UncheckedIOException.
	 */
	public static void storeToFile(List<Emd> emds, String filename, String templateFilename) {
		try {
			StringTemplateGroup group = TemplatesUtils.getTemplateFromFile(templateFilename);
			StringTemplate st = group.getInstanceOf("table");
			st.setAttribute("emdList", emds);

			TemplatesUtils.writeTemplateToFile(st, filename);
		} catch (FileNotFoundException e) {
			throw new UncheckedIOException("Failed to load template", e);
		}

	}

	public static void main(String[] args) {
		List<Emd> list = getEmdsFromCfgFiles("configs//emd//");
		storeToFile(list, "data//results//cfgView.html", "configs//emd//EmdCfgTemplate.stg");
	}
}
