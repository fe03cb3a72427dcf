/*
 * Stamps audit tags on BaseEntity instances as Hibernate saves them: an insert sets both created
 * and updated, and a dirty flush sets only updated. Each tag holds the current thread's user id
 * and name plus the current date and time as text. Other entities pass through unchanged. The tags
 * go onto both the entity object and Hibernate's state array, and each method returns true only
 * when a matching property was found and written.
 */
package com.core.dao.hibernate;

import com.core.context.ExecutionContext;
import com.core.model.AuditTag;
import com.core.model.BaseEntity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;

public class EntityInterceptor extends EmptyInterceptor {

	@Override
	public boolean onSave(Object entity, Serializable id, Object[] state,
			String[] propertyNames, Type[] types) {
		System.out.println("onSave : interceptor");
		if(!(entity instanceof BaseEntity)){
			System.out.println("onSave : no baseentity");
			return false;
		}
		BaseEntity baseEntity = (BaseEntity)entity;
		// 取得系统日期
		Calendar cal = Calendar.getInstance(Locale.ENGLISH);
		// 格式化日期
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMdd",Locale.ENGLISH);
		SimpleDateFormat formatTime = new SimpleDateFormat("HHmmss",Locale.ENGLISH);
		// The date is eight digits in yyyyMMdd form and the time six digits in 24-hour HHmmss
		// form, both taken from the same Calendar instant.
		String sDate = formatDate.format(cal.getTime()); 
		String sTime = formatTime.format(cal.getTime());
		// The operating user is whoever this thread's ExecutionContext names.
		ExecutionContext context = ExecutionContext.getContext();
		// getContext creates an empty context when the thread has none, so both values may be
		// null; a user id of 42 becomes "42".
		String userId = Objects.toString(context.getUserId(), null);
		String userFullname = context.getUsername();
		baseEntity.setCreated(new AuditTag(userId,userFullname,sDate,sTime));
		// Both tags share one instant, so a new row's created and updated are equal; the return
		// joins the two setState calls with a non-short-circuit |, so updated is still written
		// after created succeeds.
		baseEntity.setUpdated(new AuditTag(userId,userFullname,sDate,sTime));
		// Hibernate writes the state array, not the entity, so the new tags go there too.
		return setState(state, propertyNames, "created", baseEntity.getCreated())
				| setState(state, propertyNames, "updated", baseEntity.getUpdated());
	}

	@Override
	public boolean onFlushDirty(Object entity, Serializable id,
			Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) {
		System.out.println("onFlushDirty : interceptor");
		if(!(entity instanceof BaseEntity)){
			System.out.println("onFlushDirty : no baseentity");
			return false;
		}
		BaseEntity baseEntity = (BaseEntity)entity;
		// 取得系统日期
		Calendar cal = Calendar.getInstance(Locale.ENGLISH);
		// 格式化日期
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat formatTime = new SimpleDateFormat("HHmmss");
		String sDate = formatDate.format(cal.getTime()); 
		String sTime = formatTime.format(cal.getTime());
		// The operating user is whoever this thread's ExecutionContext names.
		ExecutionContext context = ExecutionContext.getContext();
		String userId = Objects.toString(context.getUserId(), null);
		String userFullname = context.getUsername();
		baseEntity.setUpdated(new AuditTag(userId,userFullname,sDate,sTime));
		// Only currentState is written; previousState keeps the old values Hibernate compared
		// against.
		return setState(currentState, propertyNames, "updated", baseEntity.getUpdated());
	}

	/**
	 * Puts value into state at propertyName's index; returns whether state was changed.
	 */
	private boolean setState(Object[] state, String[] propertyNames, String propertyName, Object value) {
		// indexOf gives the first matching name, or -1 when the mapping has no such property, in
		// which case state is left unchanged.
		int index = Arrays.asList(propertyNames).indexOf(propertyName);
		if(index < 0){
			return false;
		}
		state[index] = value;
		return true;
	}

}
