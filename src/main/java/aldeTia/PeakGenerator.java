package aldeTia;

/**
 * Generátor špiček. Generuje signál ve zvoleném intervalu, jinak je roven nule.
 * Je to kombinace okna a jiného generátoru.
 *
 */
public class PeakGenerator implements GenerateSignal {
  
  private GenerateSignal generator; 
  private double fromTime;
  private double toTime;

  /**
   * Konstruktor, vstupuje dvě hodnoty, čas od kterého se začíná počítat signál
   * a čas do kterého se signál počítat má. Mimo tyto časy je nula.
   * @param gen generátor signálu
   * @param fromTime začátek časového intervalu
   * @param toTime konec časového intervalu
   */
  public PeakGenerator(GenerateSignal gen, double fromTime, double toTime) {
    this.generator = gen;
    // nastav hranice časového intervalu
    this.fromTime = fromTime;
    this.toTime = toTime;
  }
  
  @Override
  public double getValue(double time) {
    // pokud je čas v časovém intervalu, tak počítej existující generátor
    if (time >= fromTime && time <= toTime) {
      // The wrapped generator sees time relative to the window start, so every peak begins at its
      // own phase zero regardless of where it sits.
      return generator.getValue(time - fromTime);
    }
    // jinak čas je mimo interval, vrať nulu
    return 0d;
  }
}
