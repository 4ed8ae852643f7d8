/*
 * Builds HTML summary pages of classifier success rates from a directory of result pages. run
 * lists the .html files in dataDir through getFileFilter, getResults parses each one and pulls the
 * number inside its span with id success into a Results, and storeResults renders that Results
 * through the table template into resultsDir. Without patterns one page covers every matching
 * file; with patterns each pattern gets its own page. A viewer set with setNext runs right after
 * this one, so several configurations can be chained.
 */
package testing.classificators.view;

import Utils.BeanUtils;
import Utils.DoubleUtils;
import Utils.FileUtils;
import Utils.TemplatesUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.antlr.stringtemplate.StringTemplate;
import org.antlr.stringtemplate.StringTemplateGroup;
import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.NameFileFilter;
import org.apache.commons.io.filefilter.NotFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.io.filefilter.RegexFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ClassifiersSuccessViewer {

	/**
	 * Name of the combined page; getFileFilter always excludes it, so a page written under this
	 * name is never read back as input.
	 */
	private static final String ALL_RESULTS_FILENAME = "allResults.html";

	/**
	 * Viewer whose run is called at the end of this one's run; a chain that loops back on itself
	 * would never end.
	 */
	private ClassifiersSuccessViewer next;

	private String dataDir;

	private Logger log = Logger.getLogger(ClassifiersSuccessViewer.class);

	private String stringTemplateFilename = "configs//classification//resultsHtmlView.stg";

	/**
	 * Pairs of regex and output name; null selects the single combined page.
	 */
	private List<Value> patterns = null;

	/**
	 * Regexes on file names; a file matching any of them is skipped.
	 */
	private List<String> excludedPatterns;

	private String resultsDir;

	public ClassifiersSuccessViewer() {

	}

	public ClassifiersSuccessViewer(String dataDir) {
		this.dataDir = dataDir;
	}

	public ClassifiersSuccessViewer(String dataDir, String resultsDir) {
		this.dataDir = dataDir;
		this.resultsDir = resultsDir;
	}

	protected Results getResults(String[] files) {
		Results results = new Results();
		
		// Computed once per call and prefixed to every file name stored in a DoubleValue;
		// backslashes become slashes so the stored path uses one separator style.
		String fromResultsToData = FileUtils.getRelativePath(dataDir, resultsDir).replace("\\", "/");

		for (String file : files) {
			File f = new File(dataDir + "//" + file);
			log.info("Processing file " + f);

			DocumentBuilderFactory domFac = DocumentBuilderFactory.newInstance();
			domFac.setNamespaceAware(true);

			try {
				// keep external entities from being resolved
				domFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
				domFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				domFac.setXIncludeAware(false);
				domFac.setExpandEntityReferences(false);

				DocumentBuilder builder = domFac.newDocumentBuilder();

				try {
					// Each failure below is logged and the file skipped, so the returned Results
					// holds only files whose value was found and parsed.
					Document doc = builder.parse(f);
					XPathFactory xPathFac = XPathFactory.newInstance();
					XPath xpath = xPathFac.newXPath();
					try {
						// With a namespace-aware factory, the unprefixed span in this query
						// matches only span elements in no namespace; only the first matching text
						// node is used.
						XPathExpression expr = xpath.compile("//span[@id=\"success\"]/text()");
						NodeList nodes = (NodeList) expr.evaluate(doc, XPathConstants.NODESET);

						if (nodes.getLength() <= 0) {
							log.info("Failed to locate <span id=\"success\".. ");
						} else {
							String stringValue = nodes.item(0).getTextContent();
							try {
								double value = DoubleUtils.getDouble(stringValue);
								results.add(new DoubleValue(value, fromResultsToData+file));
							} catch (ParseException e) {
								log.error("Failed to parse value " + stringValue, e);
							}
						}
					} catch (XPathExpressionException e) {
						log.error("Failed to compile query.", e);
					}
				} catch (SAXException e) {
					log.error("Failed to parse file.", e);
				} catch (IOException e) {
					log.error("Failed to read file.", e);
				}
			} catch (ParserConfigurationException e) {
				log.error("Failed to create parser", e);
			}
		}

		return results;
	}

	/**
	 * A missing template file is passed to the caller as an UncheckedIOException.
	 */
	protected void storeResults(Results results, String resultsFilename) {
		StringTemplateGroup templateGroup;
		try {
			templateGroup = TemplatesUtils.getTemplateFromFile(stringTemplateFilename);
			StringTemplate template = templateGroup.getInstanceOf("table");
			// The whole Results object is bound as values, so the template reads it through
			// getters; its getValues sorts the list, highest first, on each call.
			template.setAttribute("values", results);
			TemplatesUtils.writeTemplateToFile(template, resultsFilename);
		} catch (FileNotFoundException e) {
			throw new UncheckedIOException("Failed to write results. ", e);
		}

	}

	public void run() {
		File dir = new File(dataDir);

		if (!dir.isDirectory()) {
			log.error("dataDir should be directory.");
			throw new IllegalArgumentException("dataDir should be directory.");
		}

		String[] files = null;

		try {
			System.out.println(resultsDir);
			// forceMkdir also creates missing parents; if it fails the error is only logged and
			// the run goes on.
			org.apache.commons.io.FileUtils.forceMkdir(new File(resultsDir));
		} catch (IOException e) {
			log.error("Failed to create directory for results.", e);
		}

		if (patterns == null) {
			files = dir.list(getFileFilter(null));
			// Every .html file that the filter lets through goes into one page, allResults.html.
			storeResults(getResults(files), resultsDir + "//" + ALL_RESULTS_FILENAME);
		} else {
			log.info("Working with patterns:");
			for (Value pattern : patterns) {
				files = dir.list(getFileFilter(pattern));
				log.info("For pattern [" + pattern + "] was found " + files.length + " files.");
				// Each pattern's page is named from its filename property, e.g. a pattern with
				// filename svm gives resultsDir//svm.html; a file matching several patterns
				// appears on each of their pages.
				storeResults(getResults(files), resultsDir + "//" + pattern.getFilename() + ".html");
			}
		}

		if (next != null) {
			next.run();
		}

	}

	/**
	 * Builds the filter as a chain of conjunctions: ends in .html, is not allResults.html, matches
	 * the pattern's regex when a pattern is given, and matches none of excludedPatterns.
	 * RegexFileFilter tests the whole file name, so a pattern such as knn.* accepts knn5.html but
	 * not my_knn.html.
	 */
	protected AbstractFileFilter getFileFilter(Value pattern) {
		SuffixFileFilter htmlFilter = new SuffixFileFilter(".html");

		AndFileFilter filter = new AndFileFilter(htmlFilter, new NotFileFilter(new NameFileFilter(ALL_RESULTS_FILENAME)));

		if (pattern != null) {
			filter = new AndFileFilter(filter, new RegexFileFilter(pattern.getValue()));
		}
		
		if(excludedPatterns != null) {
			LinkedList<FileFilter> ors = new LinkedList<FileFilter>();
			for(String exPattern : excludedPatterns) {
				ors.add(new RegexFileFilter(exPattern));
			}
			
			OrFileFilter or = new OrFileFilter(ors);
			filter = new AndFileFilter(filter, new NotFileFilter(or));
		}

		return filter;
	}

	/**
	 * Creates a viewer from the configuration file cfg through BeanUtils.readBean under the name
	 * ClassifiersSuccessViewer, so its properties come from the setters below.
	 */
	public static ClassifiersSuccessViewer getClassifiersSuccessViewer(String cfg) {
		return BeanUtils.readBean(ClassifiersSuccessViewer.class, cfg, "ClassifiersSuccessViewer");
	}

	@SuppressWarnings("unused")
	public static void main(String[] args) {
		ClassifiersSuccessViewer view = getClassifiersSuccessViewer("configs//classification//resultsViewStupidExcluded.xml");
		view.setStringTemplateFilename("configs//classification//resultsHtmlView.stg");
		view.run();
	}

	public final void setDataDir(String dataDir) {
		this.dataDir = dataDir;
	}

	public final void setStringTemplateFilename(String stringTemplateFilename) {
		this.stringTemplateFilename = stringTemplateFilename;
	}

	public final void setPatterns(List<Value> patterns) {
		this.patterns = patterns;
	}

	public final void setResultsDir(String resultsDir) {
		this.resultsDir = resultsDir;
	}

	public final void setNext(ClassifiersSuccessViewer next) {
		this.next = next;
	}

	public final void setExcludedPatterns(List<String> excludedPatterns) {
		this.excludedPatterns = excludedPatterns;
	}
}
