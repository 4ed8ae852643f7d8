/*
 * Flags an ERP when some frequency row's mean over the sample window lies strictly between
 * freqMeanFrom and freqMeanTo and the matching IMF row has a maximum within maxShift of
 * peakLatence that is higher than amplThreshold. Rows are checked in order and the first
 * qualifying maximum ends the search.
 */
package testing.classificators;

import Utils.DoubleArray;

import hht.emd.sifting.extremes.Extrema;
import hht.emd.sifting.extremes.locators.LocateLocalExtremaFacade;

import org.apache.log4j.Logger;

public class ExtremeSingleClassificator extends AbstractFreqAmplSingleClassificator {

	private int peakLatence;
	private int maxShift;
	private double amplThreshold;
	private double freqMeanFrom;
	private double freqMeanTo;
	private int fromSample;
	private int toSample;

	/**
	 * Must be set before classification; it is used for each frequency-matched row.
	 */
	private LocateLocalExtremaFacade extremesLocator = null;
	private Logger log = Logger.getLogger(ExtremeMultipleClassificator.class);

	@Override
	protected boolean containsERP() {
		for (int row = 0; row < freq.getRowDimension(); row++) {
			log.info("Processing " + row + ". row");

			DoubleArray freqArray = new DoubleArray(freq.getRow(row, fromSample, toSample));
			double freqMean = freqArray.getMean();

			if (freqMean > freqMeanFrom && freqMean < freqMeanTo) {
				log.info("Frequency matched " + freqMean + " from: " + freqMeanFrom + " to: " + freqMeanTo);
				// Unlike the frequency test, extrema are searched over the whole IMF row, not only
				// the sample window.
				Extrema ex = extremesLocator
						.getExtremes(imfs.getRow(row));

				log.info("Maximums found " + ex.getMaxsCount());
				for (int i = 0; i < ex.getMaxsCount(); i++) {
					log.info("Extreme x: " + ex.getMaxX(i) + " y:" + ex.getMaxY(i));
					// Both tests are strict: with peakLatence 300 and maxShift 20, a maximum at
					// 281 qualifies but one at 280 does not.
					if (Math.abs(peakLatence - ex.getMaxX(i)) < maxShift) {
						log.info("Extreme is suitable located " + ex.getMaxX(i));
						if (ex.getMaxY(i) > amplThreshold) {
							log.info("Peak is high enough " + ex.getMaxY(i));
							return true;
						}
					}

				}
			}
		}
		log.info("Signal doesn't contains ERP");
		return false;
	}

	public final void setPeakLatence(int peakLatence) {
		this.peakLatence = peakLatence;
	}

	public final void setMaxShift(int maxShift) {
		this.maxShift = maxShift;
	}

	public final void setAmplThreshold(double amplThreshold) {
		this.amplThreshold = amplThreshold;
	}

	public final void setFreqMeanFrom(double freqMeanFrom) {
		this.freqMeanFrom = freqMeanFrom;
	}

	public final void setFreqMeanTo(double freqMeanTo) {
		this.freqMeanTo = freqMeanTo;
	}

	public final void setFromSample(int fromSample) {
		this.fromSample = fromSample;
	}

	public final void setToSample(int toSample) {
		this.toSample = toSample;
	}

	public final void setExtremesLocator(LocateLocalExtremaFacade extremesLocator) {
		this.extremesLocator = extremesLocator;
	}

}
