/* Stand-in for the host CMS's frontend API: a plugin that renders as a panel. */
package org.hippoecm.frontend.service.render;

import org.apache.wicket.markup.html.panel.Panel;
import org.hippoecm.frontend.plugin.IPluginContext;
import org.hippoecm.frontend.plugin.config.IPluginConfig;

public class RenderPlugin extends Panel {

    private final IPluginContext context;
    private final IPluginConfig config;

    /** The host places the plugin by its config key "wicket.id"; any plugin may be redrawn by Ajax. */
    public RenderPlugin(IPluginContext context, IPluginConfig config) {
        super(config.getString("wicket.id"));
        this.context = context;
        this.config = config;
        setOutputMarkupId(true);
    }

    public IPluginContext getPluginContext() {
        return context;
    }

    public IPluginConfig getPluginConfig() {
        return config;
    }
}
