/*
 * Renders a preview of a form node: one list row per child field, showing its label, a star when
 * it is required, raw input markup, and its hint, all read from ef: properties. The rows come from
 * a detachable model that reloads the children on each render, so repository edits show on the
 * next redraw. An Ajax click on a row stores that field as the selection. It then redraws this
 * plugin and the component registered under the config's "service.propertiesplugin" name. The
 * constructor registers the plugin under its own SERVICE_NAME in the shared context, so other
 * plugins can look it up and call getSelectedNode. The default model must be a JcrNodeModel before
 * the first render.
 */
package org.talvovia.forge.easyforms.form;

import java.util.ArrayList;
import java.util.List;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

import org.apache.wicket.Component;
import org.apache.wicket.ajax.AjaxEventBehavior;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.list.ListItem;
import org.apache.wicket.markup.html.list.ListView;
import org.apache.wicket.model.LoadableDetachableModel;
import org.apache.wicket.util.string.Strings;
import org.hippoecm.frontend.model.JcrNodeModel;
import org.hippoecm.frontend.plugin.IPluginContext;
import org.hippoecm.frontend.plugin.config.IPluginConfig;
import org.hippoecm.frontend.service.render.RenderPlugin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows the fields of the form node (its model) as they will look, read afresh on each render. A
 * click on a field selects it, for the properties plugin to edit.
 */
public class FormPlugin extends RenderPlugin {

    /**
     * Config key whose value names the service this plugin registers itself under.
     */
    public static final String SERVICE_NAME = "service.formplugin";
    /**
     * Repository errors are logged, and rendering goes on with empty text instead of failing the
     * page.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(FormPlugin.class);

    /**
     * This is null until the first click, and each later click replaces it.
     */
    private JcrNodeModel selectedNodeModel;

    public FormPlugin(IPluginContext context, final IPluginConfig config) {
        super(context, config);
        // ListView item ids are list indexes, so "form:fields:1" is the second child of the form
        // node.
        add(new ListView<Node>("fields", new LoadableDetachableModel<List<Node>>() {
            protected List<Node> load() {
                final List<Node> fields = new ArrayList<Node>();
                try {
                    // The cast needs the default model to be a JcrNodeModel. getNodes gives the
                    // children in their stored order.
                    for (NodeIterator it = ((JcrNodeModel) getDefaultModel()).getNode().getNodes(); it.hasNext();) {
                        fields.add(it.nextNode());
                    }
                } catch (RepositoryException ex) {
                    // The fields read before the error are still returned and shown.
                    LOGGER.error(ex.getMessage(), ex);
                }
                return fields;
            }
        }) {
            protected void populateItem(final ListItem<Node> item) {
                final Node field = item.getModelObject();
                item.add(new Label("label", readProperty(field, "ef:label")));
                // A boolean property reads back as "true" or "false". A missing property gives "",
                // so the star stays hidden.
                item.add(new Label("mandatory", "*").setVisible("true".equals(readProperty(field, "ef:mandatory"))));
                // Escaping is off because getInput returns markup. getInput escapes the option
                // texts and the node name itself, while the label and hint keep Wicket's escaping.
                item.add(new Label("input", getInput(field)).setEscapeModelStrings(false));
                item.add(new Label("hint", readProperty(field, "ef:hint")));
                // The behaviour sits on the whole row, so a click anywhere in a field selects it.
                item.add(new AjaxEventBehavior("onclick") {
                    protected void onEvent(final AjaxRequestTarget target) {
                        selectedNodeModel = new JcrNodeModel(item.getModelObject());
                        // Both targets can be redrawn by Ajax only because RenderPlugin turns on
                        // their markup ids.
                        target.addComponent(FormPlugin.this);
                        target.addComponent(getPluginContext().getService(getPluginConfig().getString("service.propertiesplugin"), Component.class));
                    }
                });
            }
        });
        // Registration happens in the constructor, so a plugin built later with the same context
        // can find this one.
        context.registerService(this, config.getString(SERVICE_NAME));
    }

    /**
     * @return the field selected by the last click, or null while none is selected
     */
    public Node getSelectedNode() {
        return selectedNodeModel == null ? null : selectedNodeModel.getNode();
    }

    /**
     * The value of a single-valued property, or an empty string where the field lacks it.
     */
    private static String readProperty(final Node field, final String propName) {
        try {
            // The hasProperty check turns a missing property into "". A multi-valued property
            // makes getString throw ValueFormatException, a RepositoryException, which also ends
            // as "".
            return field.hasProperty(propName) ? field.getProperty(propName).getString() : "";
        } catch (RepositoryException ex) {
            LOGGER.error(ex.getMessage(), ex);
            return "";
        }
    }

    /**
     * The markup of the field's input; simple text has none.
     */
    private static String getInput(final Node field) {
        try {
            // The text input and text area are tested first. After them, any field without
            // ef:values gets no input, whether it is simple text or an option field with no
            // options.
            if (field.isNodeType("ef:textfield")) {
                return "<input type=\"text\"/>";
            } else if (field.isNodeType("ef:textarea")) {
                // The sizes are inserted as read: rows 4 and cols 40 give rows="4" cols="40". A
                // missing size gives an empty attribute.
                return "<textarea rows=\"" + readProperty(field, "ef:rows") + "\" cols=\"" + readProperty(field, "ef:cols") + "\"></textarea>";
            } else if (!field.hasProperty("ef:values")) {
                return "";
            }
            final boolean dropDown = field.isNodeType("ef:dropdown");
            // Likert options stay on one line, separated by spaces. Every other list puts each
            // option on its own line.
            final String separator = field.isNodeType("ef:likert") ? " " : "<br/>";
            // Only check boxes get checkbox inputs; every other option field gets radios. All
            // inputs of one field share the escaped node name, so its radios form one group.
            final String input = "<input type=\"" + (field.isNodeType("ef:checkboxes") ? "checkbox" : "radio") + "\" name=\"" + Strings.escapeMarkup(field.getName()) + "\"/>";
            final List<String> options = new ArrayList<String>();
            for (Value value : field.getProperty("ef:values").getValues()) {
                options.add(value.getString());
            }
            // "Other" is added last, and only when ef:allowother reads exactly "true".
            if ("true".equals(readProperty(field, "ef:allowother"))) {
                options.add("Other");
            }
            // For example, Finland, France and Italy as a drop-down give
            // "<select><option>Finland</option>…</select>". As a radio group, each option becomes
            // "<label><input …/>Finland</label><br/>", with a separator after the last one too.
            final StringBuilder html = new StringBuilder(dropDown ? "<select>" : "");
            for (String option : options) {
                html.append(dropDown ? "<option>" + Strings.escapeMarkup(option) + "</option>" : "<label>" + input + Strings.escapeMarkup(option) + "</label>" + separator);
            }
            return html.append(dropDown ? "</select>" : "").toString();
        } catch (RepositoryException ex) {
            // Any repository error leaves the field with no input at all.
            LOGGER.error(ex.getMessage(), ex);
            return "";
        }
    }
}
