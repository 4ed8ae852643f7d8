/*
 * Entry point that loads itself from the "RunClassification" bean of a configuration file, runs
 * every configured runner in list order into one shared results map, and then hands that map to
 * the storage.
 */
package testing.classificators;

import Utils.BeanUtils;

import java.util.List;

import org.apache.log4j.Logger;

public class RunClassification {
	
	/**
	 * One map shared by all runners and never cleared, so entries with equal descriptions from
	 * different runners merge, and a second run call adds to the first.
	 */
	private ClassificationResultsMap results = new ClassificationResultsMap();
	
	private ClassificationDataStorage storage;
	
	private List<ClassificatorRunner> runners;
	
	private Logger log = Logger.getLogger(RunClassification.class);
	
	public void run() {
		for(ClassificatorRunner runner: this.runners) {
			runner.processAllSubDirs(results);
		}
		
		// Storage runs only after every runner has finished; an exception thrown by a runner skips
		// it.
		storeResults();
		
		log.info("Finished.");
	}
	
	public static RunClassification getFromCfg(String cfg) {
		return BeanUtils.readBean(RunClassification.class, cfg, "RunClassification");
	}

	
	public void storeResults() {
		this.storage.storeResults(this.results);
	}
	
	

	public final ClassificationDataStorage getStorage() {
		return storage;
	}

	public final void setStorage(ClassificationDataStorage storage) {
		this.storage = storage;
	}

	public final List<ClassificatorRunner> getRunners() {
		return runners;
	}

	public final void setRunners(List<ClassificatorRunner> runners) {
		this.runners = runners;
	}

	public static void main(String[] args) {
		RunClassification run = RunClassification.getFromCfg("configs//classification//classificationRun.xml");
		run.run();
	}

}
