/*
 * Declares the generic data-access operations for one entity type: lookup by id, query by example
 * with optional association matching, ordering and row limits, fuzzy name search, criteria lists,
 * and saving or deleting.
 */
package com.core.dao;

import java.util.List;

public interface IBaseDao<T> {
	public T getById(Long id);
	public T uniqueByExample(T entity);
	public T uniqueByExample(T entity, String[] associates);
	public List<T> getByAll();
	/**
	 * properties and orders are parallel arrays; in BaseDaoHibernate each order is "asc" for
	 * ascending, and any other value sorts descending.
	 */
	public List<T> getByAll(String[] properties, String[] orders);
	/**
     * 根据对象属性查找对象列表，不适合模糊查找
     * @param entity 例子对象
     * @return 根据条件返回对象列表
     */
	public List<T> getByExample(T entity);
	
	/**
     * 根据名字模糊查找
     * @param name 查询条件
     * @return 根据模糊条件返回对象列表
     */
	public List<T> getByName(String name);
	

	/**
     * 
     * @param criterias 一系列的查询条件
     * @return 根据查询条件返回对象列表
     */
	public List<T> getByCriteria(List<Criteria> criterias);
	/**
	 * In BaseDaoHibernate a maxResults of zero or less means no limit.
	 */
	public List<T> getByExample(T entity, int maxResults);
	public List<T> getByExample(T entity, String[] properties, String[] orders);
	public List<T> getByExample(T entity, String[] properties, String[] orders, int maxResults);
	public List<T> getByExample(T entity, String[] associates);
	public List<T> getByExample(T entity, String[] associates, int maxResults);
	public List<T> getByExample(T entity, String[] associates, String[] properties, String[] orders);
	public List<T> getByExample(T entity, String[] associates, String[] properties, String[] orders, int maxResults);
	public void persist(T entity);
	public void add(T entity);
	public void delete(T entity);
}
