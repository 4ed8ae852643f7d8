package hht.emd.sifting;

/**
 * This exception should be thrown by {@link IterationCounter#increment()} when
 * {@link IterationCounter#counter} &gt;= {@link IterationCounter#max} and {@link IterationCounter#checkMax} is true
 * Application could react on this exception some how. Usually means that a some kind of iterated algorithm is in some kind
 * of unfinite run.
 */
public class IterationCountLimitExceededException extends Exception {
	
	private static final long serialVersionUID = 3469491948162765565L;

	/**
	 * Thrown when an iteration limit is reached. It is a checked exception, so callers of
	 * increment must handle or declare it.
	 */
	public IterationCountLimitExceededException() {
		
	}

	public IterationCountLimitExceededException(String arg0) {
		super(arg0);
		
	}

	public IterationCountLimitExceededException(Throwable arg0) {
		super(arg0);
		
	}

	public IterationCountLimitExceededException(String arg0, Throwable arg1) {
		super(arg0, arg1);
		
	}

}
