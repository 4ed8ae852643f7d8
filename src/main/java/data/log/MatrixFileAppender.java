package data.log;

import Utils.Matrix;

import data.MatrixWriter;

import java.io.IOException;
import java.text.DecimalFormat;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Log4j file appender that writes Matrix messages as text, transposed, either all into one file or
 * one file per matrix; other messages go through the normal FileAppender path.
 */
public class MatrixFileAppender extends FileAppender {

	/**
	 * Numbering format expected by DecimalFormatter
	 */
	private String numberFormat = "#.####";
	/**
	 * Path to the location, where the file will be created.
	 */
	private String path = "";

	/**
	 * When this is false, all matrices are stored in one file.
	 */
	private boolean separateFiles = false;

	/**
	 * Separator of character columns (default tabulator)
	 */
	private String columnSeparator = "\t";

	/**
	 * Counts matrix number, when matrices are stored in separated files.
	 */
	private int matrixCounter = 1;

	/**
	 * Separator of matrix rows (default new line)
	 */
	private String matrixSeparator = "\n";

	/**
	 * File name parts for separated matrixes.
	 */
	private String fileNamePrefix = "";
	private String fileNameSuffix = ".log";
	private String fileNameNumberingFormat = "0000";
	protected DecimalFormat fileNumberingFormat;

	/**
	 * Separator between digits after floating point (default comma)
	 */
	private String decimalSeparator = ",";

	/**
	 * The first matrix is written to the file opened on activation.
	 */
	private boolean firstTime = true;

	public MatrixFileAppender() {
	}

	public MatrixFileAppender(Layout layout, String filename) throws IOException {
		super(layout, filename);
	}

	public MatrixFileAppender(Layout layout, String filename, boolean append)
			throws IOException {
		super(layout, filename, append);
	}

	public MatrixFileAppender(Layout layout, String filename, boolean append,
			boolean bufferedIO, int bufferSize) throws IOException {
		super(layout, filename, append, bufferedIO, bufferSize);
	}

	@Override
	public void append(LoggingEvent event) {
		// Only Matrix messages get the special handling; anything else falls through to
		// FileAppender.append.
		if (event.getMessage() instanceof Matrix) {
			// The first matrix goes to the file opened by activateOptions, so the counter only
			// advances and a new file only opens from the second matrix onward.
			if (!firstTime) {
				matrixCounter++;
				if (separateFiles) {
					setNewFile();
				}
			} else {
				// First time is used to setup the file.
				firstTime = false;
			}
			MatrixWriter mw = new MatrixWriter(numberFormat, columnSeparator,
					matrixSeparator, decimalSeparator);
			try {
				Matrix matrix = (Matrix) event.getMessage();
				// Writes straight to the appender's QuietWriter, bypassing the layout.
				mw.storeAsText(qw, matrix.transpose());
			} catch (Exception e) {
				// Write failures are reported to the error handler and not rethrown, so logging
				// never throws to the caller.
				errorHandler.error("Error while writing matrix "
						+ e.getMessage());
			}
		} else {
			super.append(event);
		}
	}

	/**
	 * Example with the defaults: empty prefix, counter 3, format "0000" and suffix ".log" give
	 * "0003.log".
	 */
	protected String getNewFileName() {
		return fileNamePrefix
				+ fileNumberingFormat.format(matrixCounter)
				+ fileNameSuffix;
	}

	/**
	 * Sets the new file of the appender.
	 */
	protected final void setNewFile() {
		try {
			// The path is prepended as is, so it must end with its own separator.
			fileName = path + getNewFileName();
			setFile(fileName, fileAppend, bufferedIO, bufferSize);
		} catch (Exception e) {
			// A failed open is only reported; the appender keeps its previous file.
			errorHandler.error("Error while trying to open new file for matrix "
					+ fileName + ". " + e.getMessage());
		}
	}

	@Override
	public void activateOptions() {
		// Must run before setNewFile, which formats the counter through this object.
		fileNumberingFormat = new DecimalFormat(fileNameNumberingFormat);
		// In separate-file mode the configured file name is replaced by the first numbered one
		// before the superclass opens it.
		if (separateFiles) {
			setNewFile();
		}
		super.activateOptions();
	}

	public final String getNumberFormat() {
		return numberFormat;
	}

	public final void setNumberFormat(String numberFormat) {
		this.numberFormat = numberFormat;
	}

	public final String getPath() {
		return path;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final boolean isSeparateFiles() {
		return separateFiles;
	}

	public final void setSeparateFiles(boolean separateFiles) {
		this.separateFiles = separateFiles;
	}

	public final String getColumnSeparator() {
		return columnSeparator;
	}

	public final void setColumnSeparator(String columnSeparator) {
		this.columnSeparator = columnSeparator;
	}

	public final String getMatrixSeparator() {
		return matrixSeparator;
	}

	public final void setMatrixSeparator(String matrixSeparator) {
		this.matrixSeparator = matrixSeparator;
	}

	public final String getFileNamePrefix() {
		return fileNamePrefix;
	}

	public final void setFileNamePrefix(String fileNamePrefix) {
		this.fileNamePrefix = fileNamePrefix;
	}

	public final String getFileNameSuffix() {
		return fileNameSuffix;
	}

	public final void setFileNameSuffix(String fileNameSuffix) {
		this.fileNameSuffix = fileNameSuffix;
	}

	public final String getFileNameNumberingFormat() {
		return fileNameNumberingFormat;
	}

	public final void setFileNameNumberingFormat(
			String fileNameNumberingFormat) {
		this.fileNameNumberingFormat = fileNameNumberingFormat;
	}

	public final DecimalFormat getFileNumberingFormat() {
		return fileNumberingFormat;
	}

	public final void setFileNumberingFormat(DecimalFormat fileNumberingFormat) {
		this.fileNumberingFormat = fileNumberingFormat;
	}

	/**
	 * Resets the Matrix counter for file naming.
	 */
	protected void resetMatrixCounter() {
		// Set to 0 because the next matrix increments before naming its file, so numbering
		// restarts at 1.
		matrixCounter = 0;
	}

	public final String getDecimalSeparator() {
		return decimalSeparator;
	}

	public final void setDecimalSeparator(String decimalSeparator) {
		this.decimalSeparator = decimalSeparator;
	}

}
