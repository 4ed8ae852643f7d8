/*
 * Groups the DataImfsCount of every data directory matched by one pattern under one configuration
 * directory, and totals or averages them.
 */
package testing.iterationCount;

import java.util.LinkedList;

public class PatternImfsCount {

	private LinkedList<DataImfsCount> data = new LinkedList<DataImfsCount>();

	private String pattern;

	private String path;

	public PatternImfsCount(String pattern, String path) {
		this.pattern = pattern;
		this.path = path;
	}

	public boolean add(DataImfsCount e) {
		return data.add(e);
	}

	public int getDataCount() {
		return data.size();
	}

	public int getImfsCount() {
		int count = 0;
		for (DataImfsCount dataImfsCount : data) {
			count += dataImfsCount.getImfsCount();
		}
		return count;
	}

	/**
	 * A mean of per-directory means, not weighted by subject count; with no data directories it is
	 * NaN.
	 */
	public double getImfsCountNormalized() {
		double count = 0;
		for (DataImfsCount dataImfsCount : data) {
			count += dataImfsCount.getImfsCountNormalized();
		}
		count /= getDataCount();
		return count;
	}

	public int getIterationsCount() {
		int count = 0;
		for (DataImfsCount imfsCount : data) {
			count += imfsCount.getIterationsCount();
		}
		return count;
	}

	public boolean isAllImfsCalculated() {
		for (DataImfsCount imfsCount : data) {
			if (!imfsCount.isAllImfsCalculated())
				return false;
		}
		return true;
	}

	/**
	 * E.g. directory A with iterations 2 and 4 averages 3 and directory B with one subject at 9
	 * averages 9, so this gives 6, where pooling all three subjects would give 5.
	 */
	public double getIterationsCountNormalized() {
		double count = 0;
		for (DataImfsCount imfsCount : data) {
			count += imfsCount.getIterationsCountNormalized();
		}
		count /= getDataCount();
		return count;
	}

	public final String getPattern() {
		return pattern;
	}

	public final String getPath() {
		return path;
	}

	@Override
	public String toString() {
		return "PatternImfsCount [data=" + data.size() + ", path=" + path + ", pattern=" + pattern + "]";
	}

	/**
	 * Returns the stored list itself, so adding or removing through it changes the totals.
	 */
	public final LinkedList<DataImfsCount> getData() {
		return data;
	}
}
