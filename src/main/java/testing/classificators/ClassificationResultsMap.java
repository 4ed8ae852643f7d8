/*
 * Wraps a Hashtable from ResultsDescription to ClassificationResults that runners fill and
 * storages read; lookups depend on how ResultsDescription defines equals and hashCode.
 */
package testing.classificators;

import java.util.Hashtable;
import java.util.Set;

public final class ClassificationResultsMap {
	private Hashtable<ResultsDescription, ClassificationResults> results = new Hashtable<ResultsDescription, ClassificationResults>();

	public boolean containsResults(ResultsDescription desc) {
		return results.containsKey(desc);
	}

	/**
	 * Refuses to replace an existing entry, so callers check containsResults first; Hashtable also
	 * rejects a null key or value with NullPointerException.
	 */
	public void addNewResults(ResultsDescription desc, ClassificationResults res) {
		if (results.containsKey(desc)) {
			throw new IllegalArgumentException("The classifications results with this name[" + desc
					+ "] are already in this ResultsMap. " + res);
		}
		results.put(desc, res);

	}

	public ClassificationResults get(ResultsDescription desc) {
		return results.get(desc);
	}

	public final Hashtable<ResultsDescription, ClassificationResults> getResults() {
		return results;
	}

	public boolean containsKey(Object key) {
		return results.containsKey(key);
	}

	public Set<ResultsDescription> keySet() {
		return results.keySet();
	}

	public int size() {
		return results.size();
	}

}
