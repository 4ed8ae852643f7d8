/*
 * Joins each classification result on target data with the result for the same classifier and data
 * path whose data name has the target name swapped for the nonTarget name. The pairs are keyed by
 * the data name with that role name removed. makePairs walks every key of the results map, finds
 * the partner through getPairedKey and stores the pair through addPair. The pairs table is created
 * only by makePairs, so every other method needs it to have run first, and each call starts a new
 * table.
 */
package testing.classificators;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Kaze jaka kombinace dat+klasifikator+parametry ma obdobne nonTarget, pro vhodny pomer ucinnosti
 */
public class TargetNonTargetPairsMap {
    /**
     * Null until makePairs runs; holds one entry per matched pair.
     */
    private Hashtable<ResultsDescription, TargetNonTargetPair> pairs;

    private ClassificationResultsMap results;
    private Logger log = Logger.getLogger(TargetNonTargetPairsMap.class);

    public TargetNonTargetPairsMap(ClassificationResultsMap results) {
        this.results = results;
    }

    /**
     * The first pair stored under a key wins, and later ones are only logged. Each match is
     * reached twice, once from the target key and once from the nonTarget key, and both visits
     * build the same key, so the second one stops here.
     */
    protected void addPair(ResultsDescription key, TargetNonTargetPair pair) {
        if (!pairs.containsKey(key)) {
            pairs.put(key, pair);
            log.info("Adding new pair to [key, " + key + "], [" + pair + "].");
        } else {
            log.info("Under this key is already an pair: " + key);
        }
    }

    /**
     * Swaps every occurrence of one name for the other in the data name, and keeps the data path
     * and classifier id. Example: with target "A" and nonTarget "B", "x_A" gives "x_B" and "x_B"
     * gives "x_A". A name containing both names, or neither, throws IllegalArgumentException.
     */
    protected static ResultsDescription getPairedKey(ResultsDescription desc, String targetName, String nonTargetName) {
        String pairedKey = desc.getDataName();
        String key = desc.getDataName();

        if (key.contains(targetName) && key.contains(nonTargetName)) {
            throw new IllegalArgumentException("Key contains both target and nonTarget names.");
        }

        if (key.contains(targetName)) {
            pairedKey = pairedKey.replace(targetName, nonTargetName);
        } else {
            if (key.contains(nonTargetName)) {
                pairedKey = pairedKey.replace(nonTargetName, targetName);
            } else {
                throw new IllegalArgumentException("Key doesn't contains target or nonTarget name.");
            }
        }

        return new ResultsDescription(pairedKey, desc.getDataPath(), desc.getClassificatorId());
    }

    /**
     * Returns null when the results map has no entry for the partner key; makePairs treats that as
     * an unmatched key.
     */
    protected ClassificationResults getPairedClassificationsResults(ResultsDescription key, String targetName, String nonTargetName) {
        ResultsDescription pairedKey = getPairedKey(key, targetName, nonTargetName);
        if (results.containsResults(pairedKey)) {
            return results.get(pairedKey);
        } else {
            return null;
        }
    }

    public Hashtable<ResultsDescription, TargetNonTargetPair> makePairs(String targetName, String nonTargetName) {
        pairs = new Hashtable<ResultsDescription, TargetNonTargetPair>();
        log.info("Creating pairs map");
        // A key containing neither name leaves target and nonTarget null. The pair constructor
        // then throws IllegalArgumentException, which ends the whole call.
        for (ResultsDescription key : results.keySet()) {
            log.info("Working with key " + key);
            ClassificationResults target = null;
            ClassificationResults nonTarget = null;
            // Becomes the shared data name once the role name is removed. Example: "x_A" without
            // "A" becomes "x_", the same as "x_B" without "B".
            String newDataName = key.getDataName();
            // Vidime target => hledame nonTarget
            if (key.getDataName().contains(targetName)) {
                nonTarget = getPairedClassificationsResults(key, targetName, nonTargetName);
                // A key without its partner is logged and left out of the pairs.
                if (nonTarget == null) {
                    log.error("Failed to find nonTarget pair for key " + key);
                    continue;
                }
                target = results.get(key);
                newDataName = newDataName.replace(targetName, "");
            }

            // Vidime nonTarget => hlEDAME target
            if (key.getDataName().contains(nonTargetName)) {
                target = getPairedClassificationsResults(key, targetName, nonTargetName);
                if (target == null) {
                    log.error("Failed to find target pair for key " + key);
                    continue;
                }
                nonTarget = results.get(key);
                newDataName = newDataName.replace(nonTargetName, "");
            }

            ResultsDescription newKey = new ResultsDescription(newDataName, key.getDataPath(), key.getClassificatorId());
            addPair(newKey, new TargetNonTargetPair(target, nonTarget, newKey));
        }
        return pairs;
    }

    /**
     * Like Hashtable.contains, this tests the stored pairs rather than the keys, just as
     * containsValue does.
     */
    public boolean contains(Object value) {
        return pairs.contains(value);
    }

    public boolean containsKey(Object key) {
        return pairs.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return pairs.containsValue(value);
    }

    public Enumeration<TargetNonTargetPair> elements() {
        return pairs.elements();
    }

    public TargetNonTargetPair get(Object key) {
        return pairs.get(key);
    }

    public boolean isEmpty() {
        return pairs.isEmpty();
    }

    public TargetNonTargetPair remove(Object key) {
        return pairs.remove(key);
    }

    public int size() {
        return pairs.size();
    }

    public Collection<TargetNonTargetPair> values() {
        return pairs.values();
    }
}
