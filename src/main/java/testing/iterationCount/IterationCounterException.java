/*
 * Checked exception for a subject's itCount.log or imfs.txt that cannot be read or parsed.
 */
package testing.iterationCount;

public class IterationCounterException extends Exception {

	private static final long serialVersionUID = -7309904493245544909L;

	public IterationCounterException() {
	}

	public IterationCounterException(String arg0) {
		super(arg0);
	}

	public IterationCounterException(Throwable arg0) {
		super(arg0);
	}

	public IterationCounterException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}
}
