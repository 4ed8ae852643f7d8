/*
 * Decomposes a signal with the given empirical mode decomposition and applies a Hilbert transform
 * to each resulting IMF. It keeps the IMFs, the transforms and the input arrays for later reading.
 */
package hht;

import Utils.DoubleArray;

import hht.emd.EmpiricalModeDecomposition;
import hht.hilbertTransform.HilbertTransform;

import java.util.Vector;

import org.apache.log4j.Logger;

public class HilbertHuangTransform {

    private EmpiricalModeDecomposition emd;
    /**
     * Transforms are appended in IMF order. calculate never clears this list, so a second call
     * adds to the first run's entries.
     */
    private Vector<HilbertTransform> ht = new Vector<HilbertTransform>(30);
    private Vector<double[]> imfs;
    private double[] xVals;
    private double[] yVals;
    private Logger log = Logger.getLogger(HilbertHuangTransform.class);

    public HilbertHuangTransform(EmpiricalModeDecomposition emd) {
        this.emd = emd;
    }

    public void calculate(double[] xVals, double[] yVals, int samplingFrequency) throws Exception {

        this.xVals = xVals;
        this.yVals = yVals;

        emd.run(xVals, yVals);
        imfs = emd.getImfs();

        for (int i = 0; i < imfs.size(); i++) {

            double[] ds = imfs.get(i);

            log.info("Processing " + i + ". imf.");
            
            HilbertTransform hTrans = new HilbertTransform();
            // Each IMF is padded to a power-of-two length before the transform, so transform
            // outputs can be longer than the input signal.
            double[] padded = DoubleArray.padToPowerOf2(ds);
            hTrans.calculate(padded, samplingFrequency);
            ht.add(hTrans);
        }
    }

    public Vector<double[]> getImfs() {
        return imfs;
    }

    public Vector<HilbertTransform> getHilbertTransform() {
        return ht;
    }

    public final double[] getxVals() {
        return xVals;
    }

    public final double[] getyVals() {
        return yVals;
    }
}
