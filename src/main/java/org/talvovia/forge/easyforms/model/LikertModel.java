/*
 * Wraps the node model of a Likert field; it adds no state or behaviour to AbstractFieldModel.
 */
package org.talvovia.forge.easyforms.model;

import org.hippoecm.frontend.model.JcrNodeModel;

/**
 * The model of a Likert scale field.
 */
public class LikertModel extends AbstractFieldModel {

    public LikertModel(final JcrNodeModel nodeModel) {
        super(nodeModel);
    }
}
