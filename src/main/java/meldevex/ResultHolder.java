/*
 * Mutable holder for a string value, a label and an integer code.
 */
package meldevex;

public class ResultHolder {
    public String value;

    public String label;

    public int code;
}
