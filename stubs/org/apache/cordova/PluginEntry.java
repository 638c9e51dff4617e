// Stand-in for org.apache.cordova.PluginEntry of the maker's patched Cordova (not served): one
// <feature> of res/xml/config.xml (service name, plug-in class, whether it starts with the page).
package org.apache.cordova;

public final class PluginEntry {
    public final String service;
    public final String pluginClass;
    public final boolean onload;

    public PluginEntry(String service, String pluginClass, boolean onload) {
        this.service = service;
        this.pluginClass = pluginClass;
        this.onload = onload;
    }
}
