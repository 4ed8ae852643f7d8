/*
 * Unit tests for AverageFilter built on two epoch types filled with constant arrays, so every
 * expected mean can be worked out by hand. createTestingEpochs gives type1 three epochs and type2
 * four, which makes the smallest type size 3. The tests cover single and multiple averages and the
 * baseline correction.
 */
package data.vhdr;

import Utils.DoubleArray;
import Utils.tests.TestsUtils;

import java.util.Arrays;

import org.apache.commons.math.linear.ArrayRealVector;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class AverageFilterTest {

    private final String type1 = "type1";
    private final String type2 = "type2";
    private int dataLength = 20;
    /**
     * Constant arrays of dataLength values 1, 3 and 5; any two of them average to 2, 3 or 4.
     */
    private final double[] data1 = DoubleArray
            .getFilledArray(1, dataLength);
    private final double[] data2 = DoubleArray
            .getFilledArray(3, dataLength);
    private final double[] data3 = DoubleArray
            .getFilledArray(5, dataLength);

    /**
     * type1 holds vals1, vals2, vals3 and type2 holds vals1, vals3, vals2, vals1, so getMinSize
     * returns 3.
     */
    protected MultipleStoredEpochs createTestingEpochs(double[] vals1,
            double[] vals2, double[] vals3) {
        MultipleStoredEpochs epochs = new MultipleStoredEpochs();
        epochs.addEpoch(type1, "", vals1);
        epochs.addEpoch(type1, "", vals2);
        epochs.addEpoch(type1, "", vals3);
        epochs.addEpoch(type2, "", vals1);
        epochs.addEpoch(type2, "", vals3);
        epochs.addEpoch(type2, "", vals2);
        epochs.addEpoch(type2, "", vals1);
        return epochs;
    }

    /**
     * Copies the data and overwrites its leading values with the distortion, e.g. {1, 1, 1, 1}
     * with {1, 7, 1} becomes {1, 7, 1, 1}.
     */
    protected double[] distoreArray(double[] data1, double[] distortion) {
        double[] d = Arrays.copyOf(data1, data1.length);
        for (int i = 0; i < distortion.length; i++) {
            d[i] = distortion[i];
        }
        return d;

    }

    @Before
    public void setUp() throws Exception {
    }

    @Test
    public void testApply() throws InvalidEpoch {
        MultipleStoredEpochs epochs = createTestingEpochs(data1, data2, data3);
        AverageFilter av = new AverageFilter();
        av.setEpochsCount(2);
        av.setForceEqualCount(false);

        // With epochsCount 2 and one average per type, type1 averages 1 and 3 to 2, and type2
        // averages 1 and 5 to 3.
        MultipleStoredEpochs averaged = av.apply(epochs);

        Assert.assertArrayEquals(
                DoubleArray.getFilledArray(2, dataLength),
                averaged.get(type1).get(0), 0D);
        Assert.assertArrayEquals(
                DoubleArray.getFilledArray(3, dataLength),
                averaged.get(type2).get(0), 0D);
        // type1 has only one full pair out of three epochs, while type2's second pair, 3 and 1,
        // adds a second average of 2.
        av.setCreateMultipleAverages(true);
        averaged = av.apply(epochs);
        Assert.assertEquals(1, averaged.get(type1).size());
        Assert.assertEquals(2, averaged.get(type2).size());
        TestsUtils.assertWithFilledArray(2.0, averaged.get(type1).get(0));

        Assert.assertArrayEquals(
                DoubleArray.getFilledArray(2, dataLength),
                averaged.get(type1).get(0), 0D);
        Assert.assertArrayEquals(
                DoubleArray.getFilledArray(3, dataLength),
                averaged.get(type2).get(0), 0D);
        Assert.assertArrayEquals(
                DoubleArray.getFilledArray(2, dataLength),
                averaged.get(type2).get(1), 0D);
    }

    @Test
    public void testGetMean() throws InvalidEpoch {
        MultipleStoredEpochs epochs = createTestingEpochs(data1, data2, data3);
        AverageFilter av = new AverageFilter();
        av.setEpochsCount(2);
        StoredEpochs ep = epochs.get(type1);
        TestsUtils.assertWithFilledArray(2.0, av.getMean(ep, 0, 2));
        ep = epochs.get(type2);
        TestsUtils.assertWithFilledArray(3.0, av.getMean(ep, 0, 2));
        // The window starting at epoch 2 of type2 averages vals2 and vals1, giving 2.
        TestsUtils.assertWithFilledArray(2.0, av.getMean(ep, 2, 2));
    }

    @Test
    public void testCountAverage() throws InvalidEpoch {
        MultipleStoredEpochs epochs = createTestingEpochs(data1, data2, data3);
        AverageFilter av = new AverageFilter();
        av.setEpochsCount(2);
        av.setCreateMultipleAverages(true);
        av.setForceEqualCount(false);

        StoredEpochs ep = epochs.get(type2);
        StoredEpochs average = av.countAverage(ep, ep.size());
        Assert.assertEquals(2, average.size());
        TestsUtils.assertWithFilledArray(3.0, average.get(0));
        TestsUtils.assertWithFilledArray(2.0, average.get(1));
        // Capping at the minimum size 3 leaves room for only one pair.
        average = av.countAverage(ep, epochs.getMinSize());
        Assert.assertEquals(1, average.size());

    }

    @Test
    public void testCorrectBaseline() {
        // The baseline is the mean of {1, 7, 1}, which is 3, so each 1 becomes -2 and the 7
        // becomes 4 in the result.
        double[] distor = { 1, 7, 1 };
        double[] data1 = distoreArray(this.data1, distor);
        ArrayRealVector dis = AverageFilter.correctBaseline(data1,
                distor.length);
        double[] result = DoubleArray.getFilledArray(-2, dataLength);
        result[0] = -2;
        result[1] = 4;
        result[2] = -2;
        Assert.assertArrayEquals(result, dis.getDataRef(), 0.0);
    }

    @Test
    public void testCorrectBaselineWithFilter() throws InvalidEpoch {
        // Here the baseline is 2, so every corrected epoch starts {-1, 2, -1} and only the tail
        // differs. For type1, tails of 1 and 3 become -1 and 1, averaging 0. For type2, tails of 1
        // and 5 become -1 and 3, averaging 1.
        double[] distor = { 1, 4, 1 };
        int epochsCount = 2;
        MultipleStoredEpochs epochs = createTestingEpochs(
                distoreArray(data1, distor), distoreArray(data2, distor),
                distoreArray(data3, distor));

        AverageFilter av = new AverageFilter();
        av.setCorrectBaseline(true);
        av.setAverageLength(distor.length);
        av.setEpochsCount(epochsCount);

        DoubleArray da = new DoubleArray(distor);
        double mean = da.getMean();
        double[] averDistor = new double[distor.length];
        for (int i = 0; i < averDistor.length; i++) {
            averDistor[i] = distor[i] - mean;
        }

        double[] resultType1 = DoubleArray.getFilledArray(0, dataLength);
        resultType1 = distoreArray(resultType1, averDistor);
        double[] resultType2 = DoubleArray.getFilledArray(1, dataLength);
        resultType2 = distoreArray(resultType2, averDistor);

        epochs = av.apply(epochs);
        Assert.assertArrayEquals(resultType1, epochs.get(type1).get(0), 0.0);
        Assert.assertArrayEquals(resultType2, epochs.get(type2).get(0), 0.0);

    }

}
