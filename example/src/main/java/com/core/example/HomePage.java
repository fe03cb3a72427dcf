/*
 * Shows a form that saves a new Item through the itemDao bean, next to a link that downloads the
 * shared "items" report.
 */
package com.core.example;

import com.core.context.AppContext;
import com.core.dao.IBaseDao;

import org.apache.wicket.ResourceReference;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.markup.html.link.ResourceLink;
import org.apache.wicket.model.CompoundPropertyModel;

public class HomePage extends WebPage {

  public HomePage() {
    // CompoundPropertyModel binds each text field, by its component id, to the Item property of
    // that name.
    Form<Item> form = new Form<Item>("form", new CompoundPropertyModel<Item>(new Item())) {
      @Override
      protected void onSubmit() {
        ((IBaseDao<Item>) AppContext.getBean("itemDao")).persist(getModelObject());
        // Passing the page class builds a fresh page, so the form starts again with a new empty
        // Item.
        setResponsePage(HomePage.class);
      }
    };
    form.add(new TextField<String>("name"));
    form.add(new TextField<String>("remark"));
    add(form);
    add(new ResourceLink<Void>("report", new ResourceReference("items")));
  }

}
