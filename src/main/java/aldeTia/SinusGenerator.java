package aldeTia;

import Utils.MathUtils;

/**
 * Generátor sinusového signálu s definovanou amplitudou, fází a frekvecí signálu zadáváno v Hz
 * (TODO) v případě frekvenční závislosti spočitat jeho derivaci a poslat do násobičky jako multiplikátor
 *
 */
public class SinusGenerator extends AbstractSignalGenerator {

  /**
   * Konstruktor s definovanou amplitudou s jednotkách
   * @param amplitude s o kolik jednotek se má signál lišít od osy x, obdobně dolů
   * @param frequency frekvence podle, které by se měl signál generovat v Hz
   * @param phase fáze posunu signálu v čase 
   */
  public SinusGenerator(double amplitude, double frequency, double phase) {
    super(amplitude, frequency, phase);
  }
  
  
  /**
   * Vypočítá hodnotu sinusového signálu
   * 
   * @param time čas v kterém se má vypočítat hodnota signálu, čas v sekundách
   * @param amplitude hodnota o kterou se má signál lišít od osy
   * @param frequency kmitočet kterým signál osciluje [Hz]
   * @param phaseShift fáze posunu signálu, přičítá se k času
   * @return - hodnotu sinusového signálu v daném čase
   */
  public static double getSinusValue(double time, double amplitude, double frequency, double phaseShift) {
    // a * sin(2 * pi * f * (t + fi))
    return amplitude * Math.sin((frequency * MathUtils.TWO_PI) * (time + phaseShift));
  }

  @Override
  public double getValue(double val) {
    // Phase shift is added to time before multiplying by 2*pi*f, so it is a delay in seconds, not
    // radians.
    return getSinusValue(val, amplitude, frequency, phaseShift);
  }
  
}
