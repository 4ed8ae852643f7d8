/*
 * Converts between a list of columns, one double[] per column, and text in which each line is one
 * row. Both directions share a single static NumberFormat with the pattern "#.####" in the default
 * locale. Written values are therefore rounded to at most four decimals and use the locale's
 * decimal separator, and files are read back with the same rules.
 */
package data;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

/**
 * Simple class for loading/writting between lists of double arrays and
 * text file with numbers separated by any white spaces. Line tranform to position in array.
 */
public class SimpleTextFormat {

    /**
     * Shared by every call on every thread; DecimalFormat is not synchronized.
     */
    private static NumberFormat nf;

    static {
        nf = NumberFormat.getInstance();
        ((DecimalFormat) nf).applyPattern("#.####");
    }

    public static void saveToFile(String filename, List<double[]> columns) throws IOException {
        BufferedWriter bw = new BufferedWriter(new FileWriter(filename));

        try {
            int count = 0;

            if (columns.size() > 0) {
                // The row count comes from the first column, so every later column must be at
                // least that long. Two columns of length 3 give 3 lines of 2 values each.
                count = columns.get(0).length;

                for (int i=0; i<count; i++ ) {
                    for(int j=0; j<columns.size(); j++) {
                        double[] toWrite = columns.get(j);
                        double value = toWrite[i];
                        String number = nf.format(value);
                        // Every value, including the last on a line, is followed by a tab; on
                        // load, String.split drops the trailing empty token this leaves.
                        bw.write(number + "\t");
                    }

                    bw.write("\n");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

            throw e;
        } finally {
            bw.close();
        }
    }

    public static List<double[]> loadFromFile(String filename) throws IOException, ParseException {
        BufferedReader br =  new BufferedReader(new FileReader(filename));
        List<Vector<Double>> val = new Vector<>();
        boolean firstTime = true;
        int columnsCount = 0;

        try {
            while (br.ready()) {
                String line = br.readLine();
                // Blank lines are skipped and count as neither rows nor a column definition.
                if (!line.isEmpty()) { // read just not empty lines
                    String[] numbers = line.split("\\s+"); // split to tokens
                    if (firstTime) {
                        // The first non-empty line fixes the column count; for example, "1 2 3"
                        // sets up three column vectors.
                        columnsCount = numbers.length;
                        firstTime = false;

                        for(int i=0; i<columnsCount; i++)
                            val.add(new Vector<>(1024));
                    }

                    // Any later line with a different number of tokens ends the load with an
                    // IOException.
                    if (numbers.length != columnsCount)
                        throw new IOException("Columns differs line to line");

                    for (int i=0; i<numbers.length; i++) {
                        double number = nf.parse(numbers[i]).doubleValue();
                        val.get(i).add(number);
                    }

                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (ParseException e) {
            e.printStackTrace();

            throw e;
        } finally {
            br.close();
        }

        // Each per-column Vector<Double> becomes a primitive double[]; a file with no data lines
        // gives an empty list.
        Vector<double[]> result = new Vector<>();

        for (Vector<Double> values : val) {
            Double[] array = new Double[values.size()];
            result.add(
                    ArrayUtils.toPrimitive(values.toArray(array))
            );
        }

        return result;
    }
}
