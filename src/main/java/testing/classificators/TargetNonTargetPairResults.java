/*
 * Keeps its own copy of a collection of pairs and reports them either sorted best first or as
 * their mean relative success.
 */
package testing.classificators;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class TargetNonTargetPairResults {
    private Vector<TargetNonTargetPair> results = new Vector<TargetNonTargetPair>();

    public TargetNonTargetPairResults(Collection<TargetNonTargetPair> results) {
        this.results.addAll(results);
    }

    public List<TargetNonTargetPair> getOrderedBySuccess() {
        Vector<TargetNonTargetPair> list = new Vector<TargetNonTargetPair>();
        list.addAll(results);
        // Sorting a fresh copy leaves the held order untouched.
        Collections.sort(list, TargetNonTargetPair.getDescentSuccessComparator());
        return list;
    }

    public double getAverageSuccess() {
        double sum = 0;

        for(TargetNonTargetPair pair : results) {
            sum += pair.getRelativeSuccess();
        }

        // An unweighted mean of the per-pair rates; an empty collection gives NaN.
        return sum/results.size();
    }
}
