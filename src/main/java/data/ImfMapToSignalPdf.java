/*
 * Turns a directory of IMF map files into one signal PDF per map. The files named like
 * imf_map_<digits>.txt are listed and sorted. For each one, the companion _ampl.txt and _freq.txt
 * matrices are read and plotted in that order. When the parent directory holds imfs.txt and the
 * map's name contains a number, the matching original IMF row is added as a third plot. getImfs
 * loads that parent matrix once before the loop, and every map shares it. A read or parse failure
 * on one map is logged and the loop moves on to the next map.
 */
package data;

import Utils.Matrix;

import com.lowagie.text.DocumentException;

import data.visualization.ChartPdfSaver;
import data.visualization.SignalPlotter;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.RegexFileFilter;
import org.apache.log4j.Logger;
import org.springframework.util.ClassUtils;

public class ImfMapToSignalPdf {

    private static Logger log = Logger.getLogger(ImfMapToSignalPdf.class);

    // loads the original imfs from imfs.txt in the parent directory, null if it doesn't exist
    private static Matrix getImfs(String imfMapsPath) {
        Matrix imfs = null;
        // The "//..//" step goes up from the maps directory to its parent, so maps in out/maps
        // look for out/imfs.txt.
        File imfsFile = new File(imfMapsPath + "//..//imfs.txt");

        if (!imfsFile.exists()) {
            return null;
        }

        MatrixReader mr = new MatrixReader();

        try {
            // Read with transpose set to true; store later takes row imfIndex of this matrix as
            // the original IMF.
            imfs = mr.readFromFile(imfsFile.getAbsolutePath(), true);
        } catch (IOException e) {
            log.error("Failed to load imfs", e);
        } catch (ParseException e) {
            log.error("Failed to load imfs", e);
        }

        // A read or parse error leaves imfs null, the same as a missing file, so store simply
        // leaves out the original IMF plot.
        return imfs;
    }

    public static void store(String imfMapsPath) {
        File path = new File(imfMapsPath);
        if (!path.exists()) {
            // Execution goes on: File.list returns null for a path that is not a directory, and
            // the check below then stops the method.
            log.error("This path doesn't exists " + path.getAbsolutePath());
        }

        // RegexFileFilter matches the whole file name, so only names like imf_map_3.txt are taken,
        // never imf_map_3_freq.txt.
        String[] files = path.list(new RegexFileFilter("imf_map_(\\d)+.txt"));

        if (files == null || files.length == 0) {
            log.error("There are no imf map files in the path " + imfMapsPath);
            return;
        }

        // Sorting is by string, so imf_map_10 comes before imf_map_2; this only changes the order
        // of processing, because each map gets its own PDF.
        Arrays.sort(files);

        Matrix imfs = getImfs(imfMapsPath);

        MatrixReader mr = new MatrixReader();
        // find() returns the first run of digits, so "imf_map_12" yields "12".
        Pattern pattern = Pattern.compile("(\\d)+");

        for (int i = 0; i < files.length; i++) {
            String file = FilenameUtils.removeExtension(files[i]);
            log.info("Processing file " + file);

            // With the extension removed, imf_map_3 gives imf_map_3_freq.txt and
            // imf_map_3_ampl.txt in the same directory.
            String freqFilename = FilenameUtils.normalize(imfMapsPath + "//" + file + "_freq.txt");
            String amplFilename = FilenameUtils.normalize(imfMapsPath + "//" + file + "_ampl.txt");

            try {
                Matrix freq = mr.readFromFile(freqFilename, false);
                freq.setRowName(0, "Frequencies");
                Matrix ampl = mr.readFromFile(amplFilename, false);
                ampl.setRowName(0, "Amplitudes");
                ChartPdfSaver pdf = new ChartPdfSaver(file);
                pdf.addPlotter(new SignalPlotter(ampl, "time[samples]", "amplitude[uV]"));
                pdf.addPlotter(new SignalPlotter(freq, "time[samples]", "frequency[uV]"));

                Matcher m = pattern.matcher(file);
                // The IMF plot needs both a loaded imfs.txt and a digit run in the name; for
                // imf_map_3 it plots row 3 of imfs.
                if (imfs != null && m.find()) {
                    String number = m.group();
                    log.info("Finded index in filename " + number);
                    int imfIndex = Integer.parseInt(number);

                    Matrix imf = Matrix.createMatrix(imfs.getRow(imfIndex), false);
                    imf.setRowName(0, "Original IMF");
                    pdf.addPlotter(new SignalPlotter(imf));
                }

                try {
                    // The result is written next to the inputs, for example imf_map_3_signal.pdf,
                    // at 800 by 600.
                    String pdfFilename = FilenameUtils.normalize(imfMapsPath + "//" + file + "_signal.pdf");
                    pdf.saveToFile(pdfFilename, 800, 600);
                } catch (DocumentException e) {
                    log.error("Failed to create PDF. ", e);
                }
            } catch (IOException e) {
                log.error("Failed to create pdf from files " + file, e);

            } catch (ParseException e) {
                log.error("Invalid format of dada file", e);
            }

        }

    }

    public static String getBatchContent(String imfMapsPath) {
        // Builds a command line of the fully qualified class name and the path, for example
        // "data.ImfMapToSignalPdf out/maps", which main reads back as args[0].
        String content = ClassUtils.getQualifiedName(ImfMapToSignalPdf.class) + " " + imfMapsPath;
        return content;
    }



    public static void main(String[] args) {
        store(args[0]);
    }

}
