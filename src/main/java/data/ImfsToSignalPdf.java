/*
 * Reads one tab-separated matrix file and plots each of its columns as a separate signal in a
 * single PDF titled "Imfs". The page is 1200 wide and its height is the column count times size.
 * main takes the input and output file names and an optional size, which defaults to 250.
 */
package data;

import Utils.Matrix;

import com.lowagie.text.DocumentException;

import data.visualization.ChartPdfSaver;
import data.visualization.SignalPlotter;

import java.io.IOException;
import java.text.ParseException;

import org.apache.log4j.Logger;
import org.springframework.util.ClassUtils;

public class ImfsToSignalPdf {

    private static Logger log = Logger.getLogger(ImfsToSignalPdf.class);

    public static void store( String imfsFileName, String outputFileName, int size) {
        MatrixReader mr = new MatrixReader();

        try {
            Matrix imfs = mr.readFromFile(imfsFileName, false);
            ChartPdfSaver pdf = new ChartPdfSaver("Imfs");

            // Each column is wrapped in its own Matrix so that it gets its own plot.
            for (int i = 0; i < imfs.getColumnDimension(); i++) {
                pdf.addPlotter(new SignalPlotter(Matrix.createMatrix(imfs.getColumn(i), false)));
            }

            try {
                // With 5 columns and the default size of 250, the page is 1200 by 1250.
                pdf.saveToFile(outputFileName, 1200, imfs.getColumnDimension() * size);
            } catch (DocumentException e) {
                log.error("Failed to create pdf.", e);
            }
        } catch (IOException e) {
            log.error("Failed to read from file", e);
        } catch (ParseException e) {
            log.error("Invalid file format.", e);
        }
    }

    /**
     * No size is emitted, so a run built from this string uses the default of 250.
     */
    public static String getBatchContent(String imfsFileName, String outputFilename) {
        return ClassUtils.getQualifiedName(ImfsToSignalPdf.class) + " " + imfsFileName + " " + outputFilename;
    }

    public static void main(String[] args) {
        int size = 250;
        String inputFile = null, outputFile = null;
        if (args.length >= 2) {
            inputFile = args[0];
            outputFile = args[1];

            // The size is read only when there are exactly three arguments; extra arguments leave
            // it at 250.
            if (args.length == 3) {
                size = Integer.parseInt(args[2]);
            }

            store(inputFile, outputFile, size);
        } else {
            log.error("Invalid parameters.");
            log.error("ImfsToSignalPdf <inputfile> <outputfile>");
        }
    }
}
