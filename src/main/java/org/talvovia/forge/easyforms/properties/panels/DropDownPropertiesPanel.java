/*
 * Extends the common field settings with an editor for the field's ef:values list. The property is
 * looked up on the field's node while the panel is built. A field without ef:values makes
 * getProperty throw PathNotFoundException, a RepositoryException that the constructor passes on.
 */
package org.talvovia.forge.easyforms.properties.panels;

import javax.jcr.RepositoryException;

import org.hippoecm.frontend.model.properties.JcrPropertyModel;
import org.talvovia.forge.easyforms.form.FormPlugin;
import org.talvovia.forge.easyforms.model.AbstractFieldModel;

/**
 * Adds an editor for the ef:values option list to the common field settings.
 */
public class DropDownPropertiesPanel extends AbstractFieldPropertiesPanel {

    public <M extends AbstractFieldModel> DropDownPropertiesPanel(String id, final FormPlugin formPlugin, final M fieldModel) throws RepositoryException {
        super(id, formPlugin, fieldModel);
        add(new MultiValuePropertyEditorPanel("options-panel", formPlugin, new JcrPropertyModel(fieldModel.getNodeModel().getNode().getProperty("ef:values"))));
    }
}
