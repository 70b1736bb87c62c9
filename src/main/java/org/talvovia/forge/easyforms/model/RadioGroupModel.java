/*
 * Wraps the node model of a radio group field; it adds no state or behaviour to
 * AbstractFieldModel.
 */
package org.talvovia.forge.easyforms.model;

import org.hippoecm.frontend.model.JcrNodeModel;

/**
 * The model of a radio group field.
 */
public class RadioGroupModel extends AbstractFieldModel {

    public RadioGroupModel(final JcrNodeModel nodeModel) {
        super(nodeModel);
    }
}
