/*
 * Cuts fixed-length epochs for one named channel out of recordings loaded through BufferCreator
 * and collects them by epoch type in a MultipleStoredEpochs. processAllInDir walks every
 * subdirectory of a root, maps each .eeg file to its .vhdr header path, collects the epochs and
 * applies the configured filters. Channel name, epoch length and the filter list are bean
 * properties; main builds several configurations from one XML file and runs each over the same
 * data root. channelName must be set before processing, since collectEpochs looks it up in every
 * header.
 */
package data.vhdr;

import Utils.BeanUtils;

import cz.zcu.kiv.jerpstudio.data.Buffer;
import cz.zcu.kiv.jerpstudio.data.BufferCreator;
import cz.zcu.kiv.jerpstudio.data.Channel;
import cz.zcu.kiv.jerpstudio.data.Epoch;
import cz.zcu.kiv.jerpstudio.data.Header;
import cz.zcu.kiv.jerpstudio.data.InvalidFrameIndexException;
import cz.zcu.kiv.jerpstudio.data.formats.CorruptedFileException;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Vector;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.log4j.Logger;

public class VhdrTransformer{

	private Logger log = Logger.getLogger(VhdrTransformer.class);
	private Vector<StoreEpochsFilter> filters;
	private String channelName;
	/**
	 * Number of samples copied per epoch, counted from each epoch's position; stays 1024 unless
	 * the configuration sets another value.
	 */
	private int epochLength = 1024;
	
	/**
	 * Reads epoch of the given length from Buffer
	 * @param from index where to start copying
	 * @param length length of the epoch
	 * @param buf Buffer from where to read
	 * @param electrodIndex index of the electrode channel
	 * @return
	 * @throws InvalidFrameIndexException
	 */
	public double[] getEpoch(long from, int length, Buffer buf, int electrodIndex) throws InvalidFrameIndexException {
		// Sample i comes from frame from+i of the chosen channel, so from=5000 and length=1024
		// read frames 5000 to 6023; any InvalidFrameIndexException from the buffer goes straight
		// to the caller.
		double [] values = new double[length];
		for(int i=0;i<length;i++) {
			values[i] = buf.getValue(electrodIndex, from+i);
		}
		return values;
	}
	
	public int getChannelIndex(String channelName, Header header) {
		List<Channel> channels = header.getChannels();
		for(int i=0; i< channels.size(); i++) {
			// Matching ignores case, so "cz" finds a channel named "Cz"; the first match in header
			// order wins.
			if (channels.get(i).getName().equalsIgnoreCase(channelName))
				return i;
		}
		// A missing channel is reported by an unchecked exception rather than a sentinel index
		// such as -1.
		throw new IllegalArgumentException("ChannelName " + channelName + " is not present in the header!");
	}
	
	public MultipleStoredEpochs collectEpochs(String filename, String channelName, String name) throws IOException, CorruptedFileException, InvalidFrameIndexException {
		File f = new File(filename);
		// Existence is checked before loading, so a missing header ends in
		// IllegalArgumentException, not IOException.
		if (!f.exists()) {
			log.error("File not found " + f.getAbsolutePath());
			throw new IllegalArgumentException("File not found " + f.getAbsolutePath());
		}
		BufferCreator loader = null;
		Buffer buffer = null;
		Header header = null;
		try {
			loader = new BufferCreator(new File(filename));
			buffer = loader.getBuffer();
			header = loader.getHeader();
		} catch (IOException e1) {
			// Both loader failures are logged with the absolute path and then rethrown unchanged.
			log.error("Failed to read from file " + f.getAbsolutePath() , e1);
			throw e1;
		} catch (CorruptedFileException e1) {
			log.error("File is corupted " + f.getAbsolutePath() , e1);
			throw e1;
		}
		
		int electrodIndex = getChannelIndex(channelName, header);
		log.debug("Using electrode index " + electrodIndex);
		
			List<Epoch> epochs = loader.getEpochs();
			log.info("Loaded " + epochs.size() + " epochs.");

			MultipleStoredEpochs storedEpochs = new MultipleStoredEpochs();

			// i advances only after an epoch is stored; the catch rethrows, so one bad frame stops
			// the whole file and no index is retried.
			for (int i = 0; i < epochs.size(); ) {
				Epoch ep = epochs.get(i);
				log.info(i + "/" + epochs.size() + " " + ep.getType()
						+ " " + ep.getPosition());
				try {
					double vals[] = getEpoch(ep.getPosition(), epochLength, buffer, electrodIndex);
					// Epochs are grouped under the type the loader reported, and the per-file name
					// is passed with every one.
					storedEpochs.addEpoch(ep.getType(), name, vals);
					i++;
				} catch (InvalidFrameIndexException e) {
					log.error(" Readed invalid frame " + e);
					throw e;
				}

			}
			return storedEpochs;
	}
	
	public void processAllInDir(String path) {
		File dir = new File(path);
		String[] dirs;
		if (dir.exists() && dir.isDirectory()) {
			dirs = dir.list(DirectoryFileFilter.DIRECTORY);
			if (dirs == null || dirs.length == 0) {
				log.error("Directory doesn't contains any subdirs "+ dir.getAbsolutePath());
				return;
			}
		} else {
			log.error("Directory doesn't exists " + dir.getAbsolutePath());
			return;
		}
		// Two-digit file counter appended to the subdirectory name: the third .eeg file in
		// subdirectory "s1" gets the name "s102".
		NumberFormat nf = new DecimalFormat("00");
		
		for (String subDir : dirs) {
			File subDirF = new File(path + "//" + subDir);
			log.info("Entering directory " + subDirF.getAbsolutePath());
			String[] eegFiles = subDirF
					.list(new SuffixFileFilter(".eeg"));
			log.info("Found " + eegFiles.length + " eeg files.");
			for (int i = 0; i < eegFiles.length; i++) {
				String name = subDir + nf.format(i);
				String filename = subDirF.getAbsolutePath() + "//" + eegFiles[i];
				// Swaps the .eeg extension for .vhdr, so each recording is loaded through its
				// header; collectEpochs rejects it if that header does not exist.
				filename = FilenameUtils.removeExtension(filename)+".vhdr";
				MultipleStoredEpochs epochs = null;
				try {
					// Checked failures are logged and the loop moves on to the next file, but an
					// IllegalArgumentException for a missing file or channel is not caught and
					// ends the whole run.
					epochs = collectEpochs(filename, channelName, name);
					epochs.applyFilters(filters);
				} catch (IOException e) {
					log.error(e);
				} catch (CorruptedFileException e) {
					log.error(e);
				} catch (InvalidFrameIndexException e) {
					log.error(e);
				}
			}
		
		}
	}
	
	public static void main(String[] args) {
		String path = "data//eeg//Raw data//";
		VhdrTransformer vhdr;
		
		// Each bean name selects one configuration from the same XML file, and every call
		// reprocesses the entire data root with that configuration's channel, length and filters.
		vhdr = BeanUtils.readBean(VhdrTransformer.class, "configs//data//vhdrTransform.xml", "trans_10_Cz");
		vhdr.processAllInDir(path);
		vhdr = BeanUtils.readBean(VhdrTransformer.class, "configs//data//vhdrTransform.xml", "trans_10_Cz_b");
		vhdr.processAllInDir(path);
		
		
		vhdr = BeanUtils.readBean(VhdrTransformer.class, "configs//data//vhdrTransform.xml", "trans_20_Cz");
		vhdr.processAllInDir(path);
		vhdr = BeanUtils.readBean(VhdrTransformer.class, "configs//data//vhdrTransform.xml", "trans_20_Cz_b");
		vhdr.processAllInDir(path);
		
		
		vhdr = BeanUtils.readBean(VhdrTransformer.class, "configs//data//vhdrTransform.xml", "trans_30_Cz");
		vhdr.processAllInDir(path);
		vhdr = BeanUtils.readBean(VhdrTransformer.class, "configs//data//vhdrTransform.xml", "trans_30_Cz_b");
		vhdr.processAllInDir(path);
		
		vhdr = BeanUtils.readBean(VhdrTransformer.class, "configs//data//vhdrTransform.xml", "trans_5_Cz");
		vhdr.processAllInDir(path);
		vhdr = BeanUtils.readBean(VhdrTransformer.class, "configs//data//vhdrTransform.xml", "trans_5_Cz_b");
		vhdr.processAllInDir(path);
		
		vhdr = BeanUtils.readBean(VhdrTransformer.class, "configs//data//vhdrTransform.xml", "trans_2_Cz");
		vhdr.processAllInDir(path);
		vhdr = BeanUtils.readBean(VhdrTransformer.class, "configs//data//vhdrTransform.xml", "trans_2_Cz_b");
		vhdr.processAllInDir(path);
		
		vhdr = BeanUtils.readBean(VhdrTransformer.class, "configs//data//vhdrTransform.xml", "trans_1_Cz_b");
		vhdr.processAllInDir(path);
		vhdr = BeanUtils.readBean(VhdrTransformer.class, "configs//data//vhdrTransform.xml", "trans_1_Cz");
		vhdr.processAllInDir(path);
	}

	public final Vector<StoreEpochsFilter> getFilters() {
		return filters;
	}

	public final void setFilters(Vector<StoreEpochsFilter> filters) {
		this.filters = filters;
	}

	/**
	 * Returns the value of the channelName.
	 */
	
	public final String getChannelName() {
		return channelName;
	}

	/**
	 * Use together with getChannelName()
	 */
	
	public final void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	/**
	 * Returns the value of the epochLength.
	 */

	public final int getEpochLength() {
		return epochLength;
	}

	/**
	 * Use together with getEpochLength()
	 */

	public final void setEpochLength(int epochLength) {
		// Not checked here: zero gives empty epochs, and a negative length makes getEpoch throw
		// NegativeArraySizeException.
		this.epochLength = epochLength;
	}
	
	

	
	
	
}
