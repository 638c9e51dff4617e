/*
 * Simple key and value string pair, both starting as empty strings.
 */
package meldevex;

public class TextPair {
    public String key = "";

    public String value = "";


}
