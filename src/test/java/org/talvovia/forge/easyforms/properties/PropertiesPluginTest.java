/*
 * Drives the example application through WicketTester to check the two plugins together. It covers
 * rendering the sample form, selecting each field by an Ajax click, and editing its settings in
 * the properties form. Each test gets a fresh application, and with it a new repository session
 * and an unsaved sample form. setUp renders ExamplePage, and tearDown destroys the application,
 * which shuts the repository down. Assertions check both the redrawn markup and the JCR properties
 * read straight from the form node.
 */
package org.talvovia.forge.easyforms.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import javax.jcr.Node;
import javax.jcr.Value;

import org.apache.wicket.Component;
import org.apache.wicket.MarkupContainer;
import org.apache.wicket.markup.html.panel.EmptyPanel;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.util.tester.FormTester;
import org.apache.wicket.util.tester.TestPanelSource;
import org.apache.wicket.util.tester.WicketTester;
import org.hippoecm.frontend.plugin.PluginContext;
import org.hippoecm.frontend.plugin.config.PluginConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.talvovia.forge.easyforms.common.Utils;
import org.talvovia.forge.easyforms.example.ExampleApplication;
import org.talvovia.forge.easyforms.example.ExamplePage;
import org.talvovia.forge.easyforms.properties.panels.CheckBoxesPropertiesPanel;
import org.talvovia.forge.easyforms.properties.panels.DropDownPropertiesPanel;
import org.talvovia.forge.easyforms.properties.panels.LikertPropertiesPanel;
import org.talvovia.forge.easyforms.properties.panels.RadioGroupPropertiesPanel;
import org.talvovia.forge.easyforms.properties.panels.SimpleTextPropertiesPanel;
import org.talvovia.forge.easyforms.properties.panels.TextAreaPropertiesPanel;
import org.talvovia.forge.easyforms.properties.panels.TextFieldPropertiesPanel;

public class PropertiesPluginTest {

    /**
     * This is where the editor for the selected field appears. It holds an EmptyPanel until a
     * field is selected.
     */
    private static final String PANEL = "properties:properties-form:listview:props-panel";

    private WicketTester tester;
    private Node form;

    @Before
    public void setUp() {
        tester = new WicketTester(new ExampleApplication());
        // The form node is kept so tests can check what each edit wrote to the repository.
        form = ((ExampleApplication) tester.getApplication()).getForm();
        tester.startPage(ExamplePage.class);
    }

    @After
    public void tearDown() {
        tester.destroy();
    }

    /** Clicks the field at this index of the sample form and gives the editor that the click shows. */
    private Component select(final int index) {
        // "form:fields:N" is the N-th row of FormPlugin, in the child order set in
        // ExampleApplication.init: 0 is simple text, 5 is the drop-down, and 6 is Likert.
        tester.executeAjaxEvent("form:fields:" + index, "onclick");
        return tester.getComponentFromLastRenderedPage(PANEL);
    }

    private void edit(final String path, final String value) {
        final FormTester formTester = tester.newFormTester("properties:properties-form");
        // The value is only posted when the onchange Ajax event below fires on the same component.
        // The path is relative to the editor panel.
        formTester.setValue("listview:props-panel:" + path, value);
        tester.executeAjaxEvent(PANEL + ":" + path, "onchange");
    }

    /** The path of the option editor at this index. */
    private String option(final int index) {
        final String list = PANEL + ":options-panel:options-wrapper:options-list";
        // The option rows are found by walking the list's children, not by assuming a row's id
        // equals its index.
        final Iterator<?> items = ((MarkupContainer) tester.getComponentFromLastRenderedPage(list)).iterator();
        for (int i = 0; i < index; i++) {
            items.next();
        }
        return list + ":" + ((Component) items.next()).getId();
    }

    private String values(final String field) throws Exception {
        final StringBuilder values = new StringBuilder();
        // The values are joined with a trailing comma, so Finland, France and Italy give
        // "Finland,France,Italy,".
        for (Value value : form.getNode(field).getProperty("ef:values").getValues()) {
            values.append(value.getString()).append(',');
        }
        return values.toString();
    }

    @Test
    public void pageShowsFieldsAndHint() {
        tester.assertContains("Please tell us about yourself");
        tester.assertContains("<option>Italy</option>");
        tester.assertContains("style=\"display:inline;\">Click on a field to edit properties");
        tester.assertContains("PropertiesPlugin.css");
        assertEquals(EmptyPanel.class, tester.getComponentFromLastRenderedPage(PANEL).getClass());
    }

    @Test
    public void selectShowsTheEditorOfTheFieldsType() {
        final Class<?>[] panels = {SimpleTextPropertiesPanel.class, TextFieldPropertiesPanel.class, TextAreaPropertiesPanel.class,
            RadioGroupPropertiesPanel.class, CheckBoxesPropertiesPanel.class, DropDownPropertiesPanel.class, LikertPropertiesPanel.class};
        for (int i = 0; i < panels.length; i++) {
            assertEquals(panels[i], select(i).getClass());
            // Each selection must bring a display:none style into the page, which the first render
            // lacks.
            tester.assertContains("style=\"display:none;\"");
        }
    }

    @Test
    public void editLabelHintAndRequired() throws Exception {
        select(1);
        edit("label-field", "Full name");
        tester.assertContains("Full name");
        edit("hint-field", "First and last");
        tester.assertContains("First and last");
        // "true" reaches the BOOLEAN ef:mandatory through SingleValuePropertyModel's conversion.
        edit("mandatory-field", "true");
        assertTrue(form.getNode("textfield").getProperty("ef:mandatory").getBoolean());
        tester.assertContains("class=\"mandatory\"");
        // The label is a STRING property, so clearing it stores "" instead of keeping the old
        // text.
        edit("label-field", "");
        assertEquals("", form.getNode("textfield").getProperty("ef:label").getString());
    }

    @Test
    public void textAreaTakesNewSize() throws Exception {
        select(2);
        edit("rows-field", "9");
        edit("columns-field", "20");
        tester.assertContains("rows=\"9\" cols=\"20\"");
        edit("rows-field", "");
        // The empty rows box is ignored, and "many" cannot become a LONG, so both sizes keep 9 and
        // 20.
        edit("columns-field", "many");
        assertEquals(20, form.getNode("textarea").getProperty("ef:cols").getLong());
        assertEquals(9, form.getNode("textarea").getProperty("ef:rows").getLong());
    }

    @Test
    public void addRemoveAndEditOptions() throws Exception {
        select(5);
        tester.assertInvisible(option(0) + ":remove");
        // Option 1 is France, so Finland and Italy remain.
        tester.clickLink(option(1) + ":remove", true);
        assertEquals("Finland,Italy,", values("dropdown"));
        tester.clickLink(PANEL + ":options-panel:add", true);
        assertEquals("Finland,Italy,New Choice,", values("dropdown"));
        tester.assertContains("<option>New Choice</option>");
        // option() gives a full path, but edit prepends PANEL, so the prefix and its colon are cut
        // off. Option 0, Finland, becomes Spain.
        edit(option(0).substring(PANEL.length() + 1) + ":option", "Spain");
        assertEquals("Spain,Italy,New Choice,", values("dropdown"));
    }

    @Test
    public void allowOtherAddsAndDropsOther() {
        select(4);
        edit("allowOtherField", "true");
        // "Other" follows the check boxes, and its input carries the node name "checkboxes".
        tester.assertContains("checkbox\" name=\"checkboxes\"/>Other");
        edit("allowOtherField", "false");
        tester.assertContainsNot("/>Other");
    }

    @Test
    public void simpleTextHasNoRequired() {
        select(0);
        tester.assertInvisible(PANEL + ":mandatory-field");
    }

    @Test
    public void modeOtherThanEditHidesTheForm() {
        tester.startPanel(new TestPanelSource() {
            public Panel getTestPanel(final String panelId) {
                // The config sets neither "mode" nor the service names, so the properties form
                // must stay hidden.
                final PluginConfig config = new PluginConfig();
                config.put("wicket.id", panelId);
                return new PropertiesPlugin(new PluginContext(), config);
            }
        });
        tester.assertInvisible("panel:properties-form");
    }

    @Test
    public void fieldLackingAPropertyOrOfNoKnownTypeGivesEmptyPanel() throws Exception {
        form.getNode("textfield").getProperty("ef:hint").remove();
        // The new node has no ef field type and comes last, at index 7.
        form.addNode("unknown").setProperty("ef:label", "Unknown");
        // The page is rendered again so that FormPlugin's list holds the added node as a clickable
        // row.
        tester.startPage(ExamplePage.class);
        assertEquals(EmptyPanel.class, select(1).getClass());
        assertEquals(EmptyPanel.class, select(7).getClass());
        assertEquals("", Utils.getLabelForProp(null));
        assertEquals("Values", Utils.getLabelForProp("ef:values"));
    }
}
