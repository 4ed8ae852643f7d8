/*
 * Base for generators of direction vectors: subclasses fill directions in calculateDirections
 * using count and dimensions, and getDirections returns that same array rather than a copy.
 */
package hht.memd.sifting.vectorGenerators;

import org.apache.commons.math.linear.RealVector;

public abstract class VectorGenerator {
	protected RealVector[] directions;

	protected int count;
	protected int dimensions;

	public RealVector[] getDirections() {
		return directions;
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(int value) {
		this.count = value;
	}
	
	public int getDimension(){
		return this.dimensions;
	}
	
	public void setDimension(int value){
		this.dimensions = value;
	}

	public abstract void calculateDirections();
}
