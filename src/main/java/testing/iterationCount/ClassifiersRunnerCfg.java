/*
 * Groups the directory paths of PatternImfsCount entries by pattern, keeping only entries where
 * every subject has at least one IMF, and hands the groups out as value and list pairs.
 */
package testing.iterationCount;

import java.util.Hashtable;
import java.util.LinkedList;

public class ClassifiersRunnerCfg {

	private Hashtable<String, LinkedList<String>> mapped = new Hashtable<String, LinkedList<String>>();

	public ClassifiersRunnerCfg(LinkedList<PatternImfsCount> data) {
		for (PatternImfsCount pic : data) {
			if(!pic.isAllImfsCalculated()) {
				continue;
			}
			
			String key = pic.getPattern();
			String value = pic.getPath();

			// Entries with equal patterns share one list, e.g. pattern p found under paths a and b
			// gives p with the list a, b.
			if (!mapped.containsKey(key)) {
				mapped.put(key, new LinkedList<String>());
			}
			LinkedList<String> list = mapped.get(key);
			list.add(value);
		}
	}

	public class ValueAndList {
		String value;
		LinkedList<String> items;

		public ValueAndList(String value, LinkedList<String> items) {
			this.value = value;
			this.items = items;
		}

		public final String getValue() {
			return value;
		}

		public final LinkedList<String> getItems() {
			return items;
		}

	}

	public LinkedList<ValueAndList> getAsList() {
		LinkedList<ValueAndList> ret = new LinkedList<ValueAndList>();
		// Hashtable key order is unspecified, so the order of the returned pairs is not fixed.
		for (String key : mapped.keySet()) {
			ret.add(new ValueAndList(key, mapped.get(key)));
		}
		return ret;
	}
}
