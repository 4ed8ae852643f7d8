package hht.emd.sifting;

/**
 * Supports counter that can check if algorithm is not running to long.
 * Method increment should be called to get exception if check is enabled
 */
public class IterationCounter {
	private int counter;
	private int max;
	/**
	 * Limit checking stays off until setMax is called, so a counter built with the no-argument
	 * constructor never throws.
	 */
	private boolean checkMax = false;
	
	public IterationCounter(){
	}
	
	public IterationCounter(int max){
		this.setMax(max);
	}
	/**
	 * Add one to the counter
	 * 
	 * @throws IterationCountLimitExceededException if counter exceeds the limit
	 */
	public void increment() throws IterationCountLimitExceededException{
		increment(1);
	}
	
	/**
	 * Only the count is cleared; the limit and its check stay in force.
	 */
	public void reset(){
		counter = 0;
	}
	
/**
 * Increment counter by some elements
 * @param increment
 * @throws IterationCountLimitExceededException
 */
	public void increment(final int increment) throws IterationCountLimitExceededException{
		counter += increment;
		// The check is inclusive: with max 10, the tenth increment throws. The counter keeps the
		// value that reached the limit.
		if (checkMax && counter >= max){
			throw new IterationCountLimitExceededException();
		} 
	}
	/**
	 * @return {@link IterationCounter#counter}
	 */
	public final int getCounter() {
		return counter;
	}
	/**
	 * @param max {@link IterationCounter#max}
	 */
	public final void setMax(int max) {
		this.max = max;
		this.checkMax = true;
	}
	
	
}
