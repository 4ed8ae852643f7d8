package hht.emd.sifting.extremes.locators;

/**
 * Helper class, encapsulating information, what kind of extremes are looked for (maximums or minimums).
 * Implementations must define this part of functionality - convert minimum LocateExtremes to maximum LocateExtremes or in oposite way.<br>
 * delta is necesary to improve locating the local extrema
 * which works with big presence of a small amplitude noise.
 *
 */
public abstract class ExtremeLocatorHelper {
	/**
	 * Zero means any strict change counts as a swing, so no noise is filtered.
	 */
	protected double delta = 0;
	
	/**
	 * Constructor with given delta, which filters the noise,
	 * for example, the LocateExtremes will eliminate every swing, that isn't larger than delta.
	 * 
	 * @param threshold for filtering the noise.
	 */
	public ExtremeLocatorHelper(double threshold) {
		super();
		this.delta = threshold;
	}

	/**
	 * Constructor with zero delta (no noise filtering).
	 */
	public ExtremeLocatorHelper() {
		this(0);
	}

	/**
	 * For maximum LocateExtremes checks first - second (value - base value)
	 * and for minimum the opposite (second - first).
	 * Returns true if that difference is larger than delta.
	 * 
	 * @param first
	 * @param second
	 * @return true if the difference exceeds delta
	 */
	abstract boolean isDiff(double first, double second);
	
	/**
	 * Returns true if newVal is better minimum (smaller for minima or larger for maxima) 
	 * 	for searched extremes as the oldVal. False otherwise.
	 * In fact as isMaximum? newVal > oldVal: newVal < oldVal
	 * 
	 * @param newVal new extremum value
	 * @param oldVal prev extremum value
	 * @return true if new value is better as the old (small for minima, large for maxima)
	 */
	abstract boolean isBetterExtreme(double oldVal, double newVal);

	/**
	 * Reverse to isBetterExtreme method.
	 * Returns true if newVal is better minimum (smaller for maxima or larger for minima) 
	 * 	for searched extremes as the oldVal. False otherwise
	 * In fact as isMaximum? oldVal > newVal: oldVal < newVal
	 *  
	 * @param newVal new extremum value
	 * @param oldVal prev extremum value
	 * @return true if new value is better as the old (small for maxima, large for minima)
	 */
	abstract boolean isBetterOppositeExtreme(double oldVal, double newVal);

	/**
	 * The delta is read on every call, so changing it in the middle of a run alters the swings
	 * that are already in progress.
	 */
	public final double getDelta() {
		return delta;
	}

	public final void setDelta(double delta) {
		this.delta = delta;
	}
}
