/*
 * Writes the results of one Hilbert–Huang transform under a results directory. storeResults
 * records the transform, then writes the original-signal PDF, the IMFs text file, the combined
 * time-frequency map and, depending on ResultsConfigs flags, per-IMF maps and several PDF
 * renderings. It always writes .bat files that repeat each PDF step later with the current class
 * path. setResCfg must be called before storeResults, and the other instance store methods read
 * the transform that storeResults saves. cleanResults prepares the imfs and imfs_maps
 * subdirectories.
 */
package data;

import Utils.Matrix;

import com.lowagie.text.DocumentException;

import data.visualization.ChartPdfSaver;
import data.visualization.MatrixXYZDataset;
import data.visualization.SignalPlotter;

import hht.HilbertHuangTransform;
import hht.TimeFrequencyMap;
import hht.hilbertTransform.HilbertTransform;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

/**
 * Stores the transformation results and generates batch files to read generated results.
 */
public class HhtTransformStoreResults {
	
	/**
	 * storeImfsInMap appends "_ampl.txt" to resultsPath + "imfs_all_map", which produces exactly
	 * this name.
	 */
	public final static String ALL_IMFS_MAP_AMPL_FILENAME = "imfs_all_map_ampl.txt";
	public final static String ALL_IMFS_MAP_FREQ_FILENAME = "imfs_all_map_freq.txt";
	/**
	 * The name storeResults uses for the IMFs text file; it is also the relative name placed in
	 * the IMFs-PDF batch command.
	 */
	public final static String ALL_IMFS_FILENAME = "imfs.txt";
	
	/**
	 * Null until storeResults assigns it, so calling storeImfsAsTxt, storeEachImfMapAsText,
	 * storeImfsInMap or storeAmplsAndFreqs earlier dereferences null.
	 */
	private HilbertHuangTransform hht;
	
	/**
	 * Always ends with a separator, so file names are appended directly to it.
	 */
	private String resultsPath;
	private String resultsImfsPath;
	
	/**
	 * Null until setResCfg is called; storeResults reads its flags without checking.
	 */
	private ResultsConfigs resCfg;
	
	/**
	 * @see Logger
	 */
	private static Logger log = Logger.getLogger(HhtTransformStoreResults.class);

	/**
	 * @param resPath
	 */
	public HhtTransformStoreResults(String resPath) {
		// The appended separator, which normalize keeps as a single trailing one, lets names like
		// "imfs_maps//" be concatenated straight onto resultsPath.
		resPath = resPath + "//";
		this.resultsPath = FilenameUtils.normalize(resPath);
		this.resultsImfsPath = FilenameUtils.normalize(resultsPath + "//imfs//");
	}
	
	/**
	 * Stores IMFs in specified file as text.
	 * 
	 * @param fileName
	 * @throws IOException 
	 */
	public void storeImfsAsTxt(String fileName) throws IOException {
		Matrix matrix = Matrix.createMatrix(hht.getImfs(), false);
        MatrixWriter mw = new MatrixWriter();
        mw.storeAsText(fileName, matrix.transpose());
	}
	
	/**
	 * Stores each IMF map to separate text file.
	 * 
	 * @param path
	 */
	public void storeEachImfMapAsText(String path) {
		// If the directory cannot be made, no map is written and the method returns quietly after
		// logging.
		try {
			FileUtils.forceMkdir(new File(path));
		} catch (IOException e1) {
			log.error("Failed to create output directory " + path, e1);
			return;
		}
		Vector<HilbertTransform> hts = hht.getHilbertTransform();
		
		// store each IMF map to separate files
		for(int i = 0; i < hts.size(); ++i){
			TimeFrequencyMap tfm = new TimeFrequencyMap();
	        tfm.add(hts.get(i));
			MatrixXYZDataset dts = tfm.getTimeFrequencyMapDataset(60);
	        Matrix tfmMatrix = dts.getMatrix();
	        MatrixWriter mw = new MatrixWriter();
	        // Each of the three writes has its own try block, so one failed file does not stop the
	        // others or the later IMFs.
	        try {
				mw.storeAsText(path + "imf_map_" + i + ".txt", tfmMatrix);
			} catch (IOException e) {
				log.error("Failed to write file", e);
			}
	        
	        try {
				mw.storeAsText(path + "imf_map_" + i + "_freq.txt", tfm.getFrequenciesMatrix());
			} catch (IOException e) {
				log.error("Failed to write file", e);
			}
	        
	        try {
				mw.storeAsText(path + "imf_map_" + i + "_ampl.txt", 
					tfm.getAmplMatrix());
			} catch (IOException e) {
				log.error("Failed to write file", e);
			}
		}
	}
	
	/**
	 * Creates and writes batch file for future calls.
	 * 
	 * @param content
	 * @param filename
	 */
	public static void createBatch(String content, String filename) {
		// The batch file is one line, "java -classpath <classpath of this JVM> <content>", so it
		// relies on the class path entries existing when it is run. FileWriter replaces any
		// existing file, and errors are only logged.
		BufferedWriter wr = null;
		try {
			wr = new BufferedWriter(new FileWriter(filename));
			String classPath = System.getProperty("java.class.path");
			wr.write("java -classpath " + classPath + " " + content);
			wr.flush();
		} catch (IOException e) {
			log.error("Cannot write batch file [" + filename + "].", e);
		}
		finally {
			if(wr != null) {
				try {
					wr.close();
				} catch (IOException e) {
					log.error("Cannot close file [" + filename + "]", e);
				} 
			}
		}
	}
	
	/**
	 * Uses TimeFrequencyMap to store multiple IMFs in one map.
	 * 
	 * @param fileName
	 */
	public void storeImfsInMap(String fileName) {		
		// All Hilbert transforms go into one map, written as fileName.txt, fileName_freq.txt and
		// fileName_ampl.txt. Because one try block covers all three, the first failed write skips
		// the rest.
		TimeFrequencyMap tfm = new TimeFrequencyMap();
        tfm.add(hht.getHilbertTransform());
        
        MatrixXYZDataset dts = tfm.getTimeFrequencyMapDataset(120);
        Matrix tfmMatrix = dts.getMatrix();
        MatrixWriter mw = new MatrixWriter();
        try {
        	mw.storeAsText(fileName + ".txt", tfmMatrix);
        	mw.storeAsText(fileName + "_freq.txt", tfm.getFrequenciesMatrix());
        	mw.storeAsText(fileName + "_ampl.txt", tfm.getAmplMatrix());
        	
		} catch (FileNotFoundException e) {
			log.warn("Failed to write.", e);
		} catch (IOException e) {
			log.warn("Failed to write.", e);
		}
	}
	
	/**
	 * Creates directories and removes old files.
	 */
	public void cleanResults() {
		// Each directory is first created and then emptied. cleanDirectory removes the contents
		// but keeps the directory, and each step has its own try block, so a failure is logged and
		// the next step still runs.
		try {
			FileUtils.forceMkdir(new File(this.resultsImfsPath));
		} catch (IOException e) {
			log.warn("Can not create directory", e);
		}
		
		try {
			FileUtils.cleanDirectory(new File(this.resultsImfsPath));
		} catch (IOException e) {
			log.warn("Can not delete all files", e);
		}
		
		try {
			FileUtils.forceMkdir(new File(this.resultsPath + "imfs_maps//"));
		} catch (IOException e) {
			log.warn("Can not delete all files.", e);
		}
		try {
			FileUtils.cleanDirectory(new File(this.resultsPath + "imfs_maps//"));
		} catch (IOException e) {
			log.warn("Can not delete all files.", e);
		}
	}
	
	/**
	 * Generate and store to PDF graph of original signal.
	 * 
	 * @param filename
	 * @param xVals
	 * @param yVals
	 */
	public void storeOriginalSignal(String filename, double[] xVals, double[] yVals) {
		Matrix matrix = new Matrix(xVals, yVals, "Original signal");
		// A single plot of y against x, saved at 600 by 400.
		ChartPdfSaver pdf = new ChartPdfSaver("original signal", new SignalPlotter(matrix));
		
		try {
			pdf.saveToFile(filename, 600, 400);
		} catch (FileNotFoundException e) {
			log.warn("Failed to write to file. [" + filename + "]", e);
		} catch (DocumentException e) {
			log.warn("Failed to create PDF document.", e);
		}
	}
	
	/**
	 * Stores original signal, IMFs and their maps and timecharts to the file system.
	 * 
	 * @param hht
	 * @param xVals
	 * @param yVals
	 * @throws IOException 
	 * @throws DocumentException 
	 */
	public void storeResults(HilbertHuangTransform hht, double[] xVals, double[] yVals) throws IOException, DocumentException{
		// Saving the transform here is what the other instance store methods read.
		this.hht = hht;
		this.storeOriginalSignal(this.resultsPath + "originalSignal.pdf", xVals, yVals);
		
		String imfsAsTxtFilename = ALL_IMFS_FILENAME;
		this.storeImfsAsTxt(this.resultsPath + imfsAsTxtFilename);
		String imfsAsPdfFilename = "imfs.pdf";
		// resCfg must already be set; otherwise this line throws NullPointerException.
		if(this.resCfg.isGenImfsToSginalPdf()) {
			ImfsToSignalPdf.store(this.resultsPath + imfsAsTxtFilename, this.resultsPath + imfsAsPdfFilename, 500);
		}
		// The batch is written even when generation is turned off, so the PDF can be made later.
		// It names the files without a directory, so it is meant to run from resultsPath.
		HhtTransformStoreResults.createBatch(ImfsToSignalPdf.getBatchContent(imfsAsTxtFilename, imfsAsPdfFilename), 
				this.resultsPath + "createImfsPdf.bat");
		
		// The same folder that cleanResults creates and empties; storeEachImfMapAsText also
		// creates it when needed.
		String mapsPath = this.resultsPath + "imfs_maps//";
		if(this.resCfg.isStoreEachImfMap()) {
			this.storeEachImfMapAsText(mapsPath);
		}
		this.storeImfsInMap(this.resultsPath + "imfs_all_map");
		// Matched against the whole name, this accepts imf_map_3.txt but not imf_map_3_freq.txt,
		// because a digit must come just before the character that precedes "txt".
		String imfsMapsPattern = "\\w*\\d.txt";
		
		if(this.resCfg.isGenPdfFromImfsMaps()) {
			MapsToPdf.store(mapsPath, imfsMapsPattern);
		}
		HhtTransformStoreResults.createBatch(MapsToPdf.getBatchContent(".", imfsMapsPattern), 
				mapsPath + "createAllMaps.bat");
		
		// This matches the fileName + ".txt" that storeImfsInMap wrote from resultsPath +
		// "imfs_all_map".
		String imfsAllMapPattern = "imfs_all_map.txt";
		if(this.resCfg.isGenImfsAllMapPdf()) {
			MapsToPdf.store(this.resultsPath, imfsAllMapPattern);
		}
		HhtTransformStoreResults.createBatch(MapsToPdf.getBatchContent(".", imfsAllMapPattern), 
				this.resultsPath + "createImfsMap.bat");
		
		if(this.resCfg.isGenPdfFromImfs()) {
			ImfsToPdf.store(this.resultsImfsPath);
		}
		// Like the other batches, it passes "." as the directory, so it is meant to run from
		// within resultsImfsPath, where it is written.
		HhtTransformStoreResults.createBatch(ImfsToPdf.getBatchContent("."), 
				this.resultsImfsPath + "createImfsPdf.bat");
		
		if(this.resCfg.isGenImfMapToSignalPdf()) {
			ImfMapToSignalPdf.store(mapsPath);
		}
		HhtTransformStoreResults.createBatch(ImfMapToSignalPdf.getBatchContent("."), 
				mapsPath + "ImfMapToSignalPdf.bat");
	}
	

	/**
	 * Stores IMFs aplitudes and frequencies to PDFs.
	 * 
	 * @param path
	 * @param size
	 */
	public void storeAmplsAndFreqs(String path, int size) {
		// There are as many rows as the first transform has samples and one column per transform.
		// get(0) throws if there are no transforms, and every transform is assumed to be as long
		// as the first.
		Matrix ampls = new Matrix(hht.getHilbertTransform().get(0).getAmplitudes().length, hht.getHilbertTransform().size());
		Matrix freqs = new Matrix(hht.getHilbertTransform().get(0).getAmplitudes().length, hht.getHilbertTransform().size());
		
		for(int i = 0; i < hht.getHilbertTransform().size(); ++i) {
			ampls.setColumn(i, hht.getHilbertTransform().get(i).getAmplitudes());
			freqs.setColumn(i, hht.getHilbertTransform().get(i).getFrequency());
		}
		
		ChartPdfSaver pdfAmpl = new ChartPdfSaver("IMFs aplitudes");
		ChartPdfSaver pdfFreq = new ChartPdfSaver("IMFs frequencies");
		
		for(int i = 0; i < ampls.getColumnDimension(); ++i) {
			pdfAmpl.addPlotter(new SignalPlotter(Matrix.createMatrix(ampls.getColumn(i), false)));
			pdfFreq.addPlotter(new SignalPlotter(Matrix.createMatrix(freqs.getColumn(i), false)));
		}
		
		try {
			// The PDF height grows with the number of IMFs; for example, 5 IMFs with size 200 give
			// a 1200 by 1000 page.
			pdfAmpl.saveToFile(this.resultsPath + "Ampls.pdf", 1200, ampls.getColumnDimension() * size);
			pdfFreq.saveToFile(this.resultsPath + "Freqs.pdf", 1200, freqs.getColumnDimension() * size);
		} catch (DocumentException e) {
			log.error("Failed to create pdf.", e);
		} catch (FileNotFoundException e) {
			log.error("Failed to create pdf.", e);
		}
	}
	
	/**
	 * Each array becomes one column and one stacked plot, and all must be as long as the first. An
	 * empty list throws at get(0).
	 */
	private void storeMeanCurves(ArrayList<double[]> means, int size) {
		Matrix meanCurve = new Matrix(means.get(0).length, means.size());
		
		for(int i = 0; i < means.size(); ++i) {
			meanCurve.setColumn(i, means.get(i));
		}
		
		ChartPdfSaver pdfAmpl = new ChartPdfSaver("IMF mean curves");
		
		for(int i = 0; i < meanCurve.getColumnDimension(); ++i) {
			pdfAmpl.addPlotter(new SignalPlotter(Matrix.createMatrix(meanCurve.getColumn(i), false)));
		}
		
		try {
			pdfAmpl.saveToFile(this.resultsPath + "MeanCurves_SD.pdf", 1200, meanCurve.getColumnDimension() * size);
		} catch (DocumentException e) {
			log.error("Failed to create pdf.", e);
		} catch (FileNotFoundException e) {
			log.error("Failed to create pdf.", e);
		}
	}

	public final ResultsConfigs getResCfg() {
		return resCfg;
	}

	/**
	 * Must be called before storeResults, which reads the flags from this object.
	 */
	public final void setResCfg(ResultsConfigs resCfg) {
		this.resCfg = resCfg;
	}
}
