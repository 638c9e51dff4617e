/*
 * Parses a decimal integer string and adds 18, so "7" gives "25".
 */
package meldevex;

public class StringOffsetCalc {

  public static String plus18(String str) {
    return String.valueOf(Integer.valueOf(str) + 18);
  }
}
