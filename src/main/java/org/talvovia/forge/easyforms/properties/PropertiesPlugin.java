/*
 * Shows a properties editor for whichever form field the form plugin currently has selected. The
 * constructor builds a form holding an icon, a hint message and a container whose single child, id
 * props-panel, is swapped on every render by getPropertiesPanel. That method looks up the form
 * plugin through the plugin context, reads its selected JCR node and picks an editor panel by node
 * type. The hint message reads the same selection while rendering and is hidden whenever a node is
 * selected. The plugin registers itself as a service and adds its stylesheet through renderHead.
 */
package org.talvovia.forge.easyforms.properties;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

import org.apache.wicket.ResourceReference;
import org.apache.wicket.markup.ComponentTag;
import org.apache.wicket.markup.html.IHeaderContributor;
import org.apache.wicket.markup.html.IHeaderResponse;
import org.apache.wicket.markup.html.WebMarkupContainer;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.html.panel.EmptyPanel;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.markup.html.resources.CompressedResourceReference;
import org.apache.wicket.model.Model;
import org.hippoecm.frontend.model.JcrNodeModel;
import org.hippoecm.frontend.model.event.IObserver;
import org.hippoecm.frontend.plugin.IPluginContext;
import org.hippoecm.frontend.plugin.config.IPluginConfig;
import org.hippoecm.frontend.service.render.RenderPlugin;
import org.talvovia.forge.easyforms.form.FormPlugin;
import org.talvovia.forge.easyforms.model.CheckBoxesModel;
import org.talvovia.forge.easyforms.model.DropDownModel;
import org.talvovia.forge.easyforms.model.LikertModel;
import org.talvovia.forge.easyforms.model.RadioGroupModel;
import org.talvovia.forge.easyforms.model.SimpleTextModel;
import org.talvovia.forge.easyforms.model.TextAreaModel;
import org.talvovia.forge.easyforms.model.TextFieldModel;
import org.talvovia.forge.easyforms.properties.panels.CheckBoxesPropertiesPanel;
import org.talvovia.forge.easyforms.properties.panels.DropDownPropertiesPanel;
import org.talvovia.forge.easyforms.properties.panels.LikertPropertiesPanel;
import org.talvovia.forge.easyforms.properties.panels.RadioGroupPropertiesPanel;
import org.talvovia.forge.easyforms.properties.panels.SimpleTextPropertiesPanel;
import org.talvovia.forge.easyforms.properties.panels.TextAreaPropertiesPanel;
import org.talvovia.forge.easyforms.properties.panels.TextFieldPropertiesPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This plugin renders the selected component's properties with a properties editor.
 *
 */
public class PropertiesPlugin extends RenderPlugin implements IObserver, IHeaderContributor {

    // Subversion Id of the class
    private static final String SVN_ID = "$Id: PropertiesPlugin.java 75 2010-02-17 15:59:54Z jdoe $";
    /**
     * Config key, not a service name itself: its value in the plugin config is the name this
     * plugin registers under at the end of the constructor.
     */
    public static final String SERVICE_NAME = "service.propertiesplugin";
    private static final Logger LOGGER = LoggerFactory.getLogger(PropertiesPlugin.class);
    private static final ResourceReference PROPERTIES_CSS = new CompressedResourceReference(PropertiesPlugin.class, "PropertiesPlugin.css");
    private static final ResourceReference PROPERTIES_ICON = new CompressedResourceReference(PropertiesPlugin.class, "properties.png");

    /**
     * @param context Plugin Context
     * @param config Plugin Config
     */
    public PropertiesPlugin(IPluginContext context, final IPluginConfig config) {
        super(context, config);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.info("Initializing Properties Plugin");
        }
        // Only the value edit keeps the properties form visible; any other value, or a missing
        // one, hides it further down.
        final String mode = config.getString("mode");

        final Image propertiesIcon = new Image("props-icon", PROPERTIES_ICON);
        // The style is recomputed each time the tag renders, so the message follows the current
        // selection without being rebuilt: a selected node hides it, no selection shows it inline.
        final Label noPropsMessage = new Label("message", new Model("Click on a field to edit properties")) {
            protected void onComponentTag(final ComponentTag tag) {
                super.onComponentTag(tag);
                // The form plugin is found by the service name stored under service.formplugin in
                // this plugin's config, the same lookup getPropertiesPanel uses.
                final FormPlugin formPlugin = getPluginContext().getService(getPluginConfig().getString("service.formplugin"), FormPlugin.class);
                if (formPlugin.getSelectedNode() != null) {
                    tag.getAttributes().put("style", "display:none;");
                } else {
                    tag.getAttributes().put("style", "display:inline;");
                }
            }
        };

        //Add a (dummy) listview
        final WebMarkupContainer listView = new WebMarkupContainer("listview") {
            // Rebuilding the child here means each render, Ajax repaints included, shows an editor
            // for the node selected at that moment rather than the one selected when the page was
            // built.
            protected void onBeforeRender() {
                super.onBeforeRender();
                replace(getPropertiesPanel());
            }
        };
        // Wicket's replace needs an existing child with the same id, so this placeholder must be
        // in place before the first render swaps it out.
        listView.add(new EmptyPanel("props-panel"));
        // A markup id lets Ajax requests target this container for repainting.
        listView.setOutputMarkupId(true);

        final Form propertiesForm = new Form("properties-form");
        propertiesForm.add(listView);
        propertiesForm.add(propertiesIcon);
        propertiesForm.add(noPropsMessage);
        add(propertiesForm);

        // With mode set to anything but edit, or not set at all, equals returns false and the
        // whole form is hidden, icon and message included.
        if (!"edit".equals(mode)) {
            propertiesForm.setVisible(false);
        }
        // Registration lets other plugins look this one up by that name through the plugin
        // context.
        context.registerService(this, getPluginConfig().getString(SERVICE_NAME));
    }

    public void renderHead(final IHeaderResponse response) {
        response.renderCSSReference(PROPERTIES_CSS);
    }

    /**
     * Every branch returns a panel with id props-panel so it can take the place of the existing
     * child in the list container. Node types are tested in order and the first match wins. No
     * selection, a type not listed, or a RepositoryException from isNodeType or a panel
     * constructor all yield an empty panel.
     */
    private Panel getPropertiesPanel() {
        Panel propertiesPanel;
        try {
            final FormPlugin formPlugin = getPluginContext().getService(getPluginConfig().getString("service.formplugin"), FormPlugin.class);
            final Node selectedNode = formPlugin.getSelectedNode();
            if (selectedNode != null) {
                if (selectedNode.isNodeType("ef:simpletext")) {
                    // Each editor gets the form plugin, so its fields can repaint the form, and a
                    // field model wrapping a JcrNodeModel of the selected node.
                    propertiesPanel = new SimpleTextPropertiesPanel("props-panel", formPlugin, new SimpleTextModel(new JcrNodeModel(selectedNode)));
                } else if (selectedNode.isNodeType("ef:textfield")) {
                    propertiesPanel = new TextFieldPropertiesPanel("props-panel", formPlugin, new TextFieldModel(new JcrNodeModel(selectedNode)));
                } else if (selectedNode.isNodeType("ef:textarea")) {
                    propertiesPanel = new TextAreaPropertiesPanel("props-panel", formPlugin, new TextAreaModel(new JcrNodeModel(selectedNode)));
                } else if (selectedNode.isNodeType("ef:radiogroup")) {
                    propertiesPanel = new RadioGroupPropertiesPanel("props-panel", formPlugin, new RadioGroupModel(new JcrNodeModel(selectedNode)));
                } else if (selectedNode.isNodeType("ef:checkboxes")) {
                    propertiesPanel = new CheckBoxesPropertiesPanel("props-panel", formPlugin, new CheckBoxesModel(new JcrNodeModel(selectedNode)));
                } else if (selectedNode.isNodeType("ef:dropdown")) {
                    propertiesPanel = new DropDownPropertiesPanel("props-panel", formPlugin, new DropDownModel(new JcrNodeModel(selectedNode)));
                } else if (selectedNode.isNodeType("ef:likert")) {
                    propertiesPanel = new LikertPropertiesPanel("props-panel", formPlugin, new LikertModel(new JcrNodeModel(selectedNode)));
                } else {
                    propertiesPanel = new EmptyPanel("props-panel");
                }
            } else {
                propertiesPanel = new EmptyPanel("props-panel");
            }
        } catch (RepositoryException ex) {
            // The error is logged and the editor area is left blank rather than failing the
            // render.
            LOGGER.error(ex.getMessage(), ex);
            propertiesPanel = new EmptyPanel("props-panel");
        }
        return propertiesPanel;
    }
}
