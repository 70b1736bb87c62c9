/* The host's part, standing in for the CMS: a repository with a sample form, and one page holding both plugins. */
package org.talvovia.forge.easyforms.example;

import java.io.File;
import java.io.InputStreamReader;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Session;
import javax.jcr.SimpleCredentials;

import org.apache.jackrabbit.commons.cnd.CndImporter;
import org.apache.jackrabbit.core.TransientRepository;
import org.apache.wicket.protocol.http.WebApplication;

/**
 * The session opened in init is never logged out. TransientRepository starts on first login, so
 * the repository stays up until onDestroy shuts it down.
 */
public class ExampleApplication extends WebApplication {

    private TransientRepository repository;
    /**
     * The unsaved "form" child of the root node, built once in init. ExamplePage and the test both
     * read it through getForm, so they see the same live node.
     */
    private Node form;

    /**
     * Registers the ef schema and creates the sample form, one field of each type. Nothing is saved:
     * each start has a new form.
     */
    protected void init() {
        super.init();
        try {
            // The repository lives under target/example-repository, relative to the working
            // directory.
            repository = new TransientRepository(new File("target/example-repository"));
            final Session session = repository.login(new SimpleCredentials("admin", "admin".toCharArray()));
            // The last argument re-registers types that already exist. A second start over the
            // same repository directory then does not fail on the ef types.
            CndImporter.registerNodeTypes(new InputStreamReader(getClass().getResourceAsStream("/org/talvovia/forge/easyforms/easyforms.cnd"), "UTF-8"), session, true);
            form = session.getRootNode().addNode("form");
            // The call order sets the child order, and so the list indexes. Simple text is 0 and
            // Likert is 6, as PropertiesPluginTest clicks them. Each node is named after its type,
            // so getNode("textarea") finds it.
            addField("simpletext", "Please tell us about yourself");
            addField("textfield", "Name");
            final Node comments = addField("textarea", "Comments");
            // The int arguments store LONG properties, which SingleValuePropertyModel then hands
            // out as Long.
            comments.setProperty("ef:rows", 4);
            comments.setProperty("ef:cols", 40);
            addOptions("radiogroup", "Gender", "Female", "Male").setProperty("ef:allowother", false);
            addOptions("checkboxes", "Hobbies", "Music", "Sport", "Reading").setProperty("ef:allowother", false);
            addOptions("dropdown", "Country", "Finland", "France", "Italy");
            addOptions("likert", "The form was easy to fill in", "Disagree", "Neutral", "Agree");
        } catch (Exception ex) {
            // The checked repository and IO errors are wrapped, so a failed setup stops the
            // application from starting.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Each field node is named after its type and has primary type "ef:" plus that type. The label
     * "Name" gives the hint "A hint on Name", and ef:mandatory is stored as a BOOLEAN false.
     */
    private Node addField(final String type, final String label) throws RepositoryException {
        final Node field = form.addNode(type, "ef:" + type);
        field.setProperty("ef:label", label);
        field.setProperty("ef:hint", "A hint on " + label);
        field.setProperty("ef:mandatory", false);
        return field;
    }

    /**
     * The options become a multi-valued string property, in the order given.
     */
    private Node addOptions(final String type, final String label, final String... options) throws RepositoryException {
        final Node field = addField(type, label);
        field.setProperty("ef:values", options);
        return field;
    }

    protected void onDestroy() {
        repository.shutdown();
    }

    public Node getForm() {
        return form;
    }

    public Class<ExamplePage> getHomePage() {
        return ExamplePage.class;
    }
}
