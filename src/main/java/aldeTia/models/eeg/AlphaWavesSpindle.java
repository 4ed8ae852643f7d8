package aldeTia.models.eeg;

import aldeTia.Generator;
import aldeTia.SinusGenerator;

/**
 * Model signálu alfa vřetének, součet sinusovek 10 Hz a 12 Hz.
 */
public class AlphaWavesSpindle {

  
  public static Generator getGenerator() {
    // Sinusoids of 10 Hz at amplitude 50 and 12 Hz at amplitude 40 add up into a beating waxing
    // and waning pattern.
    Generator gen = new Generator(new SinusGenerator(50, 10, 0));
    gen.addSignalGenerator(new SinusGenerator(40, 12, 0));
    return gen;
  }
  
}
