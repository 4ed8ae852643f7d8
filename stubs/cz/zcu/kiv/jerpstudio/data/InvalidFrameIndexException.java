/*
 * Stand-in for the jERPstudio library, which no package registry serves: a small BrainVision
 * reader with only the members this project calls.
 */
package cz.zcu.kiv.jerpstudio.data;

/**
 * Thrown when a frame outside the recording is read.
 */
public class InvalidFrameIndexException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidFrameIndexException(String message) {
		super(message);
	}
}
