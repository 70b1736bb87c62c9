/*
 * Base editor for the properties every form field shares: a text field for ef:label, a text area
 * for ef:hint and a checkbox for ef:mandatory. Each is bound through a SingleValuePropertyModel to
 * the property on the field's JCR node. Each also carries an OnChangeAjaxBehavior that repaints
 * the form plugin, so edits show in the form as they happen. Subclasses call this constructor
 * first and then add their own type-specific editors.
 */
package org.talvovia.forge.easyforms.properties.panels;

import javax.jcr.RepositoryException;

import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.form.OnChangeAjaxBehavior;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.CheckBox;
import org.apache.wicket.markup.html.form.TextArea;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.panel.Panel;
import org.talvovia.forge.easyforms.form.FormPlugin;
import org.talvovia.forge.easyforms.model.AbstractFieldModel;
import org.talvovia.forge.easyforms.model.SingleValuePropertyModel;

public abstract class AbstractFieldPropertiesPanel extends Panel {

    // Subversion Id
    private static final String SVN_ID = "$Id: AbstractFieldPropertiesPanel.java 34 2010-01-05 09:27:28Z jdoe $";

    /**
     * Kept as package-visible fields, unlike the other editors, so code in this package can reach
     * the mandatory controls after construction.
     */
    final Label mandatoryLabel;
    final CheckBox mandatoryField;

    <M extends AbstractFieldModel> AbstractFieldPropertiesPanel(String id, final FormPlugin formPlugin, final M fieldModel) throws RepositoryException {
        super(id);
        final Label label = new Label("label", "Label");
        // getProperty throws a RepositoryException when the node lacks the property, so the field
        // node must already carry ef:label, ef:hint and ef:mandatory for this panel to be built.
        final TextField labelField = new TextField("label-field", new SingleValuePropertyModel(fieldModel.getNodeModel().getNode().getProperty("ef:label")));
        labelField.add(new OnChangeAjaxBehavior() {
            protected void onUpdate(AjaxRequestTarget target) {
                target.addComponent(formPlugin);
            }
        });

        final Label hintLabel = new Label("hint", "Hint");
        final TextArea hintField = new TextArea("hint-field", new SingleValuePropertyModel(fieldModel.getNodeModel().getNode().getProperty("ef:hint")));
        hintField.add(new OnChangeAjaxBehavior() {
            protected void onUpdate(AjaxRequestTarget target) {
                target.addComponent(formPlugin);
            }
        });

        mandatoryLabel = new Label("mandatory", "Required");
        mandatoryField = new CheckBox("mandatory-field", new SingleValuePropertyModel(fieldModel.getNodeModel().getNode().getProperty("ef:mandatory")));
        mandatoryField.add(new OnChangeAjaxBehavior() {
            protected void onUpdate(AjaxRequestTarget target) {
                target.addComponent(formPlugin);
            }
        });

        add(label);
        add(labelField);
        add(hintLabel);
        add(hintField);
        add(mandatoryLabel);
        add(mandatoryField);
    }
}
