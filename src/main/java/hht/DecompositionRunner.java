/*
 * Runs multivariate empirical mode decomposition on a multichannel signal and returns its IMFs.
 * The decomposition comes from the default config file, from a given config file, or from a given
 * sifter, extrema locator and vector generator. Each run first fills a shared x-axis of sample
 * indices sized to the signal's first row, then applies the IMF count limit before running.
 */
package hht;

import hht.emd.sifting.extremes.locators.LocateLocalExtremaFacade;
import hht.memd.MultivariateEMD;
import hht.memd.sifting.MultivariateSifter;
import hht.memd.sifting.vectorGenerators.VectorGenerator;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.NullArgumentException;

public class DecompositionRunner {

    /**
     * Sample indices 0..n-1 used as the x-axis, reused across runs while the signal length stays
     * the same.
     */
    private double[] xVals;
    private String defaultCfg = "configs//memd//testMemdCfgEF1.xml";
    /**
     * Passed to every decomposition as its IMF count limit; the default leaves the count
     * effectively uncapped.
     */
    private int maxImfs = Integer.MAX_VALUE;

    public int getMaxImfs() {
        return maxImfs;
    }

    public void setMaxImfs(int maxImfs) {
        this.maxImfs = maxImfs;
    }
    
    public DecompositionRunner() {
    }

    public List<double[][]> runMemdWithDefaultCfg(double[][] signal) throws Exception {
        if (signal == null) {
            throw new NullArgumentException("Input signal is null!");
        }
        // The x-axis length comes from the first row only, so the signal must have at least one
        // row; an empty outer array fails here.
        fillXVals(signal[0].length);
        MultivariateEMD memd = MultivariateEMD.getMemd(defaultCfg);
        memd.setMaxImfsCnt(maxImfs);
        memd.run(xVals, signal);
        return memd.getImfs();
    }

    public List<double[][]> runMemdFromCfg(String filePath, double[][] signal) throws Exception {
        // Unlike the other run methods, this one rejects bad input with IllegalArgumentException
        // and checks that the config file exists before reading it.
        if (filePath == null || !new File(filePath).exists() || signal == null) {
            throw new IllegalArgumentException("One of the following arguments are illega: filePath is null or file does not exist or signal is null!");
        }

        fillXVals(signal[0].length);

        MultivariateEMD memd = MultivariateEMD.getMemd(filePath);
        memd.setMaxImfsCnt(maxImfs);
        memd.run(xVals, signal);

        return memd.getImfs();
    }

    public List<double[][]> runMemd(MultivariateSifter sifter, LocateLocalExtremaFacade locator, VectorGenerator generator, double[][] signal) throws Exception {
        if (signal == null) {
            throw new NullArgumentException("Input signal is null!");
        }

        fillXVals(signal[0].length);
        MultivariateEMD memd = new MultivariateEMD(sifter, locator, generator);
        memd.setMaxImfsCnt(maxImfs);
        memd.run(xVals, signal);

        return memd.getImfs();
    }

    /**
     * Rebuilds xVals only when the length changes. For example, len 4 gives {0,1,2,3}, and a
     * second call with 4 returns at once without reallocating.
     */
    private void fillXVals(int len) {
        if (xVals != null && xVals.length == len) {
            //return if aleady created
            return;
        }
        xVals = new double[len];
        for (int i = 0; i < xVals.length; i++) {
            xVals[i] = i;
        }
    }
}
