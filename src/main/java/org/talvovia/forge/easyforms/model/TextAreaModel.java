/*
 * Wraps the node model of a text area field; it adds no state or behaviour to AbstractFieldModel.
 */
package org.talvovia.forge.easyforms.model;

import org.hippoecm.frontend.model.JcrNodeModel;

/**
 * The model of a text area field.
 */
public class TextAreaModel extends AbstractFieldModel {

    public TextAreaModel(final JcrNodeModel nodeModel) {
        super(nodeModel);
    }
}
