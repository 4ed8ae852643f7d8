package hht.memd.sifting.vectorGenerators;

import Utils.Array;
import Utils.MathUtils;

import java.util.Arrays;

import org.apache.commons.math.linear.ArrayRealVector;
import org.apache.commons.math.linear.RealVector;
import org.apache.commons.math3.random.HaltonSequenceGenerator;

/**
 * Projection directions built from Halton points, with the first coordinate replaced by i/count to
 * give a Hammersley set.
 */
public class HammersleyVectorGenerator extends VectorGenerator {

	public HammersleyVectorGenerator(int count, int dimension) {
		this.count = count;
		this.dimensions = dimension;
	}

	public HammersleyVectorGenerator(int count) {
		this.count = count;
	}

	public HammersleyVectorGenerator() {
	}

	@Override
	public void calculateDirections() {
		directions = new RealVector[count];
		

		HaltonSequenceGenerator gen = new HaltonSequenceGenerator(dimensions);
		for (int i = 1; i <= count; ++i) {
			double[] hamm = gen.nextVector();
			// For i = count this wraps to 0, so the coordinate covers 0, 1/count, ... in a
			// shuffled order.
			hamm[0] = (double) (i % count) / count;
			directions[i - 1] = findVectorCoordinates(hamm);
		}
	}

	private ArrayRealVector findVectorCoordinates(double[] hamm) {
		double[] temp = new double[dimensions];
		double[] angles = new double[dimensions-1];

		//For hammersley vector where coordinates are in [0,1] and from which
		//the ending vector should be in [-1,1]
		//In the formula we use hamm[i] - 0.5 -->  2.0 * hamm[i] - 1
		for (int i = 0; i < dimensions; ++i)
			temp[i] = 2.0 * hamm[i] - 1.0;

		// In any dimension but three the point becomes hyperspherical angles and then a unit vector
		// of products of sines and cosines.
		if(dimensions != 3){
			//Find rotation angles
			for (int i = 0; i < dimensions-1; ++i) {
				angles[i] = Math.sqrt(Array.cumulativeSum(Array.pow(Arrays.copyOfRange(temp, i+1, dimensions), 2.0)));
				angles[i] = Math.atan2(angles[i], temp[i]);

				temp[i] = Math.sin(angles[i]);
			}
			
			hamm[0] = 1.0;		//Because of sin and cos multiplication
			for(int i=1; i<dimensions; ++i){
				hamm[i] = Array.cumulativeProduct(Arrays.copyOfRange(temp, 0, i));
				hamm[i-1] *= Math.cos(angles[i-1]);
			}	
		}
		else{	//Three dimensions: point on the unit sphere
			// Maps temp[0] in [-1,1] to height and hamm[1] to azimuth on the unit sphere; only
			// correct for exactly three dimensions.
			hamm[0] = Math.sqrt(1.0 - temp[0] * temp[0]) * Math.cos(hamm[1] * MathUtils.TWO_PI);		
			hamm[1] = Math.sqrt(1.0 - temp[0] * temp[0]) * Math.sin(hamm[1] * MathUtils.TWO_PI);
			hamm[2] = temp[0];
		}

		return new ArrayRealVector(hamm);
	}

	@Override
	public String toString() {
		String retval = "";
		for (RealVector vec : directions) {
			retval += Arrays.toString(vec.getData());
			retval += '\n';
		}

		return retval;
	}
}
