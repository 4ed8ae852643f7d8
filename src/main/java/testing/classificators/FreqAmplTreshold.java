/*
 * Flags an ERP when, for some row, the mean frequency over samples fromSample to toSample - 1 lies
 * strictly inside the configured range and the mean amplitude of the same row over the same window
 * exceeds amplMeanThreshold. Rows are scanned in order and the first row passing both tests ends
 * the search.
 */
package testing.classificators;

import Utils.Matrix;

import java.util.Arrays;

import org.apache.commons.math.stat.descriptive.SummaryStatistics;
import org.apache.log4j.Logger;

public class FreqAmplTreshold extends AbstractFreqAmplSingleClassificator {
	protected Logger log = Logger.getLogger(FreqAmplTreshold.class);
	protected double freqMeanFrom;
	protected double freqMeanTo;
	protected int fromSample;
	protected int toSample;
	protected double amplMeanThreshold;
	protected String id;

	protected boolean containsERP() {
		for (int i = 0; i < freq.getRowDimension(); i++) {
			Matrix freqLine = new Matrix(Arrays.copyOfRange(freq.getRow(i),
					fromSample, toSample));
			SummaryStatistics freqSt = freqLine.getStatistics();
			log.info("Searching in the " + i + ". line frequency mean is "
					+ freqSt.getMean());
			// Example: a window frequency mean of 8.5 against the range 8 to 12 matches, and an
			// amplitude mean of 0.4 then passes a threshold of 0.3; a mean equal to either bound
			// does not match.
			if (freqMeanFrom < freqSt.getMean()
					&& freqMeanTo > freqSt.getMean()) {
				Matrix amplLine = new Matrix(Arrays.copyOfRange(
						ampl.getRow(i), fromSample, toSample));
				SummaryStatistics amplSt = amplLine.getStatistics();
				log.info("Matched the suitable freq line:" + i + "[amplMean="
						+ amplSt.getMean() + "]");
				if (amplSt.getMean() > amplMeanThreshold) {
					log.info("ERP detected");
					return true;
				}

			}
		}
		log.info("Didn't match");
		return false;
	}

	@Override
	public String getConfiguration() {
		return toString();
	}

	/**
	 * The description includes the loaded matrices, so it prints null for them before the first
	 * classification and grows with the data afterwards.
	 */
	@Override
	public String toString() {
		return "FreqAmplTreshold [ampl=" + ampl + ", amplMeanThreshold="
				+ amplMeanThreshold + ", freq=" + freq + ", freqMeanFrom="
				+ freqMeanFrom + ", freqMeanTo=" + freqMeanTo + ", fromSample="
				+ fromSample + ", toSample=" + toSample + "]";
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

	public final double getAmplMeanThreshold() {
		return amplMeanThreshold;
	}

	public final void setAmplMeanThreshold(double amplMeanThreshold) {
		this.amplMeanThreshold = amplMeanThreshold;
	}

}
