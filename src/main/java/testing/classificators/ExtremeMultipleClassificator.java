/*
 * Decides whether one subject shows an ERP by pooling data from several directories: containsErp
 * loads an IMF matrix and a frequency matrix for the subject from each directory, getMatchedImfs
 * keeps, per directory, the IMF rows whose mean frequency over the sample window lies strictly
 * inside the configured range, and containsERP finds a maximum near the expected latency in each
 * directory's first kept row and sums their heights against amplThreshold. The IMF and frequency
 * vectors are paired by index, so both hold directories in the same order.
 */
package testing.classificators;

import Utils.Matrix;
import Utils.Point;

import data.HhtTransformStoreResults;
import data.MatrixReader;

import hht.emd.sifting.extremes.Extrema;
import hht.emd.sifting.extremes.locators.LocateLocalExtremaFacade;

import java.io.IOException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Vector;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.math.stat.descriptive.SummaryStatistics;
import org.apache.log4j.Logger;

public class ExtremeMultipleClassificator implements MultiDataClassificator {

	private String id;
	private int fromSample;
	private int toSample;
	private double freqMeanFrom;
	private double freqMeanTo;
	private int maxShift;
	private double amplThreshold;
	private int latence;
	/**
	 * Must be set before classifying; it is dereferenced for every matched directory.
	 */
	private LocateLocalExtremaFacade extremesLocator = null;
	private Logger log = Logger.getLogger(ExtremeMultipleClassificator.class);

	@Override
	public boolean containsErp(String dataPath, String[] directories, String subjectDir)
			throws ClassifactionException {
		MatrixReader mr = new MatrixReader();
		Vector<Matrix> imfs = new Vector<Matrix>(directories.length);
		Vector<Matrix> freqs = new Vector<Matrix>(directories.length);
		log.info("loading data");
		for (String dir : directories) {

			// Every directory contributes files from the same subjectDir under dataPath, e.g.
			// data, p300 and s1 normalize to data/p300/s1/ before the file names are appended.
			String wholeDir = FilenameUtils.normalize(dataPath + "//" + dir + "//" + subjectDir + "//");

			String imfsFilename = wholeDir + HhtTransformStoreResults.ALL_IMFS_FILENAME;
			String freqFilename = wholeDir + HhtTransformStoreResults.ALL_IMFS_MAP_FREQ_FILENAME;

			try {
				Matrix imf = mr.readFromFile(imfsFilename, true);
				log.info("Loaded imfs: " + imf);
				imfs.add(imf);
				freqs.add(mr.readFromFile(freqFilename, false));
			} catch (IOException e) {
				throw new ClassifactionException("Failed to load data.", e);
			} catch (ParseException e) {
				throw new ClassifactionException("Failed to load data, invalid data format.", e);
			}

		}
		log.info("data loaded successfully");
		return containsERP(imfs, freqs);
	}

	/**
	 * Returns the first maximum, in locator order, whose x lies strictly within maxShift of
	 * latence, or null; later maxima are not considered even if higher.
	 */
	protected Point getMax(Extrema ex) {
		for (int i = 0; i < ex.getMaxsCount(); i++) {
			if (Math.abs(latence - ex.getMaxX(i)) < maxShift) {
				Point p = new Point(ex.getMaxX(i), ex.getMaxY(i));

				log.info("Finded suitable extreme " + p);
				return p;
			}
			log.info("Extreme was not suitable " + new Point(ex.getMaxX(i), ex.getMaxY(i)));
		}
		log.info("No suitable extreme found");
		return null;
	}
	
	protected Point getBestMax(Vector<Matrix> imfs) {

		return null;
	}

	/**
	 * Collects every maximum within maxShift of latence from row 0 of each matrix, not just the
	 * first one per matrix.
	 */
	protected Vector<Point> getSuitableMaxs(Vector<Matrix> imfs) {
		Vector<Point> suitable = new Vector<Point>();
		for (Matrix m : imfs) {
			Extrema ex = extremesLocator
					.getExtremes(m.getRow(0));

			for (int i = 0; i < ex.getMaxsCount(); i++) {
				if (Math.abs(latence - ex.getMaxX(i)) < maxShift) {
					Point s = new Point(ex.getMaxX(i), ex.getMaxY(i));
					
					suitable.add(s);
				}
			}

		}
		return suitable;

	}

	protected boolean containsERP(Vector<Matrix> imfs, Vector<Matrix> freqs) {

		// Only the first frequency-matched row of each directory is examined; other matches in the
		// same group are ignored.
		Vector<Vector<Matrix>> matchedImfs = getMatchedImfs(imfs, freqs);
		Point p = null;
		log.info("Processing selected imfs [" + matchedImfs.size() + "]");
		for (int i = 0; i < matchedImfs.size(); i++) {

			Extrema ex = extremesLocator.getExtremes(matchedImfs.get(i).get(0).getRow(0));
			log.info("Founded extremes " + ex);

			if (ex.getMaxsCount() > 0) {
				Point sEx = getMax(ex);
				if (sEx != null) {
					if (p == null) {
						p = sEx;
					} else {
						// Heights accumulate across directories while x takes the latest match.
						// Example: maxima of 2.0 and 1.5 in two directories give y 3.5, which
						// passes an amplThreshold of 3.0 but not of 3.5, since the test is strict.
						p = new Point(sEx.getX(), sEx.getY() + p.getY());
					}
				}
				log.info("New values " + p);
			} else {
				log.info("No maximum were found in " + i + " IMF");
			}

		}
		if (p == null) {
			log.warn("No values were calculated");
			return false;
		}
		if (p.getY() > amplThreshold) {
			log.info("It is ERP " + p);
			return true;
		} else {
			log.info("No Erp detected " + p);
			return false;
		}
	}

	/**
	 * Returns one group per directory that has at least one matching row, so a group's index no
	 * longer equals its directory's index once a directory is dropped.
	 */
	protected Vector<Vector<Matrix>> getMatchedImfs(Vector<Matrix> imfs, Vector<Matrix> freqs) {
		Vector<Vector<Matrix>> matchedImfs = new Vector<Vector<Matrix>>();
		log.info("Searching for fequency matched IMFS in " + freqs.size());
		for (int i = 0; i < freqs.size(); i++) {
			Vector<Matrix> match = new Vector<Matrix>();

			Matrix freq = freqs.get(i);
			log.info("Searching in " + i + ". matrix with " + freq.getRowDimension() + " rows.");
			for (int row = 0; row < freq.getRowDimension(); row++) {
				// Arrays.copyOfRange pads with zeros when toSample exceeds the row length, which
				// lowers the window mean, and throws when fromSample exceeds it or toSample is
				// below fromSample.
				Matrix freqLine = new Matrix(Arrays.copyOfRange(freq.getRow(row), fromSample, toSample));

				SummaryStatistics freqSt = freqLine.getStatistics();
				log.info("Checking row " + row + ", freqMean[" + freqSt.getMean() + "]");
				if (freqMeanFrom < freqSt.getMean() && freqMeanTo > freqSt.getMean()) {
					log.info(row + ". row matched!");
					// The IMF row with the same index is cut to the same window, so the extrema
					// locator sees only samples fromSample to toSample - 1 of that IMF.
					double[] rowData = Arrays.copyOfRange(imfs.get(i).getRow(row), fromSample, toSample);
					log.debug("Adding imf to matched " + rowData.length);
					match.add(Matrix.createMatrix(rowData, false));
				}
			}
			if (match.size() > 0) {
				matchedImfs.add(match);
			} else {
				log.info("No matched imfs found");
			}

		}
		return matchedImfs;
	}

	@Override
    public String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

	public final int getFromSample() {
		return fromSample;
	}

	public final void setFromSample(int fromSample) {
		this.fromSample = fromSample;
	}

	public final int getToSample() {
		return toSample;
	}

	public final void setToSample(int toSample) {
		this.toSample = toSample;
	}

	public final double getFreqMeanFrom() {
		return freqMeanFrom;
	}

	public final void setFreqMeanFrom(double freqMeanFrom) {
		this.freqMeanFrom = freqMeanFrom;
	}

	public final double getFreqMeanTo() {
		return freqMeanTo;
	}

	public final void setFreqMeanTo(double freqMeanTo) {
		this.freqMeanTo = freqMeanTo;
	}

	public final int getMaxShift() {
		return maxShift;
	}

	public final void setMaxShift(int maxShift) {
		this.maxShift = maxShift;
	}

	public final double getAmplThreshold() {
		return amplThreshold;
	}

	public final void setAmplThreshold(double amplThreshold) {
		this.amplThreshold = amplThreshold;
	}

	public final LocateLocalExtremaFacade getExtremesLocator() {
		return extremesLocator;
	}

	public final void setExtremesLocator(LocateLocalExtremaFacade extremesLocator) {
		this.extremesLocator = extremesLocator;
	}

	public final int getLatence() {
		return latence;
	}

	public final void setLatence(int latence) {
		this.latence = latence;
	}

}
