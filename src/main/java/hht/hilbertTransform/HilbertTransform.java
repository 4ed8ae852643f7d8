package hht.hilbertTransform;

import org.apache.commons.math.MathException;
import org.apache.commons.math.complex.Complex;
import org.apache.commons.math.transform.FastFourierTransformer;
import org.apache.commons.math.util.MathUtils;
import org.apache.log4j.Logger;

/**
 * Algorithm of computing Hilbert Transform from FFT values and calculates:
 * amplitudes, instantaneous frequencies and phase
 */
public class HilbertTransform {

    /** A logger. */
    private Logger log = Logger.getLogger(HilbertTransform.class);
    private Complex[] analyticSignal;
    private double[] amplitudes;
    private double[] phase;
    private double[] frequency;

    /**
     * FFT weights for the analytic signal: DC and the Nyquist bin keep weight 1, positive
     * frequencies are doubled and negative ones are zeroed. For length 8, indexes 0 and 4 give 1,
     * 1 to 3 give 2, and 5 to 7 give 0.
     */
    protected static double multiplyBy(final int length, final int index) {
        if (index == 0 || index == length / 2) {
            return 1;
        } else if (index >= 1 && index < length / 2) {
            return 2;
        }
        return 0;
    }

    /**
     * 
     * @param f double value of data
     * @return analytic signal of the data
     * @throws IllegalArgumentException
     * @throws MathException
     */
    public static Complex[] transform(final double[] f) throws IllegalArgumentException, MathException {        
        FastFourierTransformer fft = new FastFourierTransformer();
        // The Commons Math transformer needs a power-of-two length, otherwise it throws
        // IllegalArgumentException.
        Complex[] x = fft.transform(f);
        Complex[] m = new Complex[x.length];
        for (int i = 0; i < m.length; i++) {
            m[i] = x[i].multiply(new Complex(multiplyBy(x.length, i), 0d));
        }
        // The inverse of the weighted spectrum has the input as its real part and the Hilbert
        // transform as its imaginary part.
        return fft.inversetransform(m);
    }

    /**
     * Calculates amplitudes, instantaneous frequencies and phase
     * 
     * @param data          - input
     * data
     * @param samplingFrequency
     * @throws IllegalArgumentException
     * @throws MathException
     */
    public void calculate(double[] data, int samplingFrequency) throws IllegalArgumentException, MathException {
        analyticSignal = transform(data);
        amplitudes = new double[analyticSignal.length];
        phase = new double[analyticSignal.length];
        frequency = new double[analyticSignal.length];
        boolean recalculatePrevFreq = false;
        for (int i = 0; i < analyticSignal.length; i++) {

            Complex complex = analyticSignal[i];
            amplitudes[i] = complex.abs();
            // Phase lies in (-pi, pi], so a wrap shows up as a jump near -2*pi.
            phase[i] = Math.atan2(analyticSignal[i].getImaginary(), analyticSignal[i].getReal());

            if (i > 0) {

                double phaseDif = (phase[i] - phase[i - 1]);

                // A drop within 0.2*pi of -2*pi counts as a wrap; that sample keeps frequency 0
                // until the next unwrapped sample replaces it.
                if (MathUtils.equals(-MathUtils.TWO_PI, phaseDif, 0.1 * MathUtils.TWO_PI)) {
                    recalculatePrevFreq = true;

                } else {
                    // Example: a phase step of pi/4 at 1000 Hz gives 125 Hz.
                    frequency[i] = (phaseDif * samplingFrequency) / MathUtils.TWO_PI;
                    if (recalculatePrevFreq) {                          // previous sample had a phase wrap
                        // If the wrap was at i - 1 = 1, then frequency[0] is NaN and the average
                        // is NaN. Consecutive wraps leave earlier samples at 0.
                        frequency[i - 1] = (frequency[i - 2] + frequency[i]) / 2;
                        recalculatePrevFreq = false;
                    }
                }

                // Nyquist check; no action is taken
                if (frequency[i] * 4 > samplingFrequency) {
                }

            } else {
                // first element has no previous phase, set to NaN
                frequency[0] = Double.NaN;
            }
        }
    }

    public Complex[] getAnalyticSignal() {
        return analyticSignal;
    }

    public double[] getAmplitudes() {
        return amplitudes;
    }

    public double[] getPhase() {
        return phase;
    }

    public double[] getFrequency() {
        return frequency;
    }

}
