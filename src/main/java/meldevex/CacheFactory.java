/*
 * Builder-style factory producing maps that forget an entry once the set time has passed since its
 * last put. Each value is stored with its System.nanoTime() write stamp, and reads, removals and
 * entry listing compare that stamp with the expiry and treat stale entries as absent. Only get
 * drops a stale entry from the backing map; the others leave it until it is overwritten, removed
 * or cleared.
 */
package meldevex;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Builds in-memory caches: maps whose entries expire a set time after they were written.
 */
public final class CacheFactory {
    private int concurrencyLevel = 1;
    /**
     * With this default no elapsed time can exceed the limit, so entries never expire unless
     * expireAfterWrite is called.
     */
    private long expireNanos = Long.MAX_VALUE;

    private CacheFactory() {
    }

    public static CacheFactory create() {
        return new CacheFactory();
    }

    public CacheFactory concurrencyLevel(int level) {
        this.concurrencyLevel = level;
        return this;
    }

    public CacheFactory expireAfterWrite(long duration, TimeUnit unit) {
        // TimeUnit.toNanos saturates at Long.MAX_VALUE on overflow, so a huge duration behaves
        // like no expiry.
        this.expireNanos = unit.toNanos(duration);
        return this;
    }

    public <K, V> Map<K, V> build() {
        return new ExpiringMap<>(concurrencyLevel, expireNanos);
    }

    private static final class ExpiringMap<K, V> extends AbstractMap<K, V> {
        private final ConcurrentHashMap<K, Map.Entry<V, Long>> map;
        private final long expireNanos;

        ExpiringMap(int concurrencyLevel, long expireNanos) {
            // The concurrency level only sizes the ConcurrentHashMap; 16 and 0.75 are its initial
            // capacity and load factor.
            this.map = new ConcurrentHashMap<>(16, 0.75f, concurrencyLevel);
            this.expireNanos = expireNanos;
        }

        private boolean expired(Map.Entry<V, Long> e) {
            // Subtracting stamps keeps the test correct even if nanoTime wraps; e.g. a 5 s expiry
            // and a write 6 s ago counts as expired.
            return System.nanoTime() - e.getValue() > expireNanos;
        }

        @Override
        public V get(Object key) {
            Map.Entry<V, Long> e = map.get(key);
            if (e == null) {
                return null;
            }
            if (expired(e)) {
                // Two-argument remove deletes only this exact entry, so a value another thread put
                // meanwhile survives.
                map.remove(key, e);
                return null;
            }
            return e.getKey();
        }

        @Override
        public boolean containsKey(Object key) {
            // A key whose entry has expired reports false even while it is still stored.
            return get(key) != null;
        }

        @Override
        public V put(K key, V value) {
            Map.Entry<V, Long> old = map.put(key, new SimpleImmutableEntry<>(value, System.nanoTime()));
            // A previous value that had already expired is reported as null, as if the key had
            // been empty.
            return old == null || expired(old) ? null : old.getKey();
        }

        @Override
        public V remove(Object key) {
            Map.Entry<V, Long> old = map.remove(key);
            return old == null || expired(old) ? null : old.getKey();
        }

        @Override
        public void clear() {
            map.clear();
        }

        @Override
        public Set<Map.Entry<K, V>> entrySet() {
            // Builds a fresh snapshot set on each call; changing it does not reach the cache.
            Set<Map.Entry<K, V>> live = new HashSet<>();
            for (Map.Entry<K, Map.Entry<V, Long>> e : map.entrySet()) {
                if (!expired(e.getValue())) {
                    live.add(new SimpleImmutableEntry<>(e.getKey(), e.getValue().getKey()));
                }
            }
            return live;
        }
    }
}
