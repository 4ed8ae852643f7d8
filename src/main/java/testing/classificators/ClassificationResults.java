/*
 * Collects per-path verdicts for one ResultsDescription, keeping detected and not-detected paths
 * in two lists and deriving counts and the detected share from their sizes.
 */
package testing.classificators;

import java.util.Vector;

public class ClassificationResults {

    private Vector<String> positiveDetected = new Vector<String>();
    private Vector<String> negativeDetected = new Vector<String>();
    private ResultsDescription resultsDescription;

    public ClassificationResults(ResultsDescription resultsDescription) {
        this.resultsDescription = resultsDescription;
    }

    /**
     * A path may be recorded only once across both lists; a repeat throws IllegalArgumentException
     * whatever its verdict. Each check scans both vectors, so cost grows linearly with the number
     * of results.
     */
    public void addResult(String path, boolean result) {

        if (!positiveDetected.contains(path)
                && !negativeDetected.contains(path)) {
            if (result) {
                positiveDetected.add(path);
            } else {
                negativeDetected.add(path);
            }
        } else {
            throw new IllegalArgumentException("Data was already classified");
        }

    }

    public int getPosCount() {
        return positiveDetected.size();
    }

    public int getNegCount() {
        return negativeDetected.size();
    }

    public int getCount() {
        return getNegCount() + getPosCount();
    }

    /**
     * Example: 3 positive and 1 negative give 0.75; with no results the double division is 0/0 and
     * yields NaN rather than throwing.
     */
    public double getPosPerc() {
        return (double)getPosCount() / getCount();
    }

    public final Vector<String> getPositiveDetected() {
        return positiveDetected;
    }

    public final Vector<String> getNegativeDetected() {
        return negativeDetected;
    }

    @Override
    public String toString() {
        return "ClassificationResults [negativeDetected=" + negativeDetected
                + ", positiveDetected=" + positiveDetected
                + ", resultsDescription=" + resultsDescription + "]";
    }

    public final ResultsDescription getResultsDescription() {
        return resultsDescription;
    }

}
