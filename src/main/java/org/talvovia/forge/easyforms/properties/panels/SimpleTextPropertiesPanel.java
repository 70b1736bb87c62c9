/*
 * Builds the common field settings, then hides the Required label and field that the base panel
 * provides. Java runs the base constructor first, so the hiding must come after super. The
 * ef:mandatory property stays on the node, only uneditable.
 */
package org.talvovia.forge.easyforms.properties.panels;

import javax.jcr.RepositoryException;

import org.talvovia.forge.easyforms.form.FormPlugin;
import org.talvovia.forge.easyforms.model.AbstractFieldModel;

/**
 * The common field settings less Required: simple text is shown, not filled in.
 */
public class SimpleTextPropertiesPanel extends AbstractFieldPropertiesPanel {

    public <M extends AbstractFieldModel> SimpleTextPropertiesPanel(String id, final FormPlugin formPlugin, final M fieldModel) throws RepositoryException {
        super(id, formPlugin, fieldModel);
        mandatoryLabel.setVisible(false);
        mandatoryField.setVisible(false);
    }
}
