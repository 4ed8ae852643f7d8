/*
 * Decides whether the inherited freq, ampl and imfs matrices hold an ERP by scoring each row and
 * comparing the score with a threshold. A row's score multiplies three factors. The first is a
 * Gaussian of the mean frequency over the sample window. The second is a Gaussian of the mean
 * amplitude, capped at 1. The third is the best product of latency and amplitude Gaussians over
 * the local maxima that the extrema locator finds in the row's imfs. The four Gaussian functions
 * are built from the setter values on the first containsERP call and reused afterwards.
 */
package testing.classificators;

import Utils.DoubleArray;
import Utils.GaussianFunction;

import hht.emd.sifting.extremes.Extrema;
import hht.emd.sifting.extremes.locators.LocateLocalExtremaFacade;

import org.apache.log4j.Logger;

public class ProbabilityClassifier extends AbstractFreqAmplSingleClassificator {
    private GaussianFunction meanFreqGF;
    private GaussianFunction meanAmplGF;
    private GaussianFunction latencyGF;
    private GaussianFunction amplGF;
    private double freqMean;
    private double freqDeviation;
    private double meanAmplMean;
    private double meanAmplDeviation;
    private double latencyMean;
    private double latencyDeviation;
    private double amplMean;
    private double amplDeviation;
    private int fromSample;
    private int toSample;
    /**
     * Stays true until the first containsERP call builds the Gaussian functions; mean and
     * deviation setters called after that no longer change them.
     */
    private boolean init = true;
    private double threshold;
    /**
     * Must be set before containsERP, since getRowEval calls it for every row.
     */
    private LocateLocalExtremaFacade extremesLocator = null;
    private Logger log = Logger.getLogger(ProbabilityClassifier.class);

    /**
     * Reads all eight mean and deviation fields, so every one of those setters must run before the
     * first classification.
     */
    protected void init() {
        this.meanFreqGF = new GaussianFunction(0.0, 1.0, this.freqMean, this.freqDeviation);
        this.meanAmplGF = new GaussianFunction(0.0, 1.0, this.meanAmplMean, this.meanAmplDeviation);
        this.latencyGF = new GaussianFunction(0.0, 1.0, this.latencyMean, this.latencyDeviation);
        this.amplGF = new GaussianFunction(0.0, 1.0, this.amplMean, this.amplDeviation);
    }

    @Override
    protected boolean containsERP() {
        if (this.init) {
            this.init();
            this.init = false;
        }
        int row = 0;
        // Rows are tried in order and the first one scoring above the threshold ends the search;
        // the row count comes from freq, and ampl and imfs are read at the same indices. A matrix
        // with no rows gives false.
        while (row < this.freq.getRowDimension()) {
            this.log.info("Row index is: " + row);
            double eval = this.getRowEval(row);
            this.log.info("Whole eval: " + eval);
            // The comparison is strict, so a score exactly equal to the threshold is not a
            // detection.
            if (eval > this.threshold) {
                this.log.info("Detected ERP.");
                return true;
            }
            ++row;
        }
        this.log.info("No ERP detected");
        return false;
    }

    /**
     * Multiplies the frequency factor, the mean-amplitude factor and the best extremum factor of
     * one row. E.g. 0.8, 1.0 and 0.5 give 0.4.
     */
    protected double getRowEval(int row) {
        DoubleArray freqMeanVal = new DoubleArray(this.freq.getRow(row, this.fromSample, this.toSample));
        DoubleArray amplMeanVal = new DoubleArray(this.ampl.getRow(row, this.fromSample, this.toSample));
        this.log.info("Freq Mean Values :" + freqMeanVal);
        this.log.info("Ampl Mean Values :" + amplMeanVal);
        // Maxima are searched over the whole imfs row, not only the fromSample to toSample window
        // used for the means.
        Extrema ex = this.extremesLocator.getExtremes(this.imfs.getRow(row));
        this.log.info(ex);
        // Starting at 0 makes a row with no maxima score 0, which never exceeds a non-negative
        // threshold.
        double extremesBestEval = 0.0;
        int i = 0;
        while (i < ex.getMaxsCount()) {
            this.log.info("latency=" + ex.getMaxX(i) + ", ampl=" + ex.getMaxY(i));
            double latencyEval = this.latencyGF.value(ex.getMaxX(i));
            // One-sided: maxima at or above amplMean score 1.0 and only smaller ones are scaled
            // down. E.g. with amplMean 5 a peak of 7 scores 1.0, while a peak of 3 scores
            // amplGF(3).
            double amplitudeEval = ex.getMaxY(i) < this.amplMean ? this.amplGF.value(ex.getMaxY(i)) : 1.0;
            double newExEval = latencyEval * amplitudeEval;
            this.log.info("Extreme eval : latency=" + latencyEval + ", amplitude=" + amplitudeEval + ", newEval=" + newExEval);
            if (newExEval > extremesBestEval) {
                this.log.info("Using new extreme evaluation");
                extremesBestEval = newExEval;
            }
            ++i;
        }
        double freqMeanEval = this.meanFreqGF.value(freqMeanVal.getMean());
        // The same one-sided rule applies to the mean amplitude against meanAmplMean.
        double amplMeanEval = amplMeanVal.getMean() < this.meanAmplMean ? this.meanAmplGF.value(amplMeanVal.getMean()) : 1.0;
        this.log.info("Eval : freqMeanEval=" + freqMeanEval + ", amplMeanEval=" + amplMeanEval);
        // Because the factors multiply, any factor of 0 makes the whole row score 0.
        double eval = freqMeanEval * amplMeanEval * extremesBestEval;
        return eval;
    }

    public final double getMeanAmplMean() {
        return this.meanAmplMean;
    }

    public final void setMeanAmplMean(double meanAmplMean) {
        this.meanAmplMean = meanAmplMean;
    }

    public final void setFreqMean(double freqMean) {
        this.freqMean = freqMean;
    }

    public final void setFreqDeviation(double freqDeviation) {
        this.freqDeviation = freqDeviation;
    }

    public final void setMeanAmplDeviation(double meanAmplDeviation) {
        this.meanAmplDeviation = meanAmplDeviation;
    }

    public final void setLatencyMean(double latencyMean) {
        this.latencyMean = latencyMean;
    }

    public final void setLatencyDeviation(double latencyDeviation) {
        this.latencyDeviation = latencyDeviation;
    }

    public final void setAmplMean(double amplMean) {
        this.amplMean = amplMean;
    }

    public final void setAmplDeviation(double amplDeviation) {
        this.amplDeviation = amplDeviation;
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

    public final void setThreshold(double threshold) {
        this.threshold = threshold;
    }
}
