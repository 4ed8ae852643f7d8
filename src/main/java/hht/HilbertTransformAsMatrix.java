/*
 * Builds amplitude and frequency matrices from a list of Hilbert transforms, or wraps matrices
 * given directly, and reports their minimum and maximum values. Negative frequencies can be zeroed
 * in place, which also zeroes the amplitude at the same position.
 */
package hht;

import Utils.Matrix;

import hht.hilbertTransform.HilbertTransform;

import java.util.List;

import org.apache.commons.math.linear.DefaultRealMatrixChangingVisitor;

/**
 * Converts hilbert transform output from Vector of double[] to matrix. One row
 * represents one imf time series, column represents time
 */
public class HilbertTransformAsMatrix {

    private Matrix amplitudes;
    private Matrix frequencies;

    public HilbertTransformAsMatrix(List<HilbertTransform> htOfImfs) {
        createMatrix(htOfImfs);
    }
    
    public HilbertTransformAsMatrix(Matrix ampl, Matrix freq) {
        this.amplitudes = ampl;
        this.frequencies = freq;
    }

    protected void createMatrix(List<HilbertTransform> htOfImfs) {
        int rows = htOfImfs.size();
        // The column count comes from the first transform, so the list must be non-empty and every
        // transform's arrays are expected to have that length.
        int length = htOfImfs.get(0).getAmplitudes().length; //all series must have same length

        amplitudes = new Matrix(rows, length);
        frequencies = new Matrix(rows, length);

        for (int i = 0; i < rows; i++) {
            amplitudes.setRow(i, htOfImfs.get(i).getAmplitudes());
            frequencies.setRow(i, htOfImfs.get(i).getFrequency());
        }
    }

    public Matrix getFreqMatrix() {
        return frequencies;
    }

    public Matrix getAmplMatrix() {
        return amplitudes;
    }

    public double getMaxAmplitude() {
        return amplitudes.getStatistics().getMax();
    }

    public double getMinAmplitude() {
        return amplitudes.getStatistics().getMin();
    }

    public double getMaxFrequency() {
        return frequencies.getStatistics().getMax();
    }

    public double getMinFrequency() {
        return frequencies.getStatistics().getMin();
    }
    
    /**
     * Changes both matrices in place, so the extremes read afterwards no longer count negative
     * frequencies or their amplitudes.
     */
    public void removeNegativeFrequnecies() {
        frequencies.walkInOptimizedOrder(new RemoveNegativeFrequencies());
    }
    
    private class RemoveNegativeFrequencies extends DefaultRealMatrixChangingVisitor {

        /**
         * Has a side effect on amplitudes. A frequency of -2.5 at (1,3) becomes 0, and the
         * amplitude at (1,3) is set to 0 as well; zero and positive values pass through unchanged.
         */
        public double visit(int row, int column, double value) {
            if (value < 0) {
                amplitudes.setEntry(row, column, 0);
                return 0;
            } else {
                return value;
            }
        }
    }
}
