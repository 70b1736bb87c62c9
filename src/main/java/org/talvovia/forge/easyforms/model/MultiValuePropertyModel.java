/*
 * Lets a Wicket component read and write one element of a multi-valued JCR property. Each get and
 * set fetches the property afresh from the JcrPropertyModel. A set copies out the value array,
 * replaces the element at the index and writes the whole array back, so the other elements keep
 * their values. Repository errors are logged: a failed get gives null, and a failed set changes
 * nothing.
 */
package org.talvovia.forge.easyforms.model;

import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

import org.apache.jackrabbit.value.StringValue;
import org.apache.wicket.model.IModel;
import org.hippoecm.frontend.model.properties.JcrPropertyModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The value at one index of a multi-valued property. A new value replaces that one value, and the
 * whole array is written back.
 */
public class MultiValuePropertyModel implements IModel {

    private static final Logger LOGGER = LoggerFactory.getLogger(MultiValuePropertyModel.class);

    private final JcrPropertyModel propertyModel;
    /**
     * The index must be below the number of values whenever get or set runs.
     */
    private final int index;

    public MultiValuePropertyModel(final JcrPropertyModel propertyModel, final int index) {
        this.propertyModel = propertyModel;
        this.index = index;
    }

    public Object getObject() {
        try {
            return propertyModel.getProperty().getValues()[index].getString();
        } catch (RepositoryException ex) {
            LOGGER.error(ex.getMessage(), ex);
            return null;
        }
    }

    public void setObject(final Object object) {
        try {
            final Property property = propertyModel.getProperty();
            final Value[] values = property.getValues();
            // A cleared box stores "" instead of dropping the element. Setting "Spain" at index 0
            // of Finland,France,Italy gives Spain,France,Italy.
            values[index] = new StringValue(object == null ? "" : object.toString());
            property.setValue(values);
        } catch (RepositoryException ex) {
            LOGGER.error(ex.getMessage(), ex);
        }
    }

    /**
     * There is nothing to release, because only the property model is held.
     */
    public void detach() {
    }
}
