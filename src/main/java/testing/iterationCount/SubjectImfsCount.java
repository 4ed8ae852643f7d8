/*
 * Immutable counts for one subject folder: IMFs taken from the columns of imfs.txt, 0 when that
 * file is absent, and sifting iterations from itCount.log or the imfs log files.
 */
package testing.iterationCount;

public class SubjectImfsCount {

	private String subjectName;
	private int imfsCount = 0;
	private int iterationCount;

	public SubjectImfsCount(int imfsCount, int iterationsCount, String name) {
		this.imfsCount = imfsCount;
		this.iterationCount = iterationsCount;
		this.subjectName = name;
	}

	public final int getImfsCount() {
		return imfsCount;
	}

	public final String getSubjectName() {
		return subjectName;
	}

	public final int getIterationCount() {
		return iterationCount;
	}

	@Override
	public String toString() {
		return "SubjectImfsCount [imfsCount=" + imfsCount + ", iterationCount=" + iterationCount + ", subjectName=" + subjectName
				+ "]";
	}
}
