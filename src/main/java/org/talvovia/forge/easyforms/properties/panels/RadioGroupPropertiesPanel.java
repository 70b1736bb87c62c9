/*
 * Gives a radio group exactly the settings of CheckBoxesPropertiesPanel and adds nothing. A change
 * there alters both field types' editors.
 */
package org.talvovia.forge.easyforms.properties.panels;

import javax.jcr.RepositoryException;

import org.talvovia.forge.easyforms.form.FormPlugin;
import org.talvovia.forge.easyforms.model.AbstractFieldModel;

/**
 * The settings of a radio group: as for check boxes, the options and "allow other".
 */
public class RadioGroupPropertiesPanel extends CheckBoxesPropertiesPanel {

    public <M extends AbstractFieldModel> RadioGroupPropertiesPanel(String id, final FormPlugin formPlugin, final M fieldModel) throws RepositoryException {
        super(id, formPlugin, fieldModel);
    }
}
