/*
 * Decomposes a multichannel signal by asking the sifter for one IMF set per round, subtracting it
 * from every channel and repeating while some projection direction still shows enough oscillation.
 * The sifter is handed this object's direction generator, so both use the same directions,
 * computed once before the loop. Each round's set is appended to imfs and the final residue is
 * appended last. run overwrites the rows of the caller's yVals.
 */
package hht.memd;

import Utils.Array;
import Utils.BeanUtils;
import Utils.Signal;

import hht.emd.sifting.extremes.Extrema;
import hht.emd.sifting.extremes.locators.LocateLocalExtremaFacade;
import hht.memd.sifting.MultivariateSifter;
import hht.memd.sifting.vectorGenerators.VectorGenerator;

import java.util.Vector;

public class MultivariateEMD   {
	/**
	 * Never cleared, so calling run again appends to the earlier results.
	 */
	private Vector <double[][]> imfs=new Vector<double[][]> (50);
	private LocateLocalExtremaFacade extremesLocator=null;
	private VectorGenerator directionsGenerator;
	private MultivariateSifter sifter;
	/**
	 * The loop stops once this many sets are stored; the residue is added afterwards, so the list
	 * can hold one more entry.
	 */
	private int maxImfsCnt = Integer.MAX_VALUE;

	/**
	 * constructor
	 */
	public MultivariateEMD( MultivariateSifter sifter,
			LocateLocalExtremaFacade extremesLocator,
			 VectorGenerator vectorGenerator) {
		this.sifter=sifter;
		this.extremesLocator=extremesLocator;
		this.directionsGenerator=vectorGenerator;
	}
	


	

	
	/**
	 * Method runs emd method
	 * 
	 * @param xVals
	 * @param yVals
	 * @throws Exception
	 */
	public void run(double[] xVals, double[][] yVals) throws Exception {

		// yVals is provided for first round
		sifter.setGenerator(this.directionsGenerator);
		// The channel count is passed as the dimension so the directions match the number of rows
		// in yVals.
		this.directionsGenerator.setDimension(yVals.length);		
		// generating the directions first time
		this.directionsGenerator.calculateDirections();
		
		try {

			do {
				double[][] sifterImfs=sifter.getImfs(xVals, yVals);
					
				imfs.add(sifterImfs);
				for (int i=0;i<sifterImfs.length;i++){
					// Replacing the rows in place makes the next round sift the residue.
					yVals[i]=Array.substract(yVals[i], sifterImfs[i]);
				}

				
			} while (imfs.size() != maxImfsCnt&&
					checkAllExtremes(yVals,this.directionsGenerator));
				
			// The caller's own array is stored here, not a copy.
			imfs.add( yVals); // last monotonic trend of signal

		} catch (Exception e) {
			throw e;
		}

	}
	
	/**
	 * Returns true as soon as any direction's projection has at least 3 extrema and at most one
	 * more zero crossing than extrema. For example, 5 extrema and 4 crossings passes, while 2
	 * extrema stops the decomposition.
	 */
	private boolean checkAllExtremes(double[][] signal, VectorGenerator generator) {
					
			Extrema ex=null;
			double[] translated=null;
			for (int i=0;i<generator.getCount();i++){
				translated=Signal.translate(signal, generator.getDirections()[i]);
				ex =extremesLocator.getExtremes(translated);				
				
				int zeroCrossings=Array.getZeroCrossing(translated);
					if (ex.getExtremaCount()>=3&&zeroCrossings-ex.getExtremaCount()<=1) {
						return true;
					}	
				
			}
		return false;
	}
	

	public int getMaxImfsCnt() {
		return maxImfsCnt;
	}

	public void setMaxImfsCnt(int maxImfsCnt) {
		this.maxImfsCnt = maxImfsCnt;
	}

	public Vector<double[][]> getImfs() {
		return imfs;
	}

	public MultivariateSifter getSifter() {
		return sifter;
	}

	public void setSifter(MultivariateSifter sifter) {
		this.sifter = sifter;
	}

	public LocateLocalExtremaFacade getExtremesLocator() {
		return extremesLocator;
	}

	public VectorGenerator getVectorGenerator() {
		return directionsGenerator;
	}

	@Override
	public String toString() {
		return "MultivariateEmpiricalModeDecomposition [extremesLocator=" + extremesLocator
				 + ", sifter=" + sifter + "]";
	}
	
	/**
	 * get Memd object from XML file
	 * 
	 * @param filename
	 *            - XMLFile to get
	 * @return Memd object
	 */
	public static  MultivariateEMD getMemd(String filename) {
		return BeanUtils.readBean(MultivariateEMD.class,
				filename, "memd");
	}
}
