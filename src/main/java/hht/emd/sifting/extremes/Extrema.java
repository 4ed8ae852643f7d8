package hht.emd.sifting.extremes;

import Utils.Array;

/**
 * Contains extrema of one certain unknow signal
 */
public class Extrema {
	// contains minimum extreme points in format mins[x,y][index]
	private double[][] mins;
	// see mins
	private double[][] maxs;
	/**
	 * @param maxs maximum extreme points. maxs[0][i] == x value and maxs[1][i] == y value of i-th extreme point 
	 * @param mins minimum extreme points. mins[0][i] == x value and mins[1][i] == y value of i-th extreme point
	 */
	public Extrema(final double [][] maxs, final double [][] mins){
		// Arrays are stored as given without copying, so later writes by the caller or by
		// swapValues are seen here.
		this.mins = mins;
		this.maxs = maxs;
	}
	/**
	 * 
	 * @return {@link Extrema#mins}
	 */
	public double[][] getMins() {
		return mins;
	}
	/**
	 * 
	 * @return {@link Extrema#maxs}
	 */
	public double [][] getMaxs() {
		return maxs;
	}
	/**
	 * 
	 * @return Returns count of extreme points (MAX and MIN)
	 */
	public int getExtremaCount(){
		return getMinsCount() + getMaxsCount();
	}
	/**
	 * 
	 * @return count f {@link Extrema#mins}
	 */
	public int getMinsCount(){
		// Both counts read the length of the x row, so the arrays must be non-null and shaped
		// [2][n].
		return mins[0].length;
	}
	/**
	 * 
	 * @return count f {@link Extrema#maxs} 
	 */
	public int getMaxsCount(){
		return maxs[0].length;
	}
	
	/**
	 * @param index
	 * @return Y value of {@link Extrema#maxs} with given index.
	 */
	public double getMaxY(final int index){
		return maxs[1][index];
	}
	/**
	 * @param index
	 * @return X value of {@link Extrema#maxs} with given index.
	 */
	public double getMaxX(final int index){
		return maxs[0][index];
	}
	/**
	 * @param index
	 * @return X value of {@link Extrema#mins} with given index.
	 */
	public double getMinX(final int index){
		return mins[0][index];
	}
	
	/**
	 * @param index
	 * @return Y value of {@link Extrema#mins} with given index.
	 */
	public double getMinY(final int index){
		return mins[1][index];
	}
	/**
	 * Swap Y values of MAX and MIN with given X values  
	 * @param xVals
	 * @param yVals
	 */
	public void swapValues(double[] xVals, double[] yVals) {
		// Both mins and maxs must be sorted by x in the same order as xVals and match exactly; a
		// missed match stalls that index for the rest of the scan.
		int minIndex = 0, maxIndex = 0;
		for (int i = 0; i < xVals.length; i++){
			if (minIndex < mins[0].length  && xVals[i] == mins[0][minIndex]){
				mins[1][minIndex] = yVals[i];
				minIndex++;
			}
			if (maxIndex < maxs[0].length && xVals[i] == maxs[0][maxIndex] ){
				maxs[1][maxIndex] = yVals[i];
				maxIndex++;
			}
		}
		
		// A mismatch is only printed; the y values matched before it stay overwritten.
		if (minIndex != mins[0].length || maxIndex != maxs[0].length ){
			System.err.println("Swapping values in estimator failed! Max = " + maxIndex + ", Min = " + minIndex);
		}
		
	}
	
	/**
	 * Copies into new arrays so the copy can be changed without touching this instance.
	 */
	public Extrema copyExtreme(){
		double[][] mins = new double[2][this.getMinsCount()];
		double[][] maxs = new double[2][this.getMaxsCount()];
		Array.copy2dArray(this.getMins(), 0,mins, 0, this.getMinsCount());
		Array.copy2dArray(this.getMaxs(), 0,maxs, 0, this.getMaxsCount());
		return new Extrema(maxs, mins);
	}
	@Override
	public String toString() {
		return "Extremes [getMaxsCount()=" + maxs[0].length
				+ ", getMinsCount()=" + mins[0].length + "]";
	}
	
	
}
