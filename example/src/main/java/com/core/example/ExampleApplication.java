/*
 * Registers the items PDF report as a shared resource under the key "items", mounts it at
 * /items.pdf, and opens on HomePage.
 */
package com.core.example;

import org.apache.wicket.ResourceReference;
import org.apache.wicket.protocol.http.WebApplication;

public class ExampleApplication extends WebApplication {

  @Override
  protected void init() {
    getSharedResources().add("items", new ItemsReport());
    mountSharedResource("/items.pdf", new ResourceReference("items").getSharedResourceKey());
  }

  @Override
  public Class<HomePage> getHomePage() {
    return HomePage.class;
  }

}
