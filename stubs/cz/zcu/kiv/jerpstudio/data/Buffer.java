/*
 * Stand-in for the jERPstudio library, which no package registry serves: a small BrainVision
 * reader with only the members this project calls.
 */
package cz.zcu.kiv.jerpstudio.data;

import java.util.List;

/**
 * Multiplexed samples of all channels, frame after frame.
 */
public class Buffer {
	private final double[] samples;
	private final List<Channel> channels;

	public Buffer(double[] samples, List<Channel> channels) {
		this.samples = samples;
		this.channels = channels;
	}

	/**
	 * Returns the stored sample times the channel's resolution.
	 */
	public double getValue(int channel, long frame) throws InvalidFrameIndexException {
		long index = frame * channels.size() + channel;
		if (frame < 0 || index >= samples.length) {
			throw new InvalidFrameIndexException("Frame " + frame + " is outside the recording.");
		}
		return samples[(int) index] * channels.get(channel).getResolution();
	}
}
