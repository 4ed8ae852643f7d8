/*
 * Checked exception that estimate() implementations may declare when there are too few extrema to
 * pad the signal ends; its constructors pass message and cause through to Exception.
 */
package hht.emd.sifting.extremes.estimators;

/**
 * There are not enough extrema to continue.
 */
public class ExtremesInsufficientSignalCoverException extends Exception {

	private static final long serialVersionUID = -9049702518306449077L;

	public ExtremesInsufficientSignalCoverException() {
		super();
	}

	public ExtremesInsufficientSignalCoverException(String message, Throwable cause) {
		super(message, cause);
	}

	public ExtremesInsufficientSignalCoverException(String message) {
		super(message);
	}

	public ExtremesInsufficientSignalCoverException(Throwable cause) {
		super(cause);
	}

}
