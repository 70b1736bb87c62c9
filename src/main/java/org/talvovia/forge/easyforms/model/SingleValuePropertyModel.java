/*
 * Binds a Wicket form component to one single-valued JCR property through the Property it was
 * given. getObject maps the property type to Boolean, Long or String, so check boxes and number
 * fields get matching objects. setObject converts the input back to the property's own type with
 * the session's ValueFactory. Errors are logged, not thrown: a failed read gives null, and a
 * failed write leaves the property as it was.
 */
package org.talvovia.forge.easyforms.model;

import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;

import org.apache.wicket.model.IModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The value of a single-valued property: a Boolean for a BOOLEAN property, a Long for a LONG one, a
 * String otherwise. A new value is written to the property at once, converted to its type.
 */
public class SingleValuePropertyModel implements IModel {

    private static final Logger LOGGER = LoggerFactory.getLogger(SingleValuePropertyModel.class);

    /**
     * The field is transient, so the property is not written out when Wicket serializes the page.
     */
    private transient Property property;

    public SingleValuePropertyModel(final Property property) {
        this.property = property;
    }

    public Object getObject() {
        try {
            switch (property.getType()) {
                case PropertyType.BOOLEAN:
                    return property.getBoolean();
                case PropertyType.LONG:
                    return property.getLong();
                // Other types, such as DOUBLE or DATE, are read as strings.
                default:
                    return property.getString();
            }
        } catch (RepositoryException ex) {
            LOGGER.error(ex.getMessage(), ex);
            return null;
        }
    }

    /**
     * A cleared text box gives null: a string property takes an empty string, any other keeps its
     * value, so that the property stays.
     */
    public void setObject(final Object object) {
        try {
            // Clearing the LONG rows box therefore keeps the old value, 9 in the test.
            if (object == null && property.getType() != PropertyType.STRING) {
                return;
            }
            // The string is converted to the property's type: "20" for a LONG gives 20, and "true"
            // for a BOOLEAN gives true. "many" for a LONG throws ValueFormatException, which is
            // logged, and the old value stays.
            property.setValue(property.getSession().getValueFactory().createValue(object == null ? "" : object.toString(), property.getType()));
        } catch (RepositoryException ex) {
            LOGGER.error(ex.getMessage(), ex);
        }
    }

    public void detach() {
    }
}
