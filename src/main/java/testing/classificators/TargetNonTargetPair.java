/*
 * Pairs one classifier's results on target data with its results on the matching nonTarget data
 * and scores them together. A target counts as a success when detected positive, and a nonTarget
 * when detected negative. The relative success is the success count divided by all items of both
 * sets, and the nested comparator orders pairs from best to worst by it.
 */
package testing.classificators;

import java.util.Comparator;

public class TargetNonTargetPair {
    // Vystupy z target
    private ClassificationResults target;
    // Vystupy na nonTarget
    private ClassificationResults nonTarget;

    private ResultsDescription resultsDescription;

    /**
     * Both results must be non-null. The description is stored as given and is only used by
     * toString and its getter.
     */
    public TargetNonTargetPair(ClassificationResults target, ClassificationResults nonTarget, ResultsDescription resultsDescription) {
        if (target == null || nonTarget == null)
            throw new IllegalArgumentException("Target and NonTarget have to be not null.");

        this.target = target;
        this.nonTarget = nonTarget;
        this.resultsDescription = resultsDescription;
    }

    /**
     * Vraci soucet pocet celkovy pocet positivnich target a negativnich nonTarget (pozadovany vysledek)
     * @return
     */
    public int getSuccessCount() {
        // Example: 8 of 10 targets positive and 7 of 10 nonTargets negative give 15.
        return target.getPosCount() + nonTarget.getNegCount();
    }

    /**
     * Vraci celkovy pocet target a nonTarget dat
     * @return
     */
    public int getCount() {
        // In the same example, 10 + 10 = 20.
        return target.getCount() + nonTarget.getCount();
    }

    /**
     * Vraci pomer (0-1) poctu uspechu (getSuccessCount) na globalnim poctu (getCount)
     * @return
     */
    public double getRelativeSuccess() {
        // Continuing the example, 15/20 = 0.75. With no items at all the division is 0.0/0, which
        // yields NaN.
        return ((double)getSuccessCount())/getCount();
    }

    public final ClassificationResults getTarget() {
        return target;
    }

    public final void setTarget(ClassificationResults target) {
        this.target = target;
    }

    public final ClassificationResults getNonTarget() {
        return nonTarget;
    }

    public final void setNonTarget(ClassificationResults nonTarget) {
        this.nonTarget = nonTarget;
    }

    public static Comparator<TargetNonTargetPair> getDescentSuccessComparator() {
        return new DescentSuccess();
    }

    /**
     * Orders by relative success, highest first. Equal rates fall back to success count in
     * ascending order, so 3 of 4 sorts before 6 of 8 (both 0.75), since 3 - 6 is negative. A NaN
     * rate makes both tests false and also reaches the fallback.
     */
    static class DescentSuccess implements Comparator<TargetNonTargetPair> {
        @Override
        public int compare(TargetNonTargetPair arg0, TargetNonTargetPair arg1) {
            if (arg0.getRelativeSuccess() > arg1.getRelativeSuccess())
                return -1;
            if (arg0.getRelativeSuccess() < arg1.getRelativeSuccess())
                return 1;
            return arg0.getSuccessCount() - arg1.getSuccessCount();
        }
    }

    @Override
    public String toString() {
        return "TargetNonTargetPair [name=" + resultsDescription + ", nonTarget=" + nonTarget
                + ", target=" + target + "]";
    }

    public final ResultsDescription getResultsDescription() {
        return resultsDescription;
    }
}
