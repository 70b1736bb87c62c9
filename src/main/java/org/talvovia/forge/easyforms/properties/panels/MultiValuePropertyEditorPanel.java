/*
 * Edits a multi-valued JCR property as a list of text fields with add and remove links. A
 * RefreshingView rebuilds its rows from the property's current values on every render, one row per
 * value, each row bound to the property and its position. The add and remove links rewrite the
 * whole value array on the property, then repaint the form plugin and the wrapper around the list
 * so both show the new option set. The wrapper exists because a repeater writes no tag of its own
 * and so cannot itself be an Ajax target.
 */
package org.talvovia.forge.easyforms.properties.panels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;

import org.apache.jackrabbit.value.StringValue;
import org.apache.wicket.ResourceReference;
import org.apache.wicket.ajax.AjaxRequestTarget;
import org.apache.wicket.ajax.form.OnChangeAjaxBehavior;
import org.apache.wicket.ajax.markup.html.AjaxLink;
import org.apache.wicket.markup.html.WebMarkupContainer;
import org.apache.wicket.markup.html.basic.Label;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.image.Image;
import org.apache.wicket.markup.html.panel.Panel;
import org.apache.wicket.markup.repeater.Item;
import org.apache.wicket.markup.repeater.RefreshingView;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;
import org.hippoecm.frontend.model.properties.JcrPropertyModel;
import org.talvovia.forge.easyforms.common.Utils;
import org.talvovia.forge.easyforms.form.FormPlugin;
import org.talvovia.forge.easyforms.model.AbstractFieldModel;
import org.talvovia.forge.easyforms.model.MultiValuePropertyModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class MultiValuePropertyEditorPanel extends Panel {

    // Subversion Id
    private static final String SVN_ID = "$Id: MultiValuePropertyEditorPanel.java 34 2010-01-05 09:27:28Z jdoe $";

    final private static Logger LOGGER = LoggerFactory.getLogger(MultiValuePropertyEditorPanel.class);

    private final WebMarkupContainer optionsWrapper;

    private final static ResourceReference REMOVE_ICON = new ResourceReference(MultiValuePropertyEditorPanel.class, "remove.png");
    private static final ResourceReference ADD_ICON = new ResourceReference(MultiValuePropertyEditorPanel.class, "add.png");

    public <M extends AbstractFieldModel> MultiValuePropertyEditorPanel(String id, final FormPlugin formPlugin, final JcrPropertyModel propertyModel) {
        super(id);
        setOutputMarkupId(true);

        // propName stays null if reading the name fails; the error is only logged and the label is
        // still built.
        String propName = null;
        try {
            propName = propertyModel.getProperty().getName();
        } catch (RepositoryException e) {
            LOGGER.error(e.getMessage(), e);
        }
        final Label optionsLabel = new Label("optionsLabel", Utils.getLabelForProp(propName));
        optionsWrapper = new WebMarkupContainer("options-wrapper");
        optionsWrapper.setOutputMarkupId(true);

        RefreshingView optionsView = new RefreshingView("options-list") {
            @Override
            protected Iterator<IModel> getItemModels() {
                // Runs on each render, so rows mirror the values stored on the property at that
                // moment; a repository error is logged and leaves only the rows built so far,
                // rather than failing the render.
                List<IModel> itemValues = new ArrayList<IModel>();
                try {
                    Property property = propertyModel.getProperty();
                    Value[] values = property.getValues();
                    if (values != null) {
                        for (int i = 0; i < values.length; i++) {
                            // Each row model pairs the property with index i, so the row at
                            // position 2 stands for the third value.
                            itemValues.add(new MultiValuePropertyModel(new JcrPropertyModel(property), i));
                        }
                    }

                } catch (ValueFormatException ex) {
                    LOGGER.error(ex.getMessage(), ex);
                } catch (IllegalStateException ex) {
                    LOGGER.error(ex.getMessage(), ex);
                } catch (RepositoryException ex) {
                    LOGGER.error(ex.getMessage(), ex);
                }
                return itemValues.iterator();
            }

            @Override
            protected void populateItem(final Item item) {
                // Edits go through the row's model, which carries this row's index into the value
                // array.
                final TextField optionField = new TextField("option", item.getModel());
                optionField.add(new OnChangeAjaxBehavior() {

                    @Override
                    protected void onUpdate(final AjaxRequestTarget target) {
                        target.addComponent(formPlugin);
                    }
                });
                final AjaxLink removeLink = new AjaxLink("remove", new Model("X")) {
                    public void onClick(AjaxRequestTarget target) {
                        try {
                            // Arrays.asList gives a fixed-size list, so it is copied into an
                            // ArrayList before removing. item.getIndex() is an int, so remove
                            // drops the value at that position: removing row 1 from [A, B, C]
                            // writes back [A, C].
                            ArrayList<Value> values = new ArrayList(Arrays.asList(propertyModel.getProperty().getValues()));
                            values.remove(item.getIndex());
                            // The target array is sized exactly, so toArray fills it and the
                            // property receives all remaining values.
                            Value[] newValues = new Value[values.size()];
                            propertyModel.getProperty().setValue(values.toArray(newValues));
                            target.addComponent(formPlugin);
                            target.addComponent(optionsWrapper);
                        } catch (ValueFormatException ex) {
                            LOGGER.error(ex.getMessage(), ex);
                        } catch (RepositoryException ex) {
                            LOGGER.error(ex.getMessage(), ex);
                        }
                    }
                };
                removeLink.add(new Image("remove-icon", REMOVE_ICON));
                // With the first row's remove link hidden, the first option cannot be removed
                // here, so a list that has one value keeps at least one.
                if (item.getIndex() == 0) {
                    removeLink.setVisible(false);
                }
                item.add(optionField);
                item.add(removeLink);
            }
        };

        final AjaxLink addLink = new AjaxLink("add", new Model("+")) {
            @Override
            public void onClick(final AjaxRequestTarget target) {
                try {
                    ArrayList<Value> values = new ArrayList(Arrays.asList(propertyModel.getProperty().getValues()));
                    // New options are appended with the text New Choice: [A, B] becomes [A, B, New
                    // Choice], and the repaint of the wrapper then shows a third row.
                    values.add(new StringValue("New Choice"));
                    Value[] newValues = new Value[values.size()];
                    propertyModel.getProperty().setValue(values.toArray(newValues));
                    target.addComponent(formPlugin);
                    target.addComponent(optionsWrapper);
                } catch (ValueFormatException ex) {
                    LOGGER.error(ex.getMessage(), ex);
                } catch (RepositoryException ex) {
                    LOGGER.error(ex.getMessage(), ex);
                }
            }
        };
        addLink.add(new Image("add-icon", ADD_ICON));
        optionsView.setOutputMarkupId(true);
        optionsWrapper.setOutputMarkupId(true);
        optionsWrapper.add(optionsView);
        add(optionsLabel);
        add(addLink);
        add(optionsWrapper);
    }
}
