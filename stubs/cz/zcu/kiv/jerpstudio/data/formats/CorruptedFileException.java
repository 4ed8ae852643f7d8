/*
 * Stand-in for the jERPstudio library, which no package registry serves: a small BrainVision
 * reader with only the members this project calls.
 */
package cz.zcu.kiv.jerpstudio.data.formats;

/**
 * Thrown when a header or data file can't be read as a BrainVision recording.
 */
public class CorruptedFileException extends Exception {

	private static final long serialVersionUID = 1L;

	public CorruptedFileException(String message) {
		super(message);
	}
}
