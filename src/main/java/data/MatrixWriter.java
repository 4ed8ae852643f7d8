package data;

import Utils.tests.NumberLocale;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import org.apache.commons.math.linear.RealMatrix;
import org.apache.commons.math.linear.RealVectorFormat;

/**
 *  This class store matrices to file
 */
public class MatrixWriter {

    /**
     * Formater to Strings
     */
    private RealVectorFormat vectorFormat;

    /**
     * mark after each matrix, when there is store of list of matrices
     */
    private String matrixSeparator = "\n";
    /**
     * separator of columns in given files of data matrices
     */
    private String columnSeparator = "\t";
    /**
     * decimal separartor in given in written numbers
     */
    private String decimalSeparator = ",";
    /**
     * format of written numbers
     */
    private String numberFormat = "#.#########";


    public MatrixWriter() {
        init();
    }

    public MatrixWriter(String numberFormat, String columnSeparator, String matrixSeparator, String decimalSeparator) {
        this.matrixSeparator = matrixSeparator;
        this.numberFormat = numberFormat;
        this.columnSeparator = columnSeparator;
        this.decimalSeparator = decimalSeparator;

        init();
    }

    /**
     * set up decimal format of written numbers
     */
    protected void init() {
        // The locale is chosen from the decimal separator so the pattern below writes that
        // separator, e.g. 1,5 with ",".
        Locale loc = NumberLocale.getLocale(decimalSeparator);
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(loc);
        decimalFormat.applyPattern(numberFormat);
        // Each row is written with no prefix, the column separator between values and a newline as
        // suffix.
        vectorFormat = new RealVectorFormat("", "\n", columnSeparator, decimalFormat);
    }

    /**
     * The formatter is rebuilt, otherwise the new separator would not be used.
     */
    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
        init();
    }

    public void storeAsText(Writer fw, RealMatrix matrix) throws IOException {

        for (int row = 0; row < matrix.getRowDimension(); row++) {
            fw.write(vectorFormat.format(matrix.getRowVector(row)));
        }
        // The separator comes after the whole matrix, so several matrices written to one writer
        // stay apart.
        fw.write(matrixSeparator);
        fw.flush();
    }

    public void storeAsText(String fileName, RealMatrix matrix) throws IOException {
        FileWriter fw = null;
        try {
            fw = new FileWriter(fileName);
            storeAsText(fw, matrix);
        } catch (IOException e) {
            throw e;
        } finally {
            if (fw != null)
                fw.close();
        }
    }
}
