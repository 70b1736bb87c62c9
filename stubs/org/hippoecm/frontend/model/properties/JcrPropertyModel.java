/* Stand-in for the host CMS's frontend API: a reference to one JCR property. */
package org.hippoecm.frontend.model.properties;

import javax.jcr.Property;

import org.apache.wicket.IClusterable;

public class JcrPropertyModel implements IClusterable {

    private transient Property property;

    public JcrPropertyModel(Property property) {
        this.property = property;
    }

    public Property getProperty() {
        return property;
    }
}
