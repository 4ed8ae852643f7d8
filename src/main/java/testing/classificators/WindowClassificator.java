/*
 * Detects an ERP by sliding a fixed-length window across the sample range of each amplitude row.
 * Where a window's mean amplitude exceeds the threshold, the mean frequency of the same row and
 * window is tested against an open band. The first window that passes both tests ends the search
 * with true. The frequency matrix is read only for windows that pass the amplitude test.
 */
package testing.classificators;

import Utils.Matrix;

import java.util.Arrays;

import org.apache.commons.math.stat.descriptive.SummaryStatistics;
import org.apache.log4j.Logger;

public class WindowClassificator extends AbstractFreqAmplSingleClassificator
{
    
    protected double freqMeanFrom;
    
    protected double freqMeanTo;
    
    protected int fromSample;
    
    protected int toSample;
    
    protected double amplMeanThreshold;
    
    /**
     * Window length in samples; each next window starts shift samples later, and shift must be
     * positive for the scan to reach toSample.
     */
    protected int windowLen;
    
    protected int shift;
    
    protected String id;
    
    protected Logger log = Logger.getLogger(WeightClassificator.class);
    
    
    /**
     * Example: fromSample 0, toSample 30, windowLen 10, shift 5 tests [0,10), [5,15), [10,20),
     * [15,25) and [20,30). A trailing partial window is never tried, and a windowLen longer than
     * the range tests nothing.
     */
    @Override
    protected boolean containsERP()
    {
        // freq rows are indexed by the ampl row number, so freq needs at least as many rows.
        for (int i = 0; i < ampl.getRowDimension(); ++i) {
            int start = fromSample;
            int end = fromSample + windowLen;
            
            // slide a window of windowLen samples by shift over the sample range
            while (end <= toSample) {
                Matrix ampls = new Matrix(Arrays.copyOfRange(ampl.getRow(i), start, end));
                SummaryStatistics amplStat = ampls.getStatistics();
                
                double mean = amplStat.getMean();
                
                // Strict comparison: a mean equal to the threshold is skipped.
                if (mean > amplMeanThreshold) { 
                    // amplitude is above threshold, check frequency
                    log.info("Ampl. mean is: " + mean);
                    
                    if (checkFreq(i, start, end)) {
                        log.info("ERP detected at line" + i);
                        
                        return true;
                    }
                }
                                
                start = start + shift;
                end = end + shift;
            }
        }
        
        log.info("Didn't match");
        
        return false;
    }
    
    
    /**
     * Takes the mean frequency of row at over columns [from, to). The band is open, so a mean
     * exactly at freqMeanFrom or freqMeanTo fails.
     */
    private boolean checkFreq(int at, int from, int to)
    {
        Matrix freqs = new Matrix(Arrays.copyOfRange(freq.getRow(at), from, to));
        SummaryStatistics freqStat = freqs.getStatistics();
        
        double mean = freqStat.getMean();
        
        if (mean > freqMeanFrom && mean < freqMeanTo) {
            log.info("Freqeuncy is OK: " + mean);
            return true;
        }  
        
        return false;
    }
    
    
    @Override
    public String getConfiguration()
    {
        return toString();
    }
    
    
    @Override
    public String toString()
    {
        return "WeightClassificator [ampl=" + ampl + ", amplMeanThreshold=" + amplMeanThreshold + ", freq=" + freq
                + ", freqMeanFrom=" + freqMeanFrom + ", freqMeanTo=" + freqMeanTo + ", fromSample=" + fromSample + ", toSample="
                + toSample + "]";
    }
    
    
    public final double getFreqMeanFrom()
    {
        return freqMeanFrom;
    }
    
    
    public final void setFreqMeanFrom(double freqMeanFrom)
    {
        this.freqMeanFrom = freqMeanFrom;
    }
    
    
    public final double getFreqMeanTo()
    {
        return freqMeanTo;
    }
    
    
    public final void setFreqMeanTo(double freqMeanTo)
    {
        this.freqMeanTo = freqMeanTo;
    }
    
    
    public final int getFromSample()
    {
        return fromSample;
    }
    
    
    public final void setFromSample(int fromSample)
    {
        this.fromSample = fromSample;
    }
    
    
    public final int getToSample()
    {
        return toSample;
    }
    
    
    public final void setToSample(int toSample)
    {
        this.toSample = toSample;
    }
    
    
    public final double getAmplMeanThreshold()
    {
        return amplMeanThreshold;
    }
    
    
    public final void setAmplMeanThreshold(double amplMeanThreshold)
    {
        this.amplMeanThreshold = amplMeanThreshold;
    }
    

    public void setWindowLen(int windowLen)
    {
        this.windowLen = windowLen;
    }


    public void setShift(int shift)
    {
        this.shift = shift;
    }


    public int getShift()
    {
        return shift;
    }


    public int getWindowLen()
    {
        return windowLen;
    }

}
