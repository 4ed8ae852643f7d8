package data.vhdr;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Epochs grouped by type, one StoredEpochs per type key, with most Hashtable operations passed
 * through.
 */
public class MultipleStoredEpochs {

	private Hashtable<String, StoredEpochs> epochs = new Hashtable<String, StoredEpochs>();

	private Logger log = Logger.getLogger(MultipleStoredEpochs.class);

	/**
	 * The file name description is kept only from the first epoch of a type; later ones ignore it.
	 */
	public void addEpoch(String type, String filenameDescr, double[] data) {
		if (!epochs.containsKey(type)) {
			epochs.put(type, new StoredEpochs(type, filenameDescr));
		}
		epochs.get(type).addEpoch(data);
	}

	/**
	 * Rejects a second StoredEpochs for an existing type rather than overwriting it; put does
	 * overwrite.
	 */
	public void setEpoch(StoredEpochs ep) {
		if (epochs.containsKey(ep.getType())) {
			throw new IllegalArgumentException(
					"Cannot set the epoch, because its allready exists."
							+ ep.toString());
		}
		epochs.put(ep.getType(), ep);
	}

	/**
	 * Returns the live table, so changes through it affect this object.
	 */
	public Hashtable<String, StoredEpochs> getEpochs() {
		return epochs;
	}

	/**
	 * Method to simplify using multiple filters.
	 * 
	 * @param filters
	 * @return MultipleStoredEpochs with applied filters.
	 */
	public MultipleStoredEpochs applyFilters(List<StoreEpochsFilter> filters) {
		// Filters run in list order, each on the previous result; the first InvalidEpoch stops the
		// chain and the last good result is returned.
		MultipleStoredEpochs msEpochs = this;
		for (StoreEpochsFilter storeEpochsFilter : filters) {
			try {
				msEpochs = storeEpochsFilter.apply(msEpochs);
			} catch (InvalidEpoch e) {
				log.error("Found invalid epoch.", e);
				break;
			}
		}
		return msEpochs;
	}

	public int getMinSize() {
		// Stays Integer.MAX_VALUE when no types are stored.
		int min = Integer.MAX_VALUE;
		for (String key : epochs.keySet()) {
			int size = epochs.get(key).size();
			if (min > size) {
				min = size;
			}
		}
		return min;
	}

	/**
	 * @see java.util.Hashtable#clear()
	 */
	public void clear() {
		epochs.clear();
	}

	/**
	 * @return
	 * @see java.util.Hashtable#clone()
	 */
	public Object clone() {
		// Returns a clone of the Hashtable, not a MultipleStoredEpochs.
		return epochs.clone();
	}

	/**
	 * @param value
	 * @return
	 * @see java.util.Hashtable#contains(java.lang.Object)
	 */
	public boolean contains(Object value) {
		return epochs.contains(value);
	}

	/**
	 * @param key
	 * @return
	 * @see java.util.Hashtable#containsKey(java.lang.Object)
	 */
	public boolean containsKey(Object key) {
		return epochs.containsKey(key);
	}

	/**
	 * @param value
	 * @return
	 * @see java.util.Hashtable#containsValue(java.lang.Object)
	 */
	public boolean containsValue(Object value) {
		return epochs.containsValue(value);
	}

	/**
	 * @return
	 * @see java.util.Hashtable#elements()
	 */
	public Enumeration<StoredEpochs> elements() {
		return epochs.elements();
	}

	/**
	 * @return
	 * @see java.util.Map#entrySet()
	 */
	public Set<Map.Entry<String, StoredEpochs>> entrySet() {
		return epochs.entrySet();
	}

	/**
	 * @param o
	 * @return
	 * @see java.util.Hashtable#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		// Equal when o is a MultipleStoredEpochs holding an equal table.
		return o instanceof MultipleStoredEpochs && epochs.equals(((MultipleStoredEpochs) o).epochs);
	}

	/**
	 * @param key
	 * @return
	 * @see java.util.Hashtable#get(java.lang.Object)
	 */
	public StoredEpochs get(Object key) {
		return epochs.get(key);
	}

	/**
	 * @return
	 * @see java.util.Hashtable#hashCode()
	 */
	public int hashCode() {
		return epochs.hashCode();
	}

	/**
	 * @return
	 * @see java.util.Hashtable#isEmpty()
	 */
	public boolean isEmpty() {
		return epochs.isEmpty();
	}

	/**
	 * @return
	 * @see java.util.Hashtable#keys()
	 */
	public Enumeration<String> keys() {
		return epochs.keys();
	}

	/**
	 * @return
	 * @see java.util.Hashtable#keySet()
	 */
	public Set<String> keySet() {
		return epochs.keySet();
	}

	/**
	 * @param key
	 * @param value
	 * @return
	 * @see java.util.Hashtable#put(java.lang.Object, java.lang.Object)
	 */
	public StoredEpochs put(String key, StoredEpochs value) {
		return epochs.put(key, value);
	}

	/**
	 * @param t
	 * @see java.util.Hashtable#putAll(java.util.Map)
	 */
	public void putAll(Map<? extends String, ? extends StoredEpochs> t) {
		epochs.putAll(t);
	}

	/**
	 * @param key
	 * @return
	 * @see java.util.Hashtable#remove(java.lang.Object)
	 */
	public StoredEpochs remove(Object key) {
		return epochs.remove(key);
	}

	/**
	 * @return
	 * @see java.util.Hashtable#size()
	 */
	public int size() {
		return epochs.size();
	}

	/**
	 * Lists the stored epochs of every type.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer("MultipleStoredEpochs [epochs=");
		for (String key : epochs.keySet()) {
			buf.append(" key [");
			buf.append(epochs.get(key).toString());
			buf.append("], ");
		}
		buf.append("]");
		return buf.toString();
	}

	/**
	 * @return
	 * @see java.util.Hashtable#values()
	 */
	public Collection<StoredEpochs> values() {
		return epochs.values();
	}

}
