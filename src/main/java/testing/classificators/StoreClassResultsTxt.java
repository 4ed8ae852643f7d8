/*
 * Writes the positive and negative detections of one ClassificationResults to a text file. The
 * file name encodes the success rate, the counts, the classifier and the data. store joins toPath
 * with getFileName, then writes the positive list followed by the negative list, one tab-indented
 * entry per line.
 */
package testing.classificators;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Uklada vysledky klasifikace jedne kombinace data+klasifikator+parm
 */
public class StoreClassResultsTxt {
    private ClassificationResults res;
    private Logger log = Logger.getLogger(ClassificationResults.class);

    public StoreClassResultsTxt(ClassificationResults res) {
        this.res = res;
    }

    /**
     * An empty vector gives an empty string, so only the heading is written.
     */
    protected String getList(Vector<String> list) {
        StringBuffer buf = new StringBuffer();
        for (String s : list) {
            buf.append("\t" + s + "\n");
        }
        return buf.toString();
    }

    /**
     * A failed write is rethrown unchecked. A failed close is only logged, so it does not replace
     * an exception that is already propagating.
     */
    public void store(String toPath) {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(toPath + "//" + getFileName()));
            bw.write("Positive:\n" + getList(res.getPositiveDetected()));
            bw.write("\nNegative:\n" + getList(res.getNegativeDetected()));
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to write to file", e);
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    log.error("Failed to close file.", e);
                }
            }
        }
    }

    /**
     * Sestavi jmeno souboru z uspesnosti, poctu, klasifikatoru a popisu dat
     */
    public String getFileName() {
        // NumberFormat.getInstance uses the default locale, so the decimal separator in the name
        // may be a dot or a comma. Example: getPosPerc 0.8534 with 7 positives of 12 gives
        // "085.34_007_012". The pattern "000" only sets a minimum number of digits, so 1234 stays
        // "1234".
        DecimalFormat df = (DecimalFormat)NumberFormat.getInstance();
        df.applyPattern("000.00");
        String percentage = df.format(res.getPosPerc()*100);
        df.applyPattern("000");
        String positive = df.format(res.getPosCount());
        String count = df.format(res.getCount());

        String filename = percentage + "_" + positive + "_" + count + "_" + res.getResultsDescription().getClassificatorId()
                + "_" + res.getResultsDescription().getDataPath() + "_" + res.getResultsDescription().getDataName() + ".txt";
        // Separators of the data path would point into other folders, so they become underscores.
        filename = filename.replaceAll("[/\\\\]", "_");

        // The whole name is searched, including the data path and the classifier id, so
        // "nonTarget" anywhere in it selects that prefix.
        if(filename.contains("nonTarget")) {
            filename = "nonTarget_" + filename;
        } else {
            filename = "target_" + filename;
        }

        return filename;
    }
}
