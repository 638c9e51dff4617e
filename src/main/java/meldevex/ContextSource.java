/*
 * Empty interface with no members, usable only as a marker.
 */
package meldevex;

public interface ContextSource {
}
