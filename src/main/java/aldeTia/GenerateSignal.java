package aldeTia;

/**
 * Rozhraní pro generátory signálů, pro vypočítavání společné 
 * funkce generátorů
 *
 */
public interface GenerateSignal {
  /**
   * Vypočtení hodnoty v čase time.
   * @param time čas
   * @return hodnota amplitudy signálu v čase time
   */
  public double getValue(double time);
  
}
