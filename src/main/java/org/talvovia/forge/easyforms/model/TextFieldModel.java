/*
 * Wraps the node model of a text field; it adds no state or behaviour to AbstractFieldModel.
 */
package org.talvovia.forge.easyforms.model;

import org.hippoecm.frontend.model.JcrNodeModel;

/**
 * The model of a text field.
 */
public class TextFieldModel extends AbstractFieldModel {

    public TextFieldModel(final JcrNodeModel nodeModel) {
        super(nodeModel);
    }
}
