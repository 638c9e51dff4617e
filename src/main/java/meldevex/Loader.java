/*
 * Maps a key to a ValueHolder that wraps the loaded value.
 */
package meldevex;

public interface Loader<K, V> {
    ValueHolder<V> load(K key);
}
