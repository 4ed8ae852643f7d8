/*
 * Stand-in for the jERPstudio library, which no package registry serves: a small BrainVision
 * reader with only the members this project calls.
 */
package cz.zcu.kiv.jerpstudio.data;

/**
 * One channel of the header: its name and the resolution that scales its stored samples.
 */
public class Channel {
	private final String name;
	private final double resolution;

	public Channel(String name, double resolution) {
		this.name = name;
		this.resolution = resolution;
	}

	public String getName() {
		return name;
	}

	public double getResolution() {
		return resolution;
	}
}
