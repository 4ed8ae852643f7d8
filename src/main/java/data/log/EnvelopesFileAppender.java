package data.log;

import java.io.IOException;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Appender that groups matrix files by IMF: a message equal to NEW_IMF starts a new IMF number and
 * restarts matrix numbering, so file names carry both counters.
 */
public class EnvelopesFileAppender extends MatrixFileAppender {

	public static final String NEW_IMF = "NEW_IMF";
	/**
	 * Contains number of the IMF.
	 */
	private int imfCount = 0;

	public EnvelopesFileAppender() {
		super();
	}

	public EnvelopesFileAppender(Layout layout, String filename)
			throws IOException {
		super(layout, filename);
	}

	public EnvelopesFileAppender(Layout layout, String filename, boolean append)
			throws IOException {
		super(layout, filename, append);
	}

	public EnvelopesFileAppender(Layout layout, String filename,
			boolean append, boolean bufferedIO, int bufferSize)
			throws IOException {
		super(layout, filename, append, bufferedIO, bufferSize);
	}

	/**
	 * Example with the default "0000" format, empty prefix and ".log" suffix: imfCount 2 and
	 * matrixCounter 5 give "imf_0002_0005.log". Needs activateOptions to have built
	 * fileNumberingFormat first.
	 */
	protected String getNewFileName() {
		return "imf_" + fileNumberingFormat.format(imfCount) + "_"
				+ super.getNewFileName();
	}

	/**
	 * If the event is EnvelopesFileAppender.NEW_IMF, the IMF number is
	 * increased and resetMatrixCounter is called; otherwise the event is
	 * passed to MatrixFileAppender.append.
	 */
	@Override
	public void append(LoggingEvent event) {
		// The marker event is consumed here and never written to the file.
		if (event.getMessage().equals(NEW_IMF)) {
			imfCount++;
			resetMatrixCounter();
		} else {
			super.append(event);
		}
	}

}
