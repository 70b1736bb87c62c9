/*
 * Wraps the node model of a simple text field; it adds no state or behaviour to
 * AbstractFieldModel.
 */
package org.talvovia.forge.easyforms.model;

import org.hippoecm.frontend.model.JcrNodeModel;

/**
 * The model of a simple text field.
 */
public class SimpleTextModel extends AbstractFieldModel {

    public SimpleTextModel(final JcrNodeModel nodeModel) {
        super(nodeModel);
    }
}
