/* Stand-in for the host CMS's frontend API: a model of one JCR node. */
package org.hippoecm.frontend.model;

import javax.jcr.Node;

import org.apache.wicket.model.IModel;

public class JcrNodeModel implements IModel<Node> {

    // The node lives as long as the page is in memory; it is not written when the page is stored.
    private transient Node node;

    public JcrNodeModel(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }

    public Node getObject() {
        return node;
    }

    public void setObject(Node node) {
        this.node = node;
    }

    public void detach() {
    }
}
