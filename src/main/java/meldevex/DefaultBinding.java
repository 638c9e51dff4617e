/*
 * Empty class implementing CissMarker; it adds no state or behavior.
 */
package meldevex;

public class DefaultBinding implements CissMarker {
}
