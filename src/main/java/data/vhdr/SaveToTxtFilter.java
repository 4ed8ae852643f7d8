/*
 * Writes each epoch of each type to its own text file as a transposed single-epoch matrix, and can
 * add a PDF chart of the same epoch. apply saves every type and returns the input unchanged, so
 * the filter can sit anywhere in a chain. Failures to create folders or files are only logged, and
 * the loop moves on to the next epoch.
 */
package data.vhdr;

import Utils.Matrix;

import com.lowagie.text.DocumentException;

import data.MatrixWriter;
import data.visualization.ChartPdfSaver;
import data.visualization.SignalPlotter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

/**
 * It is simple filter, which simply save epochs to text files. However each
 * snippet creates one file and adds number to its name. This filter can also
 * create pdf representing of the snippet.
 * 
 * 
 */
public class SaveToTxtFilter implements StoreEpochsFilter {

    /**
     * Root folder; each type's files go into a subfolder named by that StoredEpochs' getName().
     */
    private String resultPath;
    private boolean createPdf = false;

    private Logger log = Logger.getLogger(SaveToTxtFilter.class);

    public SaveToTxtFilter(String resultPath) {
        this.resultPath = resultPath;

    }

    public SaveToTxtFilter() {

    }

    @Override
    public MultipleStoredEpochs apply(MultipleStoredEpochs epochs) {
        for (String key : epochs.keySet()) {
            save(epochs.get(key));
        }
        return epochs;
    }

    protected void save(StoredEpochs ep) {
        MatrixWriter mw = new MatrixWriter();
        // Zero-padded to three digits, so epoch 7 is tagged ep[007]_.
        NumberFormat nf = new DecimalFormat("000");
        for (int i = 0; i < ep.size(); i++) {
            Matrix m = Matrix.createMatrix(ep.get(i), false);
            String index = "ep[" + nf.format(i) + "]_";
            String filename = getFilenameWithPath(ep, index, ".txt");
            String path = FilenameUtils.getFullPath(filename);

            try {
                // Creates the folder and any missing parents; a failure is only logged, and the
                // write below is still attempted.
                FileUtils.forceMkdir(new File(path));
            } catch (IOException e1) {
                log.error("Failed to create folder for results." + path);
            }

            try {
                log.info("Saving epoch to file " + filename);
                mw.storeAsText(filename, m.transpose());
            } catch (IOException e) {
                log.error("Failed to save data to file " + filename, e);
            }

            if (createPdf) {
                ChartPdfSaver pdf = new ChartPdfSaver(filename,
                        new SignalPlotter(m));
                String pdfFilename = getFilenameWithPath(ep, index, ".pdf");
                try {
                    log.info("Creating PDF view " + pdfFilename);
                    pdf.saveToFile(pdfFilename, 800, 600);
                } catch (FileNotFoundException e) {
                    log.error("Failed to create pdf file " + pdfFilename, e);
                } catch (DocumentException e) {
                    log.error("Error during creation pdf document "
                            + pdfFilename, e);
                }
            }
        }
    }

    protected String getFilenameWithPath(StoredEpochs ep, String index,
            String suffix) {
        // normalize merges the doubled separators and converts them to the system separator, e.g.
        // out//s//x.txt becomes out/s/x.txt on Unix.
        return FilenameUtils.normalize(resultPath + "//" + ep.getName() + "//"
                + getFilename(ep, index, suffix));
    }

    protected String getFilename(StoredEpochs ep, String index, String suffix) {
        // E.g. description s1, index ep[007]_ and type A give s1_ep[007]_A.txt.
        return ep.getFileNameDescr() + "_" + index + ep.getType() + suffix;
    }

    public final String getResultPath() {
        return resultPath;
    }

    public final void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public final boolean isCreatePdf() {
        return createPdf;
    }

    public final void setCreatePdf(boolean createPdf) {
        this.createPdf = createPdf;
    }

}
