package hht.emd.sifting.stoppingCriteria;

public interface StopSiftingCriteria {
		/**
		 * Each call shifts the current evaluation into getPrevEval.
		 */
		public void calculate(double[] hVals);
		/** Returns true, if the h values from {@link #calculate(double[]) calculate} has achived the IMF properties */
		public boolean isImf();
		/**
		 * Returns evaluation of the imf property.<br>
		 * 
		 * @return the evaluation
		 */
		public double getEvaluation();
		/** Returns the evaluated value of the run of {@link #calculate(double[]) calculate} before the last one */
		public double getPrevEval();
		
		/**
		 * Clears the stored history so that a new sifting run starts fresh.
		 */
		public void reset();
		
		public String getInfo();
}
