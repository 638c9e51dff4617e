/*
 * Static registry of ConfigAccessor instances filled at class load; getAdapter returns the entry
 * for a key, or the empty-key default for any unknown or null key.
 */
package meldevex;

import java.util.HashMap;
import java.util.Map;

public class CardAdapterRegistry {
    private static Map<String, ConfigAccessor> adapters = new HashMap<String, ConfigAccessor>();

    static {
        adapters.put("", new DefaultConfigAccessor());
        adapters.put("1010000000000013", new EasterEggTexts());
    }

    public static ConfigAccessor getAdapter(String key) {
        ConfigAccessor adapter = adapters.get(key);
        if (adapter == null) {
            adapter = adapters.get("");
        }
        if (adapter == null) {
            adapter = new DefaultConfigAccessor();
            adapters.put("", adapter);
        }
        return adapter;
    }
}
