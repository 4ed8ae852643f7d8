/*
 * Stand-in for the jERPstudio library, which no package registry serves: a small BrainVision
 * reader with only the members this project calls.
 */
package cz.zcu.kiv.jerpstudio.data;

/**
 * One marker of the recording: its description as the type and its 0-based frame.
 */
public class Epoch {
	private final String type;
	private final long position;

	public Epoch(String type, long position) {
		this.type = type;
		this.position = position;
	}

	public String getType() {
		return type;
	}

	public long getPosition() {
		return position;
	}
}
