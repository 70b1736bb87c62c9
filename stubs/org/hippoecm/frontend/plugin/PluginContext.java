/* Stand-in for the host CMS: the plugin context it hands in, a map of services by name. */
package org.hippoecm.frontend.plugin;

import java.util.HashMap;

public class PluginContext extends HashMap<String, Object> implements IPluginContext {

    public <T> T getService(String name, Class<T> type) {
        return type.cast(get(name));
    }

    public void registerService(Object service, String name) {
        put(name, service);
    }
}
