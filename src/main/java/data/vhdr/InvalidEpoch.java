/*
 * Checked exception thrown by AverageFilter.getMean when a window asks for more epochs than are
 * stored, and declared by StoreEpochsFilter.apply.
 */
package data.vhdr;

public class InvalidEpoch extends Exception {

    private static final long serialVersionUID = 5247301314557811967L;

    public InvalidEpoch() {

    }

    public InvalidEpoch(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidEpoch(String message) {
        super(message);
    }

    public InvalidEpoch(Throwable cause) {
        super(cause);
    }

}
