/* Stand-in for the host CMS: the plugin config it hands in, a map of settings. */
package org.hippoecm.frontend.plugin.config;

import java.util.HashMap;

public class PluginConfig extends HashMap<String, String> implements IPluginConfig {

    public String getString(String key) {
        return get(key);
    }
}
