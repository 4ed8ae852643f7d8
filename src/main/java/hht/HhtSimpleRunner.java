/*
 * Wires an empirical mode decomposition loaded from a config file into a Hilbert-Huang transform,
 * then either returns the transform or stores its results under a directory. The overloads chain
 * together. The command-line entry reads a matrix from a text file, builds the x-axis and passes
 * the first row on. The next overload loads result settings. The last one clears old results,
 * makes sure the directory exists, runs the transform and stores its output.
 */
package hht;

import Utils.LinearMappingFunction;
import Utils.Matrix;

import data.HhtTransformStoreResults;
import data.MatrixReader;
import data.ResultsConfigs;

import hht.emd.EmpiricalModeDecomposition;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class HhtSimpleRunner {

    private static Logger log = Logger.getLogger(HhtSimpleRunner.class);

    public static HilbertHuangTransform runHht(String emdCfg, double[] yVals, int samplingFrequency) throws Exception {

        EmpiricalModeDecomposition emd = EmpiricalModeDecomposition.getEmd(emdCfg);
        HilbertHuangTransform hht = new HilbertHuangTransform(emd);
        // One x value is requested per sample from a fixed linear mapping, so the caller supplies
        // only the y values.
        LinearMappingFunction lmp = new LinearMappingFunction(0, 0, 1000, 1);
        double[] xVals = lmp.getNValues(yVals.length, 0, 1);

        hht.calculate(xVals, yVals, samplingFrequency);

        return hht;
    }

    public static void runHht(String resultPath, String emdCfg, double[] xVals, double[] yVals, int samplingFrequency, ResultsConfigs resultsCfg) throws Exception {
        HhtTransformStoreResults hhtRes = new HhtTransformStoreResults(resultPath);
        // Results are cleared before computing, and forceMkdir then makes sure the directory
        // exists, creating parent directories when needed.
        hhtRes.cleanResults();

        EmpiricalModeDecomposition emd = EmpiricalModeDecomposition.getEmd(emdCfg);
        hhtRes.setResCfg(resultsCfg);
        HilbertHuangTransform hht = new HilbertHuangTransform(emd);

        FileUtils.forceMkdir(new File(resultPath));
        hht.calculate(xVals, yVals, samplingFrequency);
        hhtRes.storeResults(hht, xVals, yVals);
    }

    public static void runHht(String resultPath, String emdCfg, double[] xVals, double[] yVals, int samplingFrequency) throws Exception {
        // Result settings are read from the same config file as the decomposition; a null result
        // falls back to default settings.
        ResultsConfigs rcfg = ResultsConfigs.getCfgAsBean(emdCfg);
        if (rcfg == null) {
            //use default
            rcfg = new ResultsConfigs();
        }

        runHht(resultPath, emdCfg, xVals, yVals, samplingFrequency, rcfg);
    }

    public static void runHhtDataFromTxt(String resultPath, String emdCfg, String dataFile, int samplingFrequency, int samplesCount) throws IOException, Exception {
        MatrixReader mr = new MatrixReader();
        // samplesCount is passed as the line count to read. Only row 0 of the matrix is
        // transformed, and the column count sets how many x values are made.
        Matrix matrix = mr.readFromFile(dataFile, true, samplesCount);
        LinearMappingFunction lmp = new LinearMappingFunction(0, 0, 1000, 1);
        int dim = matrix.getColumnDimension();
        double[] xVals = lmp.getNValues(dim, 0, 1);
        runHht(resultPath, emdCfg, xVals, matrix.getRow(0), samplingFrequency);
    }

    public static void main(String[] args) {
        // Expects five arguments: result path, EMD config, data file, sampling frequency and line
        // count. A non-numeric frequency or count throws before the try block, so that error is
        // not logged.
        if (args.length == 5) {
            int samplingFreq = Integer.parseInt(args[3]);
            int readLines = Integer.parseInt(args[4]);
            try {
                HhtSimpleRunner.runHhtDataFromTxt(args[0], args[1], args[2], samplingFreq, readLines);
            } catch (IOException e) {
                log.error("Cannot open input file " + e.getMessage());
            } catch (Exception e) {
                log.error("Hht failed " + e.getMessage());
            }
        } else {
            log.error("Incorrect parameteres count!");
        }
    }
}
