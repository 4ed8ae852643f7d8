/*
 * Holds one group of epochs, each a double array, together with a type label, a name and a
 * file-name description, and hands most list queries straight to the underlying Vector.
 * getStoredEpochsSameCfgNoData copies the three labels into a fresh instance that has no epochs.
 * setEpochs swaps the vector reference, so every delegating method then works on the caller's
 * vector.
 */
package data.vhdr;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class StoredEpochs {
	/**
	 * Initial capacity 200 is only the first allocation; the vector grows as addEpoch appends past
	 * it.
	 */
	private Vector<double[]> epochs = new Vector<double[]>(200);
	private String type;
	private String name;
	private String fileNameDescr;
	
	/**
	 * Creates and return new stored epochs with correct 
	 * config and no data.
	 * @param ep
	 * @return
	 */
	public static StoredEpochs getStoredEpochsSameCfgNoData(StoredEpochs ep) {
		// The new instance starts with its own empty vector; none of ep's epochs are carried over.
		StoredEpochs newEp = new StoredEpochs(ep.getType(), ep.getName());
		newEp.setFileNameDescr(ep.getFileNameDescr());
		return newEp;
		
	}
	
	public StoredEpochs(String type, String name) {
		super();
		setType(type);
		setName(name);
	}

	/**
	 * use together with setEpochs
	 * @return
	 */
	public final Vector<double[]> getEpochs() {
		// Returns the live vector, not a copy, so changes made through it show up in size(), get()
		// and the other delegating methods.
		return epochs;
	}
	
	/**
	 * Use together with getEpochs()
	 * @param epochs
	 */
	public final void setEpochs(Vector<double[]> epochs) {
		// Only the reference is replaced; a null here makes every delegating call such as addEpoch
		// or size throw NullPointerException.
		this.epochs = epochs;
	}

		/**
	 * Returns the value of the type.
	 */

	public final String getType() {
		return type;
	}

	/**
	 * Returns the value of the name.
	 */

	public final String getName() {
		return name;
	}
	
	public void addEpoch(double data[]) {
		// The array is kept by reference, so later writes to data change the stored epoch.
		epochs.add(data);
	}
	public int capacity() {
		return epochs.capacity();
	}
	public boolean contains(Object o) {
		return epochs.contains(o);
	}
	public boolean containsAll(Collection<?> c) {
		return epochs.containsAll(c);
	}
	public void copyInto(Object[] anArray) {
		epochs.copyInto(anArray);
	}
	public double[] elementAt(int index) {
		return epochs.elementAt(index);
	}
	public Enumeration<double[]> elements() {
		return epochs.elements();
	}
	public void ensureCapacity(int minCapacity) {
		epochs.ensureCapacity(minCapacity);
	}
	
	public double[] firstElement() {
		return epochs.firstElement();
	}
	public double[] get(int index) {
		return epochs.get(index);
	}
	public int indexOf(Object o, int index) {
		return epochs.indexOf(o, index);
	}
	public int indexOf(Object o) {
		return epochs.indexOf(o);
	}
	
	public boolean isEmpty() {
		return epochs.isEmpty();
	}
	public Iterator<double[]> iterator() {
		return epochs.iterator();
	}
	public double[] lastElement() {
		return epochs.lastElement();
	}
	public int lastIndexOf(Object o, int index) {
		return epochs.lastIndexOf(o, index);
	}
	public int lastIndexOf(Object o) {
		return epochs.lastIndexOf(o);
	}
	public ListIterator<double[]> listIterator() {
		return epochs.listIterator();
	}
	public ListIterator<double[]> listIterator(int index) {
		return epochs.listIterator(index);
	}
	
	public int size() {
		return epochs.size();
	}
	public List<double[]> subList(int fromIndex, int toIndex) {
		return epochs.subList(fromIndex, toIndex);
	}
	public Object[] toArray() {
		return epochs.toArray();
	}
	public <T> T[] toArray(T[] a) {
		return epochs.toArray(a);
	}
	@Override
	public String toString() {
		// Reports only how many epochs are held, never their sample values.
		return "StoredEpochs [epochs=" + epochs.size() + ", fileNameDescr="
				+ fileNameDescr + ", name=" + name + ", type=" + type + "]";
	}
	/**
	 * Use together with getType()
	 * @param type
	 */
	
	public final void setType(String type) {
		this.type = type;
	}

	/**
	 * Use together with getName()
	 */

	public final void setName(String name) {
		this.name = name;
	}
	
	public final String getFileNameDescr() {
		return fileNameDescr;
	}
	public final void setFileNameDescr(String fileNameDescr) {
		this.fileNameDescr = fileNameDescr;
	}
	
	

	

}
