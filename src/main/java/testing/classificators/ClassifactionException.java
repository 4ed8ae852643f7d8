/*
 * Checked exception that classificators throw when a subject cannot be classified, for example
 * wrapping the IOException or ParseException raised while loading data.
 */
package testing.classificators;

public class ClassifactionException extends Exception {

	private static final long serialVersionUID = 8285049605272975928L;

	public ClassifactionException() {
		super();
	}
	public ClassifactionException(String message, Throwable cause) {
		super(message, cause);
	}

	public ClassifactionException(String message) {
		super(message);
	}

	public ClassifactionException(Throwable cause) {
		super(cause);
	}

}
