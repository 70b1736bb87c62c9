/*
 * Editor for a text-area field: on top of the shared label, hint and mandatory editors it adds
 * text fields for the ef:rows and ef:cols properties of the field's node, each repainting the form
 * plugin on change so the form re-renders with the new value.
 */
package org.talvovia.forge.easyforms.properties.panels;

import javax.jcr.RepositoryException;

import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.form.OnChangeAjaxBehavior;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.TextField;
import org.talvovia.forge.easyforms.form.FormPlugin;
import org.talvovia.forge.easyforms.model.AbstractFieldModel;
import org.talvovia.forge.easyforms.model.SingleValuePropertyModel;

public class TextAreaPropertiesPanel extends AbstractFieldPropertiesPanel {

    // Subversion Id
    private static final String SVN_ID = "$Id: TextAreaPropertiesPanel.java 34 2010-01-05 09:27:28Z jdoe $";

    public <M extends AbstractFieldModel> TextAreaPropertiesPanel(String id, final FormPlugin formPlugin, final M fieldModel) throws RepositoryException {
        super(id, formPlugin, fieldModel);
        
        final Label rowsLabel = new Label("rows", "Rows");
        // As with the shared editors, ef:rows and ef:cols must already exist on the node, or
        // getProperty throws and the panel is not built; getPropertiesPanel then falls back to an
        // empty panel.
        final TextField rowsField = new TextField("rows-field", new SingleValuePropertyModel(fieldModel.getNodeModel().getNode().getProperty("ef:rows")));
        rowsField.add(new OnChangeAjaxBehavior() {

            @Override
            protected void onUpdate(AjaxRequestTarget target) {
                target.addComponent(formPlugin);
            }
        });

        final Label colsLabel = new Label("columns", "Columns");
        final TextField colsField = new TextField("columns-field", new SingleValuePropertyModel(fieldModel.getNodeModel().getNode().getProperty("ef:cols")));
        colsField.add(new OnChangeAjaxBehavior() {

            @Override
            protected void onUpdate(AjaxRequestTarget target) {
                target.addComponent(formPlugin);
            }
        });

        add(rowsLabel);
        add(rowsField);
        add(colsLabel);
        add(colsField);
    }
}
