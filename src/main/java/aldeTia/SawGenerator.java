package aldeTia;

/**
 * Generátor "pilového" signálu, funguje i fáze posunu signálu
 *
 */
public class SawGenerator extends AbstractSignalGenerator {

  /**
   * Konstruktor generátoru pilového signálu
   * @param amplitude amplituda signálu
   * @param frequency frekvence signálu
   * @param phase fáze posunu signálu v čase
   */
  public SawGenerator(double amplitude, double frequency, double phase) {
    super(amplitude, frequency, phase);
  }
  
  @Override
  public double getValue(double val) {
    // Phase shift is added to time inside getSawValue, so it moves the wave in seconds.
    return getSawValue(val, amplitude, frequency, phaseShift);
  }
  
  /**
   * Vrací hodnotu pilového signálu
   * 
   * @param time čas v sekundách
   * @param amplitude amplituda signálu
   * @param frequency frekvence signálu
   * @param phase fáze posunu signálu 
   * @return aktuální hodnota signálu v čase.
   */
  public static double getSawValue(double time, double amplitude, double frequency, double phase) {
    // perioda
    double T = 1 / frequency; 
    // poloviční perioda pro šikmou rovinu
    double T2 = T / 2; 
    // jak rychle signál roste - strmost šikmé roviny
    double a = amplitude / T2;

    // pro posun fáze přičti k hodnotě času posun
    time += phase;
    
    // počet celých period v čase
    long periodsCount = (long) Math.floor(time / T);
    
    // v čase vymaž celé periody, pokud jich před tím je více
    time -= (periodsCount * T);
    
    // spočítám výslednou hodnotu podle přímky y = a * x
    double yVal = time * a;
    
    // pokud jsme v pravé fázi signálu, tak posuň dolů
    if (time > T2) {
      // posuň signál dolů
      yVal -= (2 * amplitude);
    }
    
    // Example with amplitude 1 and frequency 1: T = 1, T2 = 0.5, slope 2; time 0.25 gives 0.5,
    // time 0.75 gives 1.5 - 2 = -0.5, so output rises from 0 to amplitude, drops to -amplitude and
    // climbs back to 0 each period.
    return yVal;
  }

}
