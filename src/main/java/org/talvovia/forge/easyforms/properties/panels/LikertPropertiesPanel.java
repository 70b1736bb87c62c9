/*
 * Gives a Likert field exactly the drop-down settings, the common ones plus the ef:values editor,
 * adding nothing.
 */
package org.talvovia.forge.easyforms.properties.panels;

import javax.jcr.RepositoryException;

import org.talvovia.forge.easyforms.form.FormPlugin;
import org.talvovia.forge.easyforms.model.AbstractFieldModel;

/**
 * The settings of a Likert scale: as for a drop-down, the options.
 */
public class LikertPropertiesPanel extends DropDownPropertiesPanel {

    public <M extends AbstractFieldModel> LikertPropertiesPanel(String id, final FormPlugin formPlugin, final M fieldModel) throws RepositoryException {
        super(id, formPlugin, fieldModel);
    }
}
