/*
 * Collects success values and reports their mean and a sorted list.
 */
package testing.classificators.view;

import java.util.Collections;
import java.util.LinkedList;

public class Results {

	private LinkedList<DoubleValue> values = new LinkedList<DoubleValue>();

	public boolean add(DoubleValue e) {
		return values.add(e);
	}
	
	public double getAverageSuccess() {
		double ret = 0;
		for(DoubleValue value : values) {
			ret += value.getValue();
		}
		// With no values this divides zero by zero and returns NaN.
		return ret/values.size();
	}

	public LinkedList<DoubleValue> getValues() {
		// Sorts the stored list in place, highest value first.
		Collections.sort(values, new DoubleValue.DescentComparator());
		return values;
	}
}
