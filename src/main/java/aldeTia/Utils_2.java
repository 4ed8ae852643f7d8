/*
 * Declares an empty public class holding no fields or methods.
 */
package aldeTia;

public class Utils_2 {
  
}
