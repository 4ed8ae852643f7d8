/*
 * Walks the sorted .log names and keeps two pieces of state across iterations: the current group
 * name and its open ChartPdfSaver. A change of prefix saves the previous group's PDF and starts a
 * new saver. The last group is saved after the loop. Each file is parsed by SimpleTextFormat into
 * columns and becomes one plot, and the page height grows by 150 per plot.
 */
package data;

import Utils.Matrix;

import data.visualization.ChartPdfSaver;
import data.visualization.SignalPlotter;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.log4j.Logger;
import org.springframework.util.ClassUtils;

/**
 * Groups the .log files in a directory by the name part before the last underscore (a name without
 * one is a group of its own) and writes one PDF per group.
 */
public class ImfsToPdf {

    private static Logger log = Logger.getLogger(ImfsToPdf.class);


    public static void store(String imfsPath) {
        File path = new File(imfsPath);
        // The empty start name makes the first file always start a new group; pdf is still null
        // then, so nothing is saved.
        String name = "";
        ChartPdfSaver pdf = null;

        // Only .log files are taken.
        String[] files = path.list(new SuffixFileFilter(".log"));

        if (files == null) {
            log.error("There are no imfs files in the path " + imfsPath);
            return;
        }

        // Sorting puts files with the same prefix next to each other; a group is closed as soon as
        // the prefix changes, so unsorted names could split a group and overwrite its PDF.
        Arrays.sort(files);

        for (int i = 0; i < files.length; i++) {
            File file = new File(files[i]);
            int prefixEnd = file.getName().lastIndexOf("_");
            // "subj_imf_1.log" gives the prefix "subj_imf"; "signal.log" has no underscore and
            // gives its base name "signal".
            String filePrefix = prefixEnd < 0 ? FilenameUtils.getBaseName(file.getName()) : file.getName().substring(0, prefixEnd);

            if (!filePrefix.equals(name)) {
                String storeToFile = imfsPath + "//" + name + ".pdf";
                storeToFile = FilenameUtils.normalize(storeToFile);

                if (pdf != null) {
                    try {
                        log.debug("Saving to file [" + storeToFile + "]");
                        // Height is 150 per plot, so a group of 4 files gives an 800 by 600 page.
                        pdf.saveToFile(storeToFile, 800, pdf.getPlottersCount() * 150);
                    } catch (Exception e) {
                        log.error("failed to write to file " + storeToFile, e);
                    }
                }

                name = filePrefix;
                pdf = new ChartPdfSaver(filePrefix);
            }

            String imfsFileName = path + "//" + file.getName();

            try {
                List<double[]> vals = SimpleTextFormat.loadFromFile(imfsFileName);

                // A file with no data lines adds no plot but still belongs to its group.
                if (vals.size() > 0) {

                    Matrix matrix = Matrix.createMatrix(vals, false);
                    pdf.addPlotter(new SignalPlotter(matrix));
                }

            } catch (IOException e) {
                log.error("Cannot read from file "+ imfsFileName, e);
            } catch (ParseException e) {
                log.error("File have invalid format " + imfsFileName, e);
            }

        }

        // Saves the last open group; pdf is still null only when the directory held no .log files.
        if (pdf != null) {
            try {
                String storeToFile = imfsPath + "//" + name + ".pdf";
                storeToFile = FilenameUtils.normalize(storeToFile);
                log.debug("Saving to file [" + storeToFile + "]");
                pdf.saveToFile(storeToFile, 800, pdf.getPlottersCount() * 150);
            } catch (Exception e) {
                log.error("failed to write to file " + imfsPath + name + ".pdf", e);
            }
        }
    }

    public static String getBatchContent(String imfsPath) {
        String content = ClassUtils.getQualifiedName(ImfsToPdf.class) + " " + imfsPath;
        return content;
    }

    public static void main(String[] args) {
       store(args[0]);
    }
}
