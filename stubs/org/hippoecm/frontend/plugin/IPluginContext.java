/* Stand-in for the host CMS's frontend API: the services that the plugins of a page share. */
package org.hippoecm.frontend.plugin;

public interface IPluginContext {

    <T> T getService(String name, Class<T> type);

    void registerService(Object service, String name);
}
