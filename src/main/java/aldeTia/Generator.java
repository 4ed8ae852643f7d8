package aldeTia;

import Utils.Matrix;

import java.util.Collection;
import java.util.Vector;

/**
 * Třída pro vygenerování celého vzorku vzorků signálů, dá se zadělat přímo matice
 * s daty.
 *
 */
public class Generator implements GenerateSignal {

  /**
   * Child generators are summed in insertion order; Vector allows duplicates, so adding the same
   * generator twice doubles its contribution.
   */
  protected Vector<GenerateSignal> generators = new Vector<>(15);

  /**
   * Konstruktor s jedním generátorem signálu
   * @param generator generátor, který se bude 
   * vykreslovat do společného výstupu
   */
  public Generator(GenerateSignal generator) {
    // přidají se signály do datového vektoru
    addSignalGenerator(generator);
  }

  /**
   * Kontnstruktor, zadá do vectoru najednou všechny signály, které obsahuje
   * @param generators seznam prvků v tomto generátoru
   */
  public Generator(Collection<GenerateSignal> generators) {
    // The collection's elements are copied into the vector at construction; later changes to the
    // passed collection are not seen.
    this.generators.addAll(generators);
  }

  /**
   * Přidá zadaný generátor signálů pro vykreslování
   * @param generator generátor signálu, který se přidá pro vykreslování
   */
  public void addSignalGenerator(GenerateSignal generator) {
    // přimezej nový signál pro vygenerování
    generators.add(generator);
  }

  /**
   * Vrátí signál jako dvousložkovou matici
   * @param samplingFrequency frekvence vzorkování
   * @param samplesCount kolik hodnot v signálu má být
   * @return pole dat rozudělených matici [[t], [x(t)]] pro každou složku matice.
   */
  public double [][] getSignalSamplesArray(int samplingFrequency, int samplesCount) {
    // Row 0 holds sample times, row 1 the summed values; samplesCount of zero gives two empty
    // rows.
    double vals[][] = new double[2][samplesCount];

    // Integer samplingFrequency is turned into a double step, e.g. 1000 Hz gives 0.001 s; a value
    // of zero gives an infinite step.
    double deltaTime = 1d / samplingFrequency;
    for (int i = 0; i < samplesCount; i++) {
      // Times start at zero, so the last sample is at (samplesCount - 1) / samplingFrequency, e.g.
      // 1024 samples at 1000 Hz end at 1.023 s.
      vals[0][i] = deltaTime * i;
      vals[1][i] = getValue(vals[0][i]);
    }

    return vals;
  }

  /**
   * Vrací matici jako data, matice má dvě složky, první - časová, druhá - hodnoty signálu
   * @param samplingFrequency frekvence vzorkování
   * @param samplesCount kolik hodnot v signálu má být
   * @return Matice(dvousložková) s poskládanými hodnotami signálu
   */
  public Matrix getSignalSamplesMatrix(int samplingFrequency, int samplesCount, String name) {
    double vals[][] = getSignalSamplesArray(samplingFrequency, samplesCount);

    return new Matrix(vals[0], vals[1], name);
  }

  /**
   * With no child generators the sum stays 0.
   */
  @Override
  public double getValue(double time) {
    // počítadlo hodnot celkového signálu
    double val = 0d;
    // Projdi všechny signály v datovém vektoru a vrať hodnoty signálu
    for (GenerateSignal gen : generators) {
      // do počítadla celkového signálu přidej jeho hodnotu
      val += gen.getValue(time);
    }

    // vrať komulativní hodnotu signálu
    return val;
  }

  /**
   * Statická metoda, vrací pole dat z jednoho generátoru
   * @param generator - generátor dat
   * @param samplingFrequency frekvence vzorkování
   * @param number kolik hodnot v signálu má být
   * @return pole dat rozudělených matici [[t], [x(t)]] pro každou složku matice.
   */
  public static double [][] getSignalSamplesArray(GenerateSignal generator, int samplingFrequency, int number) {
    // Wraps a single generator so the same sampling code serves both static and instance use.
    Generator gen = new Generator(generator);

    return gen.getSignalSamplesArray(samplingFrequency, number);    
  }

  /**
   * Vrací matici jako data, matice má dvě složky, první - časová, druhá - hodnoty signálu,
   * z jednoho generátoru signálů
   * @param generator hlavní generátor dat, který se bude vykreslovat
   * @param samplingFrequency frekvence vzorkování
   * @param samplesCount kolik hodnot v signálu má být
   * @return Matice(dvousložková) s poskládanými hodnotami signálu
   */
  public static Matrix getSignalSamplesMatrix(GenerateSignal generator, int samplingFrequency, int samplesCount, String name) {
    Generator gen = new Generator(generator);

    // vygeneruj signály
    return gen.getSignalSamplesMatrix(samplingFrequency, samplesCount, name);    
  }
  
  @Override
  public String toString() {
    final StringBuilder builder = new StringBuilder();
    builder.append("Generator [generators=").append(generators).append("]");
    return builder.toString();
  }
}
