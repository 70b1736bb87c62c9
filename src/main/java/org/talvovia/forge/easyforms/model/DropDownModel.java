/*
 * Wraps the node model of a drop-down field; it adds no state or behaviour to AbstractFieldModel.
 */
package org.talvovia.forge.easyforms.model;

import org.hippoecm.frontend.model.JcrNodeModel;

/**
 * The model of a drop-down field.
 */
public class DropDownModel extends AbstractFieldModel {

    public DropDownModel(final JcrNodeModel nodeModel) {
        super(nodeModel);
    }
}
