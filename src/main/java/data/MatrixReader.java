package data;

import Utils.Matrix;
import Utils.tests.NumberLocale;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Vector;

/**
 * class that can read matrix from file
 */
public class MatrixReader  {
    /**
     * separator of columns in given files of data matrices
     */
    private String columnSeparator = "\t";

    /**
     * value of readLines meaning that the whole file is read
     */
    public static final int READ_ALL = 0;

    /**
     * @param fileName name of file from which is matrix loaded
     * @param transpose if set to true after load is matrix transposed
     * @throws java.io.IOException if fileName is not found or some other IO error occur
     * @throws java.text.ParseException if a number in the file cannot be parsed
     */
    public Matrix readFromFile(String fileName, boolean transpose) throws IOException, ParseException {
        return readFromFile(fileName, transpose, MatrixReader.READ_ALL);
    }

    /**
     * readLines limits how many lines are read, counting empty ones; READ_ALL reads the whole
     * file.
     */
    public Matrix readFromFile(String fileName, boolean transpose, int readLines) throws IOException, ParseException {
        BufferedReader br = null;
        Matrix matrix = null;
        boolean firstLine = true;

        try {
            br = new BufferedReader(new FileReader(fileName));

            int listSize = 1024;
            boolean readAll = false;
            if (readLines == MatrixReader.READ_ALL) {
                // With READ_ALL the list starts with capacity 0 and grows as needed.
                listSize = readLines;
                readAll = true;
            }

            List<double[]> vals = new Vector<double[]>(listSize);

            NumberFormat nf = null;
            int readedLines = 0;
            while (br.ready() && ( (readedLines < readLines) || readAll )) {
                String line = br.readLine();
                readedLines++;

                if (line.length() > 0) {
                    String[] numbersAsString = line.split(columnSeparator);

                    if (numbersAsString.length > 0) {
                        if (firstLine) {
                            firstLine = false;

                            // The number locale is guessed once from the first value of the first
                            // non-empty line and used for the whole file, so all values must share
                            // its decimal separator.
                            nf = NumberFormat.getNumberInstance(NumberLocale.getLocaleForNumber(numbersAsString[0]));
                        }

                        double[] numbers = new double[numbersAsString.length];

                        for (int i = 0; i < numbers.length; i++) {

                            // An empty cell, e.g. from two tabs in a row, stays 0.0.
                            if (numbersAsString[i].length() > 0) {
                                // "(NaN)" in any case is read as Double.NaN, since the number
                                // format would not parse it.
                                if (numbersAsString[i].equalsIgnoreCase("(NaN)")) {
                                    numbers[i] = Double.NaN;
                                } else {
                                    numbers[i] = nf.parse(numbersAsString[i]).doubleValue();
                                }
                            }

                        }
                        vals.add(numbers);
                    }
                }
            }

            // Rows can differ in length; they are passed to Matrix as read.
            matrix = Matrix.createMatrix(vals, transpose);

        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (ParseException e) {
            throw e;
        } finally {
            if (br != null)
                br.close();
        }
        return matrix;
    }

}
