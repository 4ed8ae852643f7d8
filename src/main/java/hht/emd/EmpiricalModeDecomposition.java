package hht.emd;

import Utils.Array;
import Utils.BeanUtils;

import hht.emd.sifting.IterationCounter;
import hht.emd.sifting.Sifter;
import hht.emd.sifting.extremes.Extrema;
import hht.emd.sifting.extremes.locators.LocateLocalExtremaFacade;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Interface for Empirical mode decomposition algorithm. Separate {@link LocateLocalExtremaFacade}  to find extreme points and then 
 *  {@link Sifter sifter} to empirically decompose given signal into IMF.
 */
public class EmpiricalModeDecomposition {
	private Sifter sifter;
	/**
	 * IMFs accumulate across calls to run and are never cleared here, so a second run appends
	 * after the first run's results.
	 */
	private Vector<double[]> imfs = new Vector<double[]>(50);
	private Logger logger = Logger.getLogger(EmpiricalModeDecomposition.class);
	private Logger iterationsLogger = Logger.getLogger("EmdIterationsLogger");
	private LocateLocalExtremaFacade extremesLocator = null;
	
	private IterationCounter counter;
/**
 * Main constructor
 * Fire sifting only by method {@link EmpiricalModeDecomposition#run(double[], double[])}
 * @param sifter sifting method
 * @param extremesLocator method for locating extremes before sifting
 *
 */
	public EmpiricalModeDecomposition(Sifter sifter,
			LocateLocalExtremaFacade extremesLocator) {
		this.setSifter(sifter);
		this.extremesLocator =  extremesLocator;
	}
/**
 * Runs empirical mode decompositioin
 * @throws Exception in any case when IMF could not be decomposed. Application should solve this situation
 */
	public void run(double[] xVals,double[] yVals) throws Exception{
		// Starts as null so the catch block only logs an extremes count once a locator call has
		// returned.
		Extrema ex = null;
		// The counter is reset and handed to the sifter on every run, so its total covers only
		// this run's sifting iterations.
		if (counter!=null) {
			counter.reset();
			this.sifter.setIterationCounter(counter);
		}
		try {
			ex = extremesLocator.getExtremes(xVals, yVals);
			// Decomposition stops when the residue has no extreme points left; each pass removes
			// one IMF from the residue.
			while (ex.getExtremaCount() > 0){
				double[] imf = sifter.getImf(xVals, yVals);
				imfs.add(imf);
				// The residue replaces yVals, so the caller's array is not written by this loop.
				yVals = Array.substract(yVals, imf);
				ex = extremesLocator.getExtremes(xVals, yVals);
			}
		} catch (Exception e) {
			logger.error("Empirical decomposition failed", e);
			if (ex != null) logger.error("Extremes count " + ex.getExtremaCount());
			// The exception is rethrown after logging, so IMFs found before the failure stay in
			// the list.
			throw e;
		}finally {
			// Logged in finally so the iteration total is reported on failure too, including when
			// the limit was exceeded.
			if (counter!=null) iterationsLogger.info(counter.getCounter());
		}
		
	}

	public Vector<double[]> getImfs() {
		return imfs;
	}
	/**
	 * @return {@link EmpiricalModeDecomposition#sifter}
	 */
	public final Sifter getSifter() {
		return sifter;
	}
	/**
	 * @param sifter {@link EmpiricalModeDecomposition#sifter}
	 */
	public final void setSifter(Sifter sifter) {
		this.sifter = sifter;
	}

	
	@Override
	public String toString() {
		return "EmpiricalModeDecomposition [extremesLocator=" + extremesLocator
				+ ", sifter=" + sifter + "]";
	}
	
	public static EmpiricalModeDecomposition getEmd(String filename){
		// Builds an instance from the named file, read under the bean name "emd".
		return BeanUtils.readBean(EmpiricalModeDecomposition.class, filename, "emd");
	}
	/**
	 * @return {@link EmpiricalModeDecomposition#extremesLocator}
	 */
	public final LocateLocalExtremaFacade getExtremesLocator() {
		return extremesLocator;
	}
	/**
	 * @return {@link EmpiricalModeDecomposition#counter}
	 */
	public final IterationCounter getCounter() {
		return counter;
	}
	/**
	 * @param counter {@link EmpiricalModeDecomposition#counter}
	 */
	public final void setCounter(IterationCounter counter) {
		this.counter = counter;
	}
	
	
}
