/*
 * Empty interface typing the SimKey context held by service contexts and task builders.
 */
package meldevex;

public interface SimKeyContext2 {
}
