/*
 * Editor for a checkbox-group field: on top of the shared label, hint and mandatory editors it
 * adds a checkbox bound to ef:allowother and a list editor for the options held in the
 * multi-valued ef:values property.
 */
package org.talvovia.forge.easyforms.properties.panels;

import javax.jcr.RepositoryException;

import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.form.OnChangeAjaxBehavior;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.CheckBox;
import org.apache.wicket.markup.html.panel.EmptyPanel;
import org.hippoecm.frontend.model.properties.JcrPropertyModel;
import org.talvovia.forge.easyforms.form.FormPlugin;
import org.talvovia.forge.easyforms.model.AbstractFieldModel;
import org.talvovia.forge.easyforms.model.SingleValuePropertyModel;

public class CheckBoxesPropertiesPanel extends AbstractFieldPropertiesPanel {

    // Subversion Id
    private static final String SVN_ID = "$Id: CheckBoxesPropertiesPanel.java 34 2010-01-05 09:27:28Z jdoe $";

    public <M extends AbstractFieldModel> CheckBoxesPropertiesPanel(String id, final FormPlugin formPlugin, final M fieldModel) throws RepositoryException {
        super(id, formPlugin, fieldModel);
        final Label allowOtherLabel = new Label("allowOtherLabel", "Allow Other");
        final CheckBox allowOtherField = new CheckBox("allowOtherField", new SingleValuePropertyModel(fieldModel.getNodeModel().getNode().getProperty("ef:allowother")));
        allowOtherField.add(new OnChangeAjaxBehavior() {

            @Override
            protected void onUpdate(final AjaxRequestTarget target) {
                // Repaints the form plugin so the allow-other change shows in the form straight
                // away.
                target.addComponent(formPlugin);
            }
        });
        // Without a form plugin an empty panel fills the options-panel slot, so the markup still
        // finds a component with that id.
        if (formPlugin != null) {
            // ef:values is handed over as a plain JcrPropertyModel because the options editor
            // reads and rewrites the whole value array itself.
            JcrPropertyModel valuesPropertyModel = new JcrPropertyModel(fieldModel.getNodeModel().getNode().getProperty("ef:values"));
            final MultiValuePropertyEditorPanel valuesEditorPanel = new MultiValuePropertyEditorPanel("options-panel", formPlugin, valuesPropertyModel);
            add(valuesEditorPanel);
        } else {
            add(new EmptyPanel("options-panel"));
        }
        add(allowOtherLabel);
        add(allowOtherField);
    }
}
