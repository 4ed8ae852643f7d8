/*
 * Evaluates a Gaussian bell curve raised by a constant offset, usable wherever Commons Math
 * expects a univariate real function.
 */
package Utils;

import org.apache.commons.math.analysis.UnivariateRealFunction;

public class GaussianFunction implements UnivariateRealFunction {

	protected double mean;
	protected double amplitude;
	protected double standardDeviation;
	protected double yShift;

	public GaussianFunction(final double yShift, final double amplitude, final double mean,
			final double standardDeviation) {
		this.yShift = yShift;
		this.amplitude = amplitude;
		this.mean = mean;
		this.standardDeviation = standardDeviation;
		
		// Checked after the fields are set; a non-positive deviation fails construction.
		if (standardDeviation <= 0) {
			throw new IllegalArgumentException(
					"Standard deviation should be greater than zero.");
		}

	}

	@Override
	public double value(final double x) {
		// At x equal to mean this gives yShift plus amplitude, and one deviation away the bell
		// part falls to about 0.607 of amplitude.
		return yShift
				+ amplitude
				* Math.exp(-(Math.pow(x - mean, 2) / (2 * Math.pow(
						standardDeviation, 2))));
	}

	@Override
	public String toString() {
		return "GaussianFunction [amplitude=" + amplitude + ", mean=" + mean
				+ ", standardDeviation=" + standardDeviation + ", yShift="
				+ yShift + "]";
	}

}
