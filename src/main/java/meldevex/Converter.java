/*
 * Generic single-method interface mapping an input of type K to V.
 */
package meldevex;

public interface Converter<K, V> {
    V convert(K input);
}
