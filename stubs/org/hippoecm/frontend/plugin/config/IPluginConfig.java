/* Stand-in for the host CMS's frontend API: the settings of one plugin. */
package org.hippoecm.frontend.plugin.config;

public interface IPluginConfig {

    String getString(String key);
}
