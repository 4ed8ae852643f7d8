package aldeTia.models.eeg;

import aldeTia.Generator;
import aldeTia.SinusGenerator;

/**
 * Síťový šum 50 Hz se zadanou amplitudou.
 */
public class PowerGridNoise {

  public static Generator getGenerator(double amplitude) {
    // Fixed 50 Hz with zero phase; only the amplitude varies.
    return new Generator(new SinusGenerator(amplitude, 50, 0));    
  }

}
