/*
 * Scores each row of the frequency and amplitude matrices on a 0–100 scale and reports an ERP when
 * one row's score beats a configured threshold. The row's mean frequency over the sample range
 * earns up to 50 points from frequencyPoints: full points inside the band, and a ramp falling
 * toward each tolerance edge. Its mean amplitude then earns up to 50 more, tested the same way
 * against the amplitude threshold. Each ramp is a straight line or one of two three-piece line
 * shapes, chosen per side through the setters, and every shape is evaluated by getLinearFuncVal.
 * check runs before any row is scored, so the tolerances must be set together with the band edges.
 */
package testing.classificators;

import Utils.Matrix;

import java.util.Arrays;

import org.apache.commons.math.stat.descriptive.SummaryStatistics;
import org.apache.log4j.Logger;

public class WeightClassificator extends AbstractFreqAmplSingleClassificator
{
    
    protected double freqMeanFrom;
    
    protected double freqMeanTo;
    
    /**
     * Lower end of the ramp below freqMeanFrom; check requires 0 <= freqMeanFromTol <=
     * freqMeanFrom, and a mean below it scores 0, which skips the row.
     */
    protected double freqMeanFromTol;

    protected double freqMeanToTol;
    
    /**
     * With toSample, the half-open column range [fromSample, toSample) copied from each row.
     */
    protected int fromSample;
    
    protected int toSample;
    
    protected double amplMeanThreshold;
    
    /**
     * Lower end of the amplitude ramp; means between it and amplMeanThreshold earn 25 to 50
     * points, and means below it earn 0.
     */
    protected double amplMeanThresholdTol;
    
    /**
     * Score of the row examined last, kept as a field so the closing log line can report it.
     */
    protected double totalWeight;
    
    protected double classificationTreshold;
    
    protected String id;
    
    protected Logger log = Logger.getLogger(WeightClassificator.class);
    
    /**
     * Points for one fully matching feature, so two features cap the score at 100.
     */
    private final double BASE = 50;
    
    /**
     * Points at the outer end of every ramp: a mean just inside a tolerance edge earns 25, one
     * just outside earns 0.
     */
    private final double HALF = BASE / 2;
    
    /**
     * Amplitude ramp shape: linear is checked first, then subinterval, and getFuncValZet is the
     * fallback when neither is set.
     */
    private boolean amplLinear = true;
    
    private boolean amplSubinterval = false;
    
    private boolean amplExpLike = false;
    
    private boolean amplZet = false;
    
    
    /**
     * The same shape choice for the ramp below freqMeanFrom, and below it for the descending ramp
     * above freqMeanTo.
     */
    private boolean leftLinear = true;
    
    private boolean leftSubinterval = false;
    
    private boolean leftExpLike = false;
    
    private boolean leftZet = false;

    
    private boolean rightLinear = true;
    
    private boolean rightSubinterval = false;
    
    private boolean rightExpLike = false;
    
    private boolean rightZet = false;
    
    
    /**
     * Returns true for the first row whose score beats classificationTreshold. Example with linear
     * ramps, band 8–12, freqMeanFromTol 5, amplitude threshold 4, classification threshold 80:
     * frequency mean 6.5 gives 37.5, amplitude mean 5 adds 50, and 87.5 > 80 matches.
     */
    @Override
    protected boolean containsERP()
    {
        // Runs on every call, so bad frequency bounds throw IllegalArgumentException before any
        // row is read.
        check();
        
        // ampl rows are paired with freq rows by index, so ampl needs at least as many rows as
        // freq.
        for (int i = 0; i < freq.getRowDimension(); ++i) {        
            Matrix freqLine = new Matrix(Arrays.copyOfRange(freq.getRow(i), fromSample, toSample));
            SummaryStatistics freqSt = freqLine.getStatistics();
            
            // Replaces the previous row's score; scores are not accumulated across rows.
            totalWeight = frequencyPoints(freqSt.getMean());
            
            if (totalWeight > 0) {
                Matrix amplLine = new Matrix(Arrays.copyOfRange(ampl.getRow(i), fromSample, toSample));
                SummaryStatistics amplSt = amplLine.getStatistics();
                        
                double mean = amplSt.getMean();
                
                // A mean equal to the threshold takes the ramp branch, whose upper end also yields
                // 50.
                if (mean > amplMeanThreshold) {
                    totalWeight = totalWeight + BASE;
                } else {
                    double val;
                    if (amplLinear) {
                        val = getLinearFuncVal(mean, amplMeanThresholdTol, amplMeanThreshold, HALF, BASE);
                    } else if (amplSubinterval) {
                        val = getFuncValInSubIntervals(mean, amplMeanThresholdTol, amplMeanThreshold, amplExpLike, true);
                    } else {
                        val = getFuncValZet(mean, amplMeanThresholdTol, amplMeanThreshold, true);
                    }
                    totalWeight = totalWeight + val;
                }
                
                // Strict comparison: a score equal to the threshold does not match.
                if (totalWeight > classificationTreshold) {
                    log.info("ERP detected with " + totalWeight + "% probability");
                    
                    return true;
                }
            }   
              
        }
        
        // Reports the last row's score, not the best one.
        log.info("Didn't match (probability " + totalWeight + "%)");
        
        return false;
    }
    
    
    /**
     * Validates only the frequency bounds; freqMeanToTol must lie in [freqMeanTo, freqMeanTo + 1].
     */
    private void check()
    {
        if (freqMeanFromTol < 0 || freqMeanFromTol > freqMeanFrom) {
            throw new IllegalArgumentException("Argument freqMeanFromTol is out of range.");
        }
        
        if (freqMeanFrom >= freqMeanTo) {
            throw new IllegalArgumentException("Argument freqMeanFrom must be lower than freqMeanTo.");
        }
        
        if (freqMeanToTol < freqMeanTo || freqMeanToTol > freqMeanTo + 1) {
            throw new IllegalArgumentException("Argument freqMeanToTol is out of range.");
        }
    }
    
        
    /**
     * Returns 50 inside the band, a ramp value from 25 to 50 inside either tolerance margin, and 0
     * beyond the tolerance edges, because getLinearFuncVal returns 0 outside its interval.
     */
    private double frequencyPoints(double mean)
    {
        if (mean >= freqMeanFrom && mean <= freqMeanTo) {
            return BASE;
        } else if (mean < freqMeanFrom) {
            double val;
            if (leftLinear) {
                val = getLinearFuncVal(mean, freqMeanFromTol, freqMeanFrom, HALF, BASE);
            } else if (leftSubinterval) {
                val = getFuncValInSubIntervals(mean, freqMeanFromTol, freqMeanFrom, leftExpLike, true);
            } else {
                val = getFuncValZet(mean, freqMeanFromTol, freqMeanFrom, true);
            }
            
            return val;
        } else { // mean > freqMeanTo
            double val;
            if (rightLinear) {
                // The arguments are swapped relative to the lower side, so the line falls from
                // BASE at freqMeanTo to HALF at freqMeanToTol.
                val = getLinearFuncVal(mean, freqMeanTo, freqMeanToTol, BASE, HALF);
            } else if (rightSubinterval) { 
                val = getFuncValInSubIntervals(mean, freqMeanTo, freqMeanToTol, rightExpLike, false);
            } else {
                val = getFuncValZet(mean, freqMeanTo, freqMeanToTol, false);
            }
            
            return val;
        } 
    }
    
    
    /**
     * Splits [a, b] into thirds of width c. The rising side goes 25→30→45→50, and the falling side
     * mirrors it as 50→45→30→25. Inner boundaries take the lower piece, and adjacent pieces meet,
     * so the result is continuous. Example, left side, a 5, b 8: c is 1, so x 6.5 lies in (6, 7]
     * and gets 30 + 0.5 × 15 = 37.5.
     */
    private double getFuncValZet(double x, double a, double b, boolean left)
    {
        double c = (b - a) / 3;
        
        if (left) {
            if (x > a + c) {
                if (x > a + 2*c) {
                    return getLinearFuncVal(x, a + 2*c, b, BASE - 5, BASE);
                }
                
                return getLinearFuncVal(x, a + c, a + 2*c, BASE - 20, BASE - 5);
            }
            
            return getLinearFuncVal(x, a, a + c, HALF, BASE - 20);
        } else { // right
            if (x > a + c) {
                if (x > a + 2*c) {
                    return getLinearFuncVal(x, a + 2*c, b, BASE - 20, HALF);
                }
                
                return getLinearFuncVal(x, a + c, a + 2*c, BASE - 5, BASE - 20);
            }
            
            return getLinearFuncVal(x, a, a + c, BASE, BASE - 5);
        }
    }
    
    
    /**
     * Uses the same thirds with other knots: the plain variant rises 25→36→45→50, and expLike
     * rises 25→30→37→50. The right side runs the knots backwards. Example, left plain, a 5, b 8: x
     * 5.5 gives 25 + 0.5 × 11 = 30.5.
     */
    private double getFuncValInSubIntervals(double x, double a, double b, boolean expLike, boolean left)
    {
        double c = (b - a) / 3;
        
        if (left) {
            if (x > a + c) {
                if (x > a + 2*c) {
                    if (expLike) {
                        return getLinearFuncVal(x, a + 2*c, b, BASE - 13, BASE);
                    }
                    return getLinearFuncVal(x, a + 2*c, b, BASE - 5, BASE);
                }
                
                if (expLike) {
                    return getLinearFuncVal(x, a + c, a + 2*c, BASE - 20, BASE - 13);
                }
                return getLinearFuncVal(x, a + c, a + 2*c, BASE - 14, BASE - 5);
            }
            
            if (expLike) {
                return getLinearFuncVal(x, a, a + c, HALF, BASE - 20);
            }
            return getLinearFuncVal(x, a, a + c, HALF, BASE - 14);
        } else { // right
            if (x > a + c) {
                if (x > a + 2*c) {
                    if (expLike) {
                        return getLinearFuncVal(x, a + 2*c, b, BASE - 20, HALF);
                    }
                    return getLinearFuncVal(x, a + 2*c, b, BASE - 14, HALF);
                }
                
                if (expLike) {
                    return getLinearFuncVal(x, a + c, a + 2*c, BASE - 13, BASE - 20);
                }
                return getLinearFuncVal(x, a + c, a + 2*c, BASE - 5, BASE - 14);
            }
            
            if (expLike) {
                return getLinearFuncVal(x, a, a + c, BASE, BASE - 13);
            }
            return getLinearFuncVal(x, a, a + c, BASE, BASE - 5);
        }
        
    }
    
    
    /**
     * Evaluates at x the line through (a, y1) and (b, y2), with slope m and intercept n, and
     * returns 0 outside [a, b]. Example: a 5, b 8, y1 25, y2 50 gives m = 25/3 and 37.5 at x 6.5.
     */
    private double getLinearFuncVal(double x, double a, double b, double y1, double y2)
    {
        if (x < a || x > b) {
            return 0; 
        }
        
        double m = (y2 - y1) / (b - a);
        double n = y1 - a * m;
        
        return m * x + n;
    }
    
    
    /**
     * toString lists the matrices, amplitude threshold, frequency band and sample range, but not
     * tolerances or ramp shapes.
     */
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
    

    public double getAmplMeanThresholdTol()
    {
        return amplMeanThresholdTol;
    }

    
    public double getFreqMeanFromTol()
    {
        return freqMeanFromTol;
    }

    
    public double getFreqMeanToTol()
    {
        return freqMeanToTol;
    }
    
    
    public void setAmplMeanThresholdTol(double amplMeanThresholdTol)
    {
        this.amplMeanThresholdTol = amplMeanThresholdTol;
    }

    
    public void setFreqMeanFromTol(double freqMeanFromTol)
    {
        this.freqMeanFromTol = freqMeanFromTol;
    }

    
    public void setFreqMeanToTol(double freqMeanToTol)
    {
        this.freqMeanToTol = freqMeanToTol;
    }

    
    public double getClassificationTreshold()
    {
        return classificationTreshold;
    }

    
    public void setClassificationTreshold(double classificationTreshold)
    {
        this.classificationTreshold = classificationTreshold;
    }

    
    /**
     * Each shape setter selects its own shape and clears the other two flags, so the last setter
     * called wins.
     */
    public void setAmplLinear(boolean amplLinear)
    {
        this.amplLinear = true;
        this.amplSubinterval = false;
        this.amplZet = false;
    }

    
    public void setAmplSubinterval(boolean amplSubinterval)
    {
        this.amplSubinterval = true;
        this.amplLinear = false;
        this.amplZet = false;
    }

    
    /**
     * Read only when the subinterval shape is selected.
     */
    public void setAmplExpLike(boolean amplExpLike)
    {
        this.amplExpLike = amplExpLike;
    }
    
    
    public void setAmplZet(boolean amplZet)
    {
        this.amplZet = true;
        this.amplLinear = false;
        this.amplSubinterval = false;
    }

    
    /**
     * Lower-frequency ramp setters follow the same pattern, and the rightX setters below do the
     * same for the upper ramp.
     */
    public void setLeftLinear(boolean leftLinear)
    {
        this.leftLinear = true;
        this.leftSubinterval = false;
        this.leftZet = false;
    }
    
    
    public void setLeftSubinterval(boolean leftSubinterval)
    {
        this.leftLinear = false;
        this.leftSubinterval = true;
        this.leftZet = false;
    }

    
    public void setLeftExpLike(boolean leftExpLike)
    {
        this.leftExpLike = leftExpLike;
    }
    
    
    public void setLeftZet(boolean leftZet)
    {
        this.leftLinear = false;
        this.leftSubinterval = false;
        this.leftZet = true;
    }

    
    public void setRightLinear(boolean rightLinear)
    {
        this.rightLinear = true;
        this.rightSubinterval = false;
        this.rightZet = false;
    }
    
    
    public void setRightSubinterval(boolean rightSubinterval)
    {
        this.rightLinear = false;
        this.rightSubinterval = true;
        this.rightZet = false;
    }

    
    public void setRightExpLike(boolean rightExpLike)
    {
        this.rightExpLike = rightExpLike;
    }
    
    
    public void setRightZet(boolean rightZet)
    {
        this.rightLinear = false;
        this.rightSubinterval = false;
        this.rightZet = true;
    }
    
}
