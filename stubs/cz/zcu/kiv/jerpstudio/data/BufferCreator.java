/*
 * Stand-in for the jERPstudio library, which no package registry serves: a small BrainVision
 * reader with only the members this project calls.
 */
package cz.zcu.kiv.jerpstudio.data;

import cz.zcu.kiv.jerpstudio.data.formats.CorruptedFileException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a BrainVision recording: the .vhdr header it is given, and the data and marker files
 * that the header names beside it. Samples are multiplexed little-endian INT_16 or IEEE_FLOAT_32.
 */
public class BufferCreator {
	private final Header header;
	private final Buffer buffer;
	private final List<Epoch> epochs = new ArrayList<Epoch>();

	public BufferCreator(File vhdr) throws IOException, CorruptedFileException {
		Map<String, String> common = new HashMap<String, String>();
		Map<String, String> binary = new HashMap<String, String>();
		Map<String, String> channelInfos = new HashMap<String, String>();
		Map<String, Map<String, String>> sections = new HashMap<String, Map<String, String>>();
		sections.put("Common Infos", common);
		sections.put("Binary Infos", binary);
		sections.put("Channel Infos", channelInfos);
		readSections(vhdr, sections);

		String channelCount = common.get("NumberOfChannels");
		if (common.get("DataFile") == null || channelCount == null) {
			throw new CorruptedFileException("Not a BrainVision header: " + vhdr);
		}
		List<Channel> channels = new ArrayList<Channel>();
		try {
			for (int i = 1; i <= Integer.parseInt(channelCount.trim()); i++) {
				String[] info = channelInfos.get("Ch" + i).split(",", -1);
				double resolution = info.length > 2 && !info[2].trim().isEmpty() ? Double.parseDouble(info[2].trim()) : 1;
				channels.add(new Channel(info[0], resolution));
			}
		} catch (RuntimeException e) {
			throw new CorruptedFileException("Invalid channel infos in " + vhdr + ": " + e);
		}
		header = new Header(channels);
		buffer = new Buffer(readSamples(new File(vhdr.getParentFile(), common.get("DataFile")),
				binary.get("BinaryFormat"), channels.size()), channels);

		if (common.get("MarkerFile") != null) {
			Map<String, String> markers = new HashMap<String, String>();
			sections.clear();
			sections.put("Marker Infos", markers);
			readSections(new File(vhdr.getParentFile(), common.get("MarkerFile")), sections);
			try {
				for (int i = 1; markers.containsKey("Mk" + i); i++) {
					String[] mark = markers.get("Mk" + i).split(",", -1);
					epochs.add(new Epoch(mark[1], Long.parseLong(mark[2].trim()) - 1));
				}
			} catch (RuntimeException e) {
				throw new CorruptedFileException("Invalid marker infos for " + vhdr + ": " + e);
			}
		}
	}

	/**
	 * Reads key=value lines into the map of the section they stand in; other sections are skipped.
	 */
	private static void readSections(File file, Map<String, Map<String, String>> sections) throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try {
			Map<String, String> current = null;
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.startsWith("[") && line.endsWith("]")) {
					current = sections.get(line.substring(1, line.length() - 1));
				} else if (current != null && !line.startsWith(";") && line.contains("=")) {
					current.put(line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1));
				}
			}
		} finally {
			reader.close();
		}
	}

	private static double[] readSamples(File data, String format, int channels) throws IOException, CorruptedFileException {
		ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(data.toPath())).order(ByteOrder.LITTLE_ENDIAN);
		int size;
		if ("INT_16".equals(format)) {
			size = 2;
		} else if ("IEEE_FLOAT_32".equals(format)) {
			size = 4;
		} else {
			throw new CorruptedFileException("Unsupported binary format " + format);
		}
		if (channels == 0 || bytes.capacity() % (size * channels) != 0) {
			throw new CorruptedFileException("Data file doesn't hold whole frames: " + data);
		}
		double[] samples = new double[bytes.capacity() / size];
		for (int i = 0; i < samples.length; i++) {
			samples[i] = size == 2 ? bytes.getShort() : bytes.getFloat();
		}
		return samples;
	}

	public Header getHeader() {
		return header;
	}

	public Buffer getBuffer() {
		return buffer;
	}

	public List<Epoch> getEpochs() {
		return epochs;
	}
}
