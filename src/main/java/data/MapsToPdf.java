/*
 * For every file in a directory whose name matches the given regex, reads a matrix and wraps it in
 * a MatrixXYZDataset. It then saves a 600 by 300 map chart with time, frequency and amplitude
 * axes. The PDF goes next to the source file, with ".pdf" appended to the full name. Read or parse
 * errors are logged per file, and the remaining files are still processed.
 */
package data;

import Utils.Matrix;

import com.lowagie.text.DocumentException;

import data.visualization.ChartMapPdfSaver;
import data.visualization.MatrixXYZDataset;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.RegexFileFilter;
import org.apache.log4j.Logger;
import org.springframework.util.ClassUtils;

public class MapsToPdf {
    private static Logger log = Logger.getLogger(MapsToPdf.class);

    public static void store(String mapsPath, String mapsFilenameRegEx) {
        File path = new File(mapsPath);

        // A null result means the path is not a directory; a match-free directory gives an empty
        // array, and the loop then does nothing without logging.
        String files[] = path.list(new RegexFileFilter(mapsFilenameRegEx));
        if ( files == null) {
            log.error("No maps files like imf_map_0.txt found.");
            return;
        }

        for (int i=0; i<files.length; i++) {
            log.debug("Loading file [" + files[i] +"].");

            MatrixReader mr = new MatrixReader();

            String filename = FilenameUtils.normalize(mapsPath + "//" + files[i]);

            try {
                Matrix matrix = mr.readFromFile(filename, false);
                MatrixXYZDataset dts = new MatrixXYZDataset(matrix);

                ChartMapPdfSaver cmpdf = new ChartMapPdfSaver(dts);
                cmpdf.setChartName(files[i]);
                cmpdf.setAxisName("time[samples]", "frequency[Hz]", "amplitude[uV]");
                cmpdf.setWidthHeight(600, 300);
                // ".pdf" is appended to the full name, so imf_map_0.txt becomes imf_map_0.txt.pdf.
                String pdfFilename = filename + ".pdf";
                try {
                    cmpdf.saveToFile(pdfFilename);
                } catch (DocumentException e) {
                    log.error("Failed to save pdf to file " + pdfFilename, e);
                }

            } catch (IOException e) {
                log.error("Cannot read from file [" + filename +"]", e);
            } catch (ParseException e) {
                log.error("Invalid file format [" + filename + "]", e);
            }
        }
    }

    public static String getBatchContent(String path, String pattern) {
        return ClassUtils.getQualifiedName(MapsToPdf.class) + " " + path + " " + pattern;
    }

    public static void main(String[] args) {
        // Exactly two arguments are required: the directory and the file-name regex, in the order
        // getBatchContent writes them.
        if (args.length == 2) {
            store(args[0], args[1]);
        } else {
            log.error("Only path and pattern to maps is required.");
        }
    }
}
