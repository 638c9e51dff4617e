// Stand-in for org.apache.cordova.CordovaPreferences of the maker's patched Cordova (not served):
// the <preference> values of res/xml/config.xml, overridable by the host's set() and intent extras.
package org.apache.cordova;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CordovaPreferences {
    private final Map<String, String> prefs = new HashMap<>(20);
    private Bundle preferencesBundleExtras;

    public void setPreferencesBundle(Bundle extras) {
        preferencesBundleExtras = extras;
    }

    public void set(String name, String value) {
        prefs.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    public String getString(String name, String defaultValue) {
        name = name.toLowerCase(Locale.ENGLISH);
        String value = prefs.get(name);
        if (value != null) {
            return value;
        }
        if (preferencesBundleExtras != null && preferencesBundleExtras.get(name) != null) {
            return preferencesBundleExtras.get(name).toString();
        }
        return defaultValue;
    }
}
