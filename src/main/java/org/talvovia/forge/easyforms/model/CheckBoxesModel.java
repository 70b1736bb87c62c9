/*
 * Wraps the node model of a check boxes field; it adds no state or behaviour to
 * AbstractFieldModel.
 */
package org.talvovia.forge.easyforms.model;

import org.hippoecm.frontend.model.JcrNodeModel;

/**
 * The model of a check boxes field.
 */
public class CheckBoxesModel extends AbstractFieldModel {

    public CheckBoxesModel(final JcrNodeModel nodeModel) {
        super(nodeModel);
    }
}
