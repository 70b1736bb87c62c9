/*
 * Holds one static helper that turns a JCR property name into a display label; the class cannot be
 * instantiated.
 */
package org.talvovia.forge.easyforms.common;

/**
 * Helpers shared by the plugins.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * A readable label from a property name: "ef:values" gives "Values". Null gives an empty label.
     */
    public static String getLabelForProp(final String propName) {
        if (propName == null) {
            return "";
        }
        // With no colon, indexOf gives -1 and the whole name is kept: "rows" gives "Rows". The
        // name "ef:" leaves an empty name, which is returned unchanged.
        final String name = propName.substring(propName.indexOf(':') + 1);
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
