/*
 * Collects Hilbert transforms of IMFs and turns them into a time-frequency map. The map is a
 * matrix whose rows are frequency bins and whose columns are time steps, and each cell sums the
 * amplitudes whose frequency falls in that bin. The frequency and amplitude matrix getters work
 * only after a dataset has been built, because building it creates the matrix holder.
 */
package hht;

import Utils.LinearMappingFunction;
import Utils.Matrix;

import data.visualization.MatrixXYZDataset;

import hht.hilbertTransform.HilbertTransform;

import java.util.List;
import java.util.Vector;

import org.apache.commons.math.linear.DefaultRealMatrixPreservingVisitor;

public class TimeFrequencyMap {

    private Vector<HilbertTransform> ht = new Vector<HilbertTransform>(30);
    private LinearMappingFunction freqMap;
    private HilbertTransformAsMatrix htM;

    public void add(List<HilbertTransform> data) {
        ht.addAll(data);
    }

    public void add(HilbertTransform data) {
        ht.add(data);
    }

    /**
     * Walks the amplitude matrix and adds each amplitude into the map cell given by its column and
     * by the bin of the frequency at the same position.
     */
    private class AmplitudeMatrixVisitor extends DefaultRealMatrixPreservingVisitor {

        private LinearMappingFunction freqMapFunction;
        private Matrix timeFreqMap;
        private Matrix freq;

        public AmplitudeMatrixVisitor(LinearMappingFunction freqMap, Matrix timeFreqMap, Matrix freq) {
            this.freqMapFunction = freqMap;
            this.timeFreqMap = timeFreqMap;
            this.freq = freq;
        }

        public void visit(int row, int column, double amplitude) {

            double frequency = freq.getEntry(row, column);
            
            // Column 0 is skipped, and so are negative frequencies. Once negative frequencies have
            // been removed none remain, so in practice only column 0 is filtered.
            if (frequency >= 0 && column > 0) {
                // getX turns the frequency into a row index, and the cast truncates it, so nearby
                // frequencies share a bin and their amplitudes add up.
                int toRow = (int)freqMapFunction.getX(frequency);
                //add if a value exists at the position
                double prevAmpl = timeFreqMap.getEntry(toRow, column);
                timeFreqMap.setEntry(toRow, column, amplitude + prevAmpl);     
            }
        }
    }

    /**
     * Rebuilds htM from all collected transforms on each call; at least one transform must have
     * been added.
     */
    private Matrix getTimeFrequencyMapMatrix(int freqResolution) {

        int length = ht.get(0).getAmplitudes().length; // all arrays hav same length
        
        htM = new HilbertTransformAsMatrix(ht);
        
        htM.removeNegativeFrequnecies();

        Matrix matrix = new Matrix(freqResolution, length);

        // Linear map between row indices 0..freqResolution-1 and the frequency range. getX turns a
        // frequency into a row, and getY turns a row back into a frequency.
        freqMap = new LinearMappingFunction(0, htM.getMinFrequency(), freqResolution - 1, htM.getMaxFrequency());

        AmplitudeMatrixVisitor amplVisitor = new AmplitudeMatrixVisitor(freqMap, matrix, htM.getFreqMatrix());

        htM.getAmplMatrix().walkInOptimizedOrder(amplVisitor);
               
        return matrix;
    }

    public MatrixXYZDataset getTimeFrequencyMapDataset(int freqResolution) {
        
        Matrix matrix = getTimeFrequencyMapMatrix(freqResolution);
        // One y value per frequency row, giving the frequency of that bin for the dataset.
        double [] yVals = new double[matrix.getRowDimension()];
        for (int i = 0; i < yVals.length; i++) {
            yVals[i] = freqMap.getY(i); 
        }
        
        MatrixXYZDataset dst = new MatrixXYZDataset(matrix, yVals);
        
        return dst;
    }
    
    public Matrix getFrequenciesMatrix() {
        return htM.getFreqMatrix();
    }
    
    public Matrix getAmplMatrix() {
        return htM.getAmplMatrix();
    }
    
}
