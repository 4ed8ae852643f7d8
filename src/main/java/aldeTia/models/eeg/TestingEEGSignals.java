/*
 * Builds composite test signals by summing generators: both variants add 50 Hz mains noise of
 * amplitude 10 to the alpha spindle sum, and the spike variant also adds three windowed 100 Hz
 * sine bursts.
 */
package aldeTia.models.eeg;

import aldeTia.Generator;
import aldeTia.PeakGenerator;
import aldeTia.SinusGenerator;

/**
 * Testovací EEG signály složené z alfa vřetének, síťového šumu a špiček.
 */
public class TestingEEGSignals {
  
  public static enum Signals {
    ALPHA_BURST,
    ALPHA_BURST_SPIKES
  }

  public static Generator getGenerator(Signals type) {
    Generator gen = null;
    switch (type) {
      case ALPHA_BURST:
        gen = AlphaWavesSpindle.getGenerator();
        gen.addSignalGenerator(PowerGridNoise.getGenerator(10));
        break;
      case ALPHA_BURST_SPIKES:
        gen = AlphaWavesSpindle.getGenerator();
        gen.addSignalGenerator(PowerGridNoise.getGenerator(10));
        // Each window shifts time by its start, so the burst begins at sine phase zero; 0.02 to
        // 0.03 s spans one full 100 Hz period.
        gen.addSignalGenerator(new PeakGenerator(new SinusGenerator(100, 100, 0), 0.02, 0.03));
        gen.addSignalGenerator(new PeakGenerator(new SinusGenerator(100, 100, 0), 0.23, 0.24));
        gen.addSignalGenerator(new PeakGenerator(new SinusGenerator(100, 100, Math.PI), 0.09, 0.1));
        break;
    }
    
    return gen;
  }
  
}
