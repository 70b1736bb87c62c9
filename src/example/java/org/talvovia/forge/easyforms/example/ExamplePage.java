/* The host's part, standing in for the CMS: the page that holds both plugins, with their context and configs. */
package org.talvovia.forge.easyforms.example;

import org.apache.wicket.markup.html.WebPage;
import org.hippoecm.frontend.model.JcrNodeModel;
import org.hippoecm.frontend.plugin.PluginContext;
import org.hippoecm.frontend.plugin.config.PluginConfig;
import org.talvovia.forge.easyforms.form.FormPlugin;
import org.talvovia.forge.easyforms.properties.PropertiesPlugin;

public class ExamplePage extends WebPage {

    /**
     * Both plugins share one context, so each can find the other by the service name its config
     * holds.
     */
    public ExamplePage() {
        final PluginContext context = new PluginContext();
        final PluginConfig formConfig = new PluginConfig();
        formConfig.put(FormPlugin.SERVICE_NAME, "formplugin");
        formConfig.put(PropertiesPlugin.SERVICE_NAME, "propertiesplugin");
        final PluginConfig propertiesConfig = new PluginConfig();
        // The copy is taken before the wicket.id values are set, so the two configs share the
        // service names but get their own ids. The test paths start from "form" and "properties".
        propertiesConfig.putAll(formConfig);
        formConfig.put("wicket.id", "form");
        propertiesConfig.put("wicket.id", "properties");
        propertiesConfig.put("mode", "edit");
        final FormPlugin formPlugin = new FormPlugin(context, formConfig);
        // FormPlugin's list reads its fields from this model, so the model must be set before the
        // page renders.
        formPlugin.setDefaultModel(new JcrNodeModel(((ExampleApplication) getApplication()).getForm()));
        add(formPlugin);
        add(new PropertiesPlugin(context, propertiesConfig));
    }
}
