package aldeTia;

/**
 * Abstract Signal Generator je základní třída pro generátory
 * periodických signálů
 */
public abstract class AbstractSignalGenerator implements GenerateSignal{
  /**
   * Frequency of a signal in [Hz] 
   * (TODO right now there is no checking up on value 0 < frequency) 
   */
  protected double frequency = 0d;
  /**
   * Amplitude of a signal in [units] 
   * (TODO amplitude, right now there is no checking up on value 0 < amplitude)
   */
  protected double amplitude = 0d;
  /**
   * Posun signálu v čase
   */
  protected double phaseShift = 0d;
  
  /**
   * Konstruktor, inicializace potřebných hodnot pro generátor signálů
   * @param amplitude amplituda signálu v jednotkách
   * @param frequency frekvence signálu v hertzích
   * @param phase posun signálu v čase
   */
  AbstractSignalGenerator(double amplitude, double frequency, double phase) {
    // Setters run in this order but store values unchanged; frequency is not checked, so zero or
    // negative values reach subclasses as they are.
    setFrequency(frequency);
    setAmplitude(amplitude);
    setPhaseShift(phase);
  }
  
  
  /**
   * Set frequency of a signal in [Hz]
   * @param frequency frequency of a signal in [Hz]
   */
  public void setFrequency(double frequency) {
    this.frequency = frequency;
  }
  
  /**
   * Get frequency of a signal 
   * @return frequency of a signal in [Hz]
   */
  public double getFrequency() {
    return frequency;
  }
  
  /**
   * Set amplitude of a signal in [units]
   * @param amplitude amplitude of a signal in [units]
   */
  public void setAmplitude(double amplitude) {
    this.amplitude = amplitude;
  }
  
  /**
   * Get amplitude of a signal 
   * @return amplitude of a signal in [units]
   */
  public double getAmplitude() {
    return amplitude;
  }
  
  /**
   * Nastaví posun signálu, hodnota se přičítá k času
   * @param phaseShift posun signálu v čase 
   */
  public void setPhaseShift(double phaseShift) {
    // The shift is in the same units as time, so a shift of one full period leaves the signal
    // unchanged.
    this.phaseShift = phaseShift;
  }
  
  /**
   * Vrací aktuální posun v čase
   * @return posun signálu
   */
  public double getPhaseShift() {
    return phaseShift;
  }
  
  /**
   * Subclasses compute the sample from the stored amplitude, frequency and phase shift; the phase
   * shift is added to time, not to the angle.
   */
  @Override
  public abstract double getValue(double time);
  
  /**
   * Vrací informaci o generátoru signálu
   * @return String(amplituda, frekvence, fáze)
   */
  public String getInfo() {
    // Short form for labels, e.g. amplitude 50, frequency 10, shift 0 gives "[a=50.0, f=10.0,
    // fi=0.0]".
    StringBuilder sb = new StringBuilder();
    
    sb.append("[a=").append(amplitude).append(", ");
    sb.append("f=").append(frequency).append(", ");
    sb.append("fi=").append(phaseShift).append("]");
    
    return sb.toString();
  }
  
  @Override
  public String toString() {
    final StringBuilder builder = new StringBuilder();
    builder.append("AbstractSignalGenerator [amplitude=").append(amplitude);
    builder.append(", frequency=").append(frequency);
    builder.append(", phaseShift=").append(phaseShift).append("]");
    return builder.toString();
  }
}
