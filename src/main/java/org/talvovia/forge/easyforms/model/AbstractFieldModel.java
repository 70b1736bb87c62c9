/*
 * Base of the per-type field models: each holds the JcrNodeModel of one field node, fixed when
 * built, which the panels read through getNodeModel.
 */
package org.talvovia.forge.easyforms.model;

import org.hippoecm.frontend.model.JcrNodeModel;

/**
 * A field of the form: the JCR node that holds its settings. Each field type has a subclass.
 */
public abstract class AbstractFieldModel {

    private final JcrNodeModel nodeModel;

    protected AbstractFieldModel(final JcrNodeModel nodeModel) {
        this.nodeModel = nodeModel;
    }

    public JcrNodeModel getNodeModel() {
        return nodeModel;
    }
}
