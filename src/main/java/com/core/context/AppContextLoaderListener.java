/*
 * On web application start-up, reads Spring's root WebApplicationContext from the servlet context
 * attributes and hands it to AppContext; shutdown does nothing.
 */
package com.core.context;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.web.context.WebApplicationContext;

/**
 *	调用AppContext初始化spring的上下文
 */
public class AppContextLoaderListener implements ServletContextListener {
	
	public void contextDestroyed(ServletContextEvent event) {
		
	}
	
	public void contextInitialized(ServletContextEvent event) {
		ServletContext servletContext = event.getServletContext();
		// Spring's loader must already have stored the root context, so this listener must be
		// registered after it; otherwise null is passed on.
		WebApplicationContext springContext = (WebApplicationContext)servletContext.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
		System.out.println("set spring context");
		AppContext.setContext(springContext);
	}
}
