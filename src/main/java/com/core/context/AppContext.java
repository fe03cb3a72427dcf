/*
 * Keeps one process-wide holder of the Spring ApplicationContext so code without injection can
 * look up beans by name through the static getBean. setContext must be called once before any
 * getBean, and a second call throws.
 */
package com.core.context;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;

public class AppContext {
	
	private static Logger log = Logger.getLogger(AppContext.class);

	private static AppContext instance = null;
	private ApplicationContext springContext = null;
	
	public static void setContext(ApplicationContext springContext){
		if(instance != null){
			throw new RuntimeException("context is already exist.");
		}
		instance = new AppContext(springContext);
		log.debug("==== set springContext ====");
		
	}
	
	/**
	 * Until setContext has run, instance is null and this call throws NullPointerException.
	 */
	public static Object getBean(String beanName){
		log.debug("context instance is null : " + (instance == null));
		
		log.debug("context get bean : " + beanName);
		
		return instance.getSpringBean(beanName);
	}
	
	private AppContext(ApplicationContext springContext){
		this.springContext = springContext;
	}
	
	private Object getSpringBean(String beanName){
		return springContext.getBean(beanName);
	}
}
