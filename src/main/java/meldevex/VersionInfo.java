/*
 * Returns a constant version label that joins three fixed parts with hyphens.
 */
package meldevex;

public class VersionInfo {

  public static String getVersion() {

    return String.format("%s-%s-%s", "21.0816.1446", "skfJava", "dev");
  }
}
