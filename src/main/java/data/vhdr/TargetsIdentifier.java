package data.vhdr;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Keeps the two types that have more than one epoch and renames them. The one with fewer epochs
 * becomes the target type and the one with more becomes the non-target type.
 */
public class TargetsIdentifier implements StoreEpochsFilter{

	private String targetTypeName;
	private String nonTargetTypeName;
	private Logger log = Logger.getLogger(TargetsIdentifier.class);
	private String targetFilenameDescr;
	private String nonTargetFilenameDescr;
	
	public TargetsIdentifier(String targetName, String nonTargetName) {
		targetTypeName = targetName;
		nonTargetTypeName = nonTargetName; 
	}
	
	/**
	 * Default constuctor. Creating TargetsIdentifier with empty types names.
	 */
	public TargetsIdentifier() {
		
	}
	
	/* (non-Javadoc)
	 * @see data.vhdr.StoreEpochsFilter#apply(data.vhdr.MultipleStoredEpochs)
	 */
	@Override
	public MultipleStoredEpochs apply(MultipleStoredEpochs epochs) throws InvalidEpoch {
		// A type with exactly one epoch is dropped too, because the test is <= count.
		removeEpochsTypeWithCountLess(epochs, 1);
		// After pruning, exactly two types must remain. Zero, one or three or more all throw.
		if (epochs.size() != 2) {
			throw new InvalidEpoch("Epochs contains more than Target/Nontarget epochs!");
		}
		return renameTypeEpochsToTargetNonTarget(epochs);
	}
	
	protected MultipleStoredEpochs renameTypeEpochsToTargetNonTarget(MultipleStoredEpochs epochs) {
		int max = Integer.MIN_VALUE;
		int min = Integer.MAX_VALUE;
		
		String targetCurrentName = null; 
		String nonTargetCurrentName = null;
		for (String key:epochs.keySet()) {
			int size = epochs.get(key).size();
			// On a tie the earlier key becomes the non-target and the later one the target, so the
			// two names never land on the same entry; which is which depends on the map's iteration
			// order.
			if (max < size) {
				max = size;
				nonTargetCurrentName = key;
			}
			if (min >= size) {
				min = size;
				targetCurrentName = key;
			}
		}
		StoredEpochs target = epochs.get(targetCurrentName);
		StoredEpochs nonTarget = epochs.get(nonTargetCurrentName);
		
		target.setType(targetTypeName);
		target.setFileNameDescr(targetFilenameDescr);
		nonTarget.setType(nonTargetTypeName);
		nonTarget.setFileNameDescr(nonTargetFilenameDescr);
		
		// Both old keys are removed before the new ones are put. Putting first could let a removal
		// drop an entry just stored under a matching name.
		epochs.remove(targetCurrentName);
		epochs.remove(nonTargetCurrentName);
		epochs.put(targetTypeName, target);
		epochs.put(nonTargetTypeName, nonTarget);
		return epochs;
	}

	protected void removeEpochsTypeWithCountLess(
			MultipleStoredEpochs epochs, int count) {
		// Keys are collected first and removed afterwards, so the map is not changed while its key
		// set is being iterated.
		Vector<String> keysToRemove = new Vector<String>(epochs.size());
		for (String key : epochs.keySet()) {
			if (epochs.get(key).size() <= count) {
				log.info("Removing epochs with " + key + " type");
				keysToRemove.add(key);
			}
		}

		for(String key:keysToRemove) {
			epochs.remove(key);
		}
	}

	/**
	 * Returns the value of the targetTypeName.
	 */
	
	public final String getTargetTypeName() {
		return targetTypeName;
	}

	/**
	 * Returns the value of the nonTargetTypeName.
	 */

	public final String getNonTargetTypeName() {
		return nonTargetTypeName;
	}

	/**
	 * Returns the value of the targetFilenameDescr.
	 */

	public final String getTargetFilenameDescr() {
		return targetFilenameDescr;
	}

	/**
	 * Use together with getTargetFilenameDescr()
	 * @param targetFilenameDescr
	 */

	public final void setTargetFilenameDescr(String targetFilenameDescr) {
		this.targetFilenameDescr = targetFilenameDescr;
	}

	/**
	 * Returns the value of the nonTargetFilenameDescr.
	 */

	public final String getNonTargetFilenameDescr() {
		return nonTargetFilenameDescr;
	}

	/**
	 * Use together with getNonTargetFilenameDescr()
	 * @param nonTargetFilenameDescr
	 */

	public final void setNonTargetFilenameDescr(String nonTargetFilenameDescr) {
		this.nonTargetFilenameDescr = nonTargetFilenameDescr;
	}

	/**
	 * Use together with getTargetTypeName()
	 */

	public final void setTargetTypeName(String targetTypeName) {
		this.targetTypeName = targetTypeName;
	}
	
	/**
	 * Use together with getNonTargetTypeName()
	 */

	public final void setNonTargetTypeName(String nonTargetTypeName) {
		this.nonTargetTypeName = nonTargetTypeName;
	}
	
	
	
	
}
