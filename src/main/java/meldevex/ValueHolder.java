/*
 * Declares an empty generic holder type with one type parameter V and no members.
 */
package meldevex;

public final class ValueHolder<V> {
}
