/*
 * Gives a text field only the common settings (label, hint and Required), adding nothing to
 * AbstractFieldPropertiesPanel.
 */
package org.talvovia.forge.easyforms.properties.panels;

import javax.jcr.RepositoryException;

import org.talvovia.forge.easyforms.form.FormPlugin;
import org.talvovia.forge.easyforms.model.AbstractFieldModel;

/**
 * The common field settings, for a text field.
 */
public class TextFieldPropertiesPanel extends AbstractFieldPropertiesPanel {

    public <M extends AbstractFieldModel> TextFieldPropertiesPanel(String id, final FormPlugin formPlugin, final M fieldModel) throws RepositoryException {
        super(id, formPlugin, fieldModel);
    }
}
