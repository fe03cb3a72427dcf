/*
 * Holds the acting user's id and name for the current thread in a ThreadLocal, so code deeper in
 * the call stack, such as the Hibernate interceptor, can read who is operating without it being
 * passed along. getContext and createContext both create an empty context when none exists.
 * setContext replaces the thread's context outright.
 */
package com.core.context;

import org.apache.log4j.Logger;

/**
 *	存放执行时上下文（如当前操作用户名等）的信息
 *	example : ExecutionContext.getContext().setUsername("demo");
 *    		  ExecutionContext.getContext().getUsername();
 */
public class ExecutionContext {
	/**
	 * Raw ThreadLocal holding at most one ExecutionContext per thread; readers cast the value they
	 * get back.
	 */
	private static ThreadLocal localData = new ThreadLocal();
	
	private static final Logger log = Logger.getLogger(ExecutionContext.class); 
	/** 
	 * 请求操作用户ID 
	 */
	private Long userId;
	/** 
	 * 请求操作用户名 
	 */
	private String username;
	
	/** 
	 * 创造一个新的上下文对象 
	 * NOTE 假如已经存在一个ExecutionContext 对象，则不产生新对象 
	 */
	public static void createContext(){
		ExecutionContext context = (ExecutionContext)localData.get();
		if(context == null){
			context = new ExecutionContext();
			log.debug("create new execution context");
			localData.set(context);
		}else{
			log.debug("no create execution context");
		}
	}
	
	/** 
	 * 获得当前线程的ExecutionContext 
	 * @return 当前线程中的ExecutionContext 对象 
	 */
	public static ExecutionContext getContext(){
		ExecutionContext context = (ExecutionContext)localData.get();
		if(context == null){
			context = new ExecutionContext();
			log.debug("create new execution context");
			localData.set(context);
		}
		return context;
	}
	
	/**
	 * Passing null clears the thread's context, after which isExist returns false and getContext
	 * creates a fresh empty one.
	 */
	public static void setContext(ExecutionContext context){
		localData.set(context);
	}
	
	/** 
	 * 判断当前线程是否已经存在了ExecutionContext 对象 
	 * @return 如果存在返回<code>true</code> 
	 */
	public static boolean isExist(){
		if(localData.get()!=null){
			return true;
		}
		else{
			return false;
		}
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
