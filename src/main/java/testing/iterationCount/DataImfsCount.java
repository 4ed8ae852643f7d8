/*
 * Holds the per-subject counts for one data directory and totals them.
 */
package testing.iterationCount;

import java.util.LinkedList;

public class DataImfsCount {

	private LinkedList<SubjectImfsCount> subjects = new LinkedList<SubjectImfsCount>();

	private String dataName;

	public DataImfsCount(String dataName) {
		this.dataName = dataName;
	}

	public boolean add(SubjectImfsCount arg0) {
		return subjects.add(arg0);
	}

	public int getSubjectsCount() {
		return subjects.size();
	}

	public int getImfsCount() {
		int count = 0;
		for (SubjectImfsCount subject : subjects) {
			count += subject.getImfsCount();
		}
		return count;
	}

	public double getImfsCountNormalized() {
		// Mean IMFs per subject, e.g. subjects with 3 and 5 IMFs give 4.0; with no subjects this
		// is NaN.
		return getImfsCount() / (double) getSubjectsCount();
	}

	/**
	 * A single subject with no IMFs makes this false; with no subjects it is true.
	 */
	public boolean isAllImfsCalculated() {
		for (SubjectImfsCount subject : subjects) {
			if (subject.getImfsCount() == 0) {
				return false;
			}
		}
		return true;
	}

	public int getIterationsCount() {
		int count = 0;
		for (SubjectImfsCount subject : subjects) {
			count += subject.getIterationCount();
		}
		return count;
	}

	public double getIterationsCountNormalized() {
		// Same averaging as getImfsCountNormalized, over iteration counts.
		return getIterationsCount() / (double) getSubjectsCount();
	}

	public final String getDataName() {
		return dataName;
	}

	@Override
	public String toString() {
		return "DataImfsCount [dataName=" + dataName + ", subjects=" + subjects.size() + "]";
	}
}
