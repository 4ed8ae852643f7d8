/*
 * Holds one parsed success value with the path of the page it came from, and supplies a comparator
 * that ranks values from highest to lowest.
 */
package testing.classificators.view;

import java.util.Comparator;

import org.apache.commons.io.FilenameUtils;

public class DoubleValue {

	protected String filename;
	protected Double value;
	
	public DoubleValue(double value, String filename) {
		this.value = value;
		this.filename = filename;
	}

	public final String getFilename() {
		return filename;
	}
	
	public final String getBaseName() {
		return FilenameUtils.getBaseName(filename);
	}

	public final Double getValue() {
		return value;
	}

	public static Comparator<DoubleValue> getDescentComparator() {
		return new DescentComparator();
	}
	static class DescentComparator implements Comparator<DoubleValue> {
		@Override
		public int compare(DoubleValue arg0, DoubleValue arg1) {
			// Negating Double.compare reverses the order, so 0.9 comes before 0.7.
			return -Double.compare(arg0.getValue(), arg1.getValue());
		}
	};
}
