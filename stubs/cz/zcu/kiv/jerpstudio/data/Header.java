/*
 * Stand-in for the jERPstudio library, which no package registry serves: a small BrainVision
 * reader with only the members this project calls.
 */
package cz.zcu.kiv.jerpstudio.data;

import java.util.List;

/**
 * The channels of a recording, in file order.
 */
public class Header {
	private final List<Channel> channels;

	public Header(List<Channel> channels) {
		this.channels = channels;
	}

	public List<Channel> getChannels() {
		return channels;
	}
}
