/*
 * Contract for walking configured data and adding classification verdicts to a shared results map.
 */
package testing.classificators;

public interface ClassificatorRunner {

	public void processAllSubDirs(ClassificationResultsMap results);
}
