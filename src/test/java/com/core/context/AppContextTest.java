/*
 * Starts Spring from test-context.xml on a mock servlet context. It then checks that
 * AppContextLoaderListener hands that context to AppContext and that a second setContext is
 * refused.
 */
package com.core.context;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * AppContext holds one instance for the whole JVM, so every use of it stays in this class.
 */
public class AppContextTest {

	@Test
	public void startUpHandsSpringContextToAppContextOnce() {
		MockServletContext servletContext = new MockServletContext();
		servletContext.addInitParameter("contextConfigLocation", "classpath:test-context.xml");
		ServletContextEvent event = new ServletContextEvent(servletContext);
		ContextLoaderListener springListener = new ContextLoaderListener();
		// Spring's listener runs first, so the servlet context already holds a
		// WebApplicationContext when AppContextLoaderListener starts.
		springListener.contextInitialized(event);
		try {
			new AppContextLoaderListener().contextInitialized(event);
			WebApplicationContext springContext = WebApplicationContextUtils.getWebApplicationContext(servletContext);
			// assertSame proves that AppContext returns the very bean Spring holds, not a copy.
			assertSame(springContext.getBean("itemDao"), AppContext.getBean("itemDao"));
			try {
				AppContext.setContext(springContext);
				fail("a second setContext must throw");
			} catch (RuntimeException expected) {
			}
		} finally {
			// Closing the Spring context in finally releases its beans even when an assertion
			// fails.
			springListener.contextDestroyed(event);
		}
	}
}
