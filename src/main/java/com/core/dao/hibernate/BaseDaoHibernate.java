/*
 * Implements IBaseDao on Hibernate through Spring's HibernateTemplate for the entity class given
 * at construction. Most queries build a Criteria inside a HibernateCallback, so the template
 * supplies the session and translates Hibernate exceptions; getByCriteria instead assembles HQL
 * text. Query by example matches the entity's non-null simple properties, and associates name
 * association properties whose own values are matched through sub-criteria. The shorter
 * getByExample overloads delegate with maxResults 0, and buildOrderBy adds the ordering shared by
 * the ordered variants.
 */
package com.core.dao.hibernate;

import com.core.dao.IBaseDao;
import com.core.model.BaseEntity;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.transaction.annotation.Transactional;

public class BaseDaoHibernate<T extends BaseEntity> extends HibernateDaoSupport implements IBaseDao<T> {
	/**
	 * Class used for every Criteria and for the HQL from clause; fixed for the life of the DAO.
	 */
	protected Class<T> entityClass;
	
	public BaseDaoHibernate(Class<T> entityClass){
		this.entityClass = entityClass;
	}
	
	@Transactional
	public void delete(T entity) {
		getHibernateTemplate().delete(entity);
	}

	@Transactional
	public void persist(T entity) {
		// A null id marks a new entity and goes to save; otherwise saveOrUpdate, which can also
		// reattach a detached instance.
		if(entity.getId() == null){
			getHibernateTemplate().save(entity);
		}else{
			getHibernateTemplate().saveOrUpdate(entity);
		}
	}

	@Transactional
	public void add(T entity) {
		getHibernateTemplate().save(entity);
	}

	public T getById(Long id) {
		// Hibernate's get returns null when no row has this id, rather than throwing.
		return (T)getHibernateTemplate().get(entityClass.getName(), id);
	}

	public T uniqueByExample(final T entity) {
		HibernateCallback callback = new HibernateCallback(){
			public Object doInHibernate(Session session)throws HibernateException, SQLException {
				// Hibernate's Example ignores null properties, the identifier and associations, so
				// only the entity's non-null simple fields filter the query.
				Example sample = Example.create(entity);
				Criteria criteria = session.createCriteria(entityClass);
				criteria.add(sample);
				// uniqueResult returns null when nothing matches and throws if more than one row
				// matches.
				return criteria.uniqueResult();				
			}
			
		};
		return (T)getHibernateTemplate().execute(callback);
	}
	
	public T uniqueByExample(final T entity, final String[] associates) {
		HibernateCallback callback = new HibernateCallback(){
			public Object doInHibernate(Session session)throws HibernateException, SQLException {
				Example sample = Example.create(entity);
				Criteria criteria = session.createCriteria(entityClass);
				criteria.add(sample);
				// Because Example skips associations, each name in associates opens a sub-criteria
				// on that association and matches it by example against the associated object read
				// from entity through a BeanWrapper.
				for(String asso : associates){
					BeanWrapper bean = new BeanWrapperImpl(entity);
					criteria.createCriteria(asso).add(Example.create(bean.getPropertyValue(asso)));
				}
				return criteria.uniqueResult();
			}
		};
		return (T)getHibernateTemplate().execute(callback);
	}
	
	public List<T> getByAll(){
		HibernateCallback callback = new HibernateCallback(){
			public Object doInHibernate(Session session)throws HibernateException, SQLException {
				Criteria criteria = session.createCriteria(entityClass);
				return criteria.list();
			}
		};
		return getHibernateTemplate().executeFind(callback);
	}
	
	public List<T> getByAll(final String[] properties, final String[] orders){
		HibernateCallback callback = new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Criteria criteria = session.createCriteria(entityClass);
				buildOrderBy(criteria, properties, orders);
				return criteria.list();
			}
		};
		return getHibernateTemplate().executeFind(callback);		
	}
	
	public List<T> getByExample(T entity){
		// maxResults 0 skips setMaxResults, so every matching row is returned.
		return getByExample(entity, 0);
	}

	public List<T> getByExample(final T entity, final int maxResults) {
		HibernateCallback callback = new HibernateCallback(){
			public Object doInHibernate(Session session)throws HibernateException, SQLException {
				Criteria criteria = session.createCriteria(entityClass);
				criteria.add(Example.create(entity));
				if(maxResults > 0) {
					criteria.setMaxResults(maxResults);
				}				
				return criteria.list();
			}
		};
		return getHibernateTemplate().executeFind(callback);
	}

	public List<T> getByExample(T entity, String[] properties, String[] orders) {
		return getByExample(entity, properties, orders, 0);
	}

	public List<T> getByExample(final T entity, final String[] properties, final String[] orders,final int maxResults) {
		HibernateCallback callback = new HibernateCallback(){
			public Object doInHibernate(Session session)throws HibernateException, SQLException {
				Example sample = Example.create(entity);
				Criteria criteria = session.createCriteria(entityClass);
				criteria.add(sample);
				// The limit applies to the ordered result, so with orders given this returns the
				// first maxResults rows in that order.
				if(maxResults > 0) {
					criteria.setMaxResults(maxResults);
				}				
				buildOrderBy(criteria, properties, orders);
				return criteria.list();
			}
		};
		return getHibernateTemplate().executeFind(callback);
	}

	public List<T> getByExample(T entity, String[] associates) {
		return getByExample(entity, associates, 0);
	}

	public List<T> getByExample(final T entity,final String[] associates, final int maxResults) {
		HibernateCallback callback = new HibernateCallback(){
			public Object doInHibernate(Session session)throws HibernateException, SQLException {
				Criteria criteria = session.createCriteria(entityClass);
				criteria.add(Example.create(entity));
				for(String asso : associates){
					BeanWrapper bean = new BeanWrapperImpl(entity);
					criteria.createCriteria(asso).add(Example.create(bean.getPropertyValue(asso)));
				}
				if(maxResults > 0) {
					criteria.setMaxResults(maxResults);
				}				
				return criteria.list();
			}			
		};
		return getHibernateTemplate().executeFind(callback);
	}

	public List<T> getByExample(T entity, String[] associates,String[] properties, String[] orders) {
		return getByExample(entity, associates, properties, orders, 0);
	}
	
	public List<T> getByExample(final T entity,final String[] associates, final String[] properties,final String[] orders,final int maxResults){
		HibernateCallback callback = new HibernateCallback(){
			public Object doInHibernate(Session session)throws HibernateException, SQLException {
				Criteria criteria = session.createCriteria(entityClass);
				criteria.add(Example.create(entity));
				for(String asso : associates){
					BeanWrapper bean = new BeanWrapperImpl(entity);
					criteria.createCriteria(asso).add(Example.create(bean.getPropertyValue(asso)));
				}
				if(maxResults > 0) {
					criteria.setMaxResults(maxResults);
				}				
				buildOrderBy(criteria, properties, orders);
				return criteria.list();
			}			
		};
		return getHibernateTemplate().executeFind(callback);
	}
	
	protected void buildOrderBy(Criteria criteria, String[] properties, String[] orders) {
		// An empty properties array means no ordering and returns before orders is checked.
		if(properties.length == 0){
			return ;
		}
		// Each property pairs with the order at the same index, so the two arrays must be the same
		// length.
		if(properties.length != orders.length){
			throw new RuntimeException("The properties length does not equal the orders length");
		}
		for(int i = 0; i < properties.length; i++){
			// Only the exact string "asc" sorts ascending; "ASC", null or anything else sorts
			// descending. For example, properties {"name","id"} with orders {"asc","desc"} sorts
			// by name ascending, then by id descending.
			Order order = "asc".equals(orders[i]) ? Order.asc(properties[i]) : Order.desc(properties[i]);
			criteria.addOrder(order);
		}
	}
	
	public List<T> getByName(final String name){
		HibernateCallback callback = new HibernateCallback(){
			// The pattern is built once, when the callback is created: name "ab" becomes "%ab%"
			// and matches any name containing ab, while a null name becomes "%null%". The entity
			// needs a property called name.
			String searchName = "%" + name + "%";
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Criteria criteria = session.createCriteria(entityClass);
				criteria.add(Restrictions.like("name",searchName));
				return criteria.list();
			}
		};
		return getHibernateTemplate().executeFind(callback);
	}
	
	/**
	 * Returns the first element, or null for an empty list; this method's own type parameter T
	 * hides the class's T.
	 */
	protected <T>T uniqueResult(List<T> entities) {
		return entities.size() == 0 ? null : entities.get(0);
	}
	
	public List<T> getByCriteria(List<com.core.dao.Criteria> criterias){
		String hql = "";
		// params and values are parallel, with one slot per criterion, filled in list order.
		String[] params = new String[criterias.size()];
		Object[] values = new Object[criterias.size()];

		hql += " from " + entityClass.getName() + " entity ";
		// With no criteria the query has no where clause and returns every row.
		if(!criterias.isEmpty()){
			hql += " where ";
		}
		int index = 0;
		for(com.core.dao.Criteria criteria : criterias){
			// True for every criterion after the first, so expressions are joined with and; three
			// criteria give e1 and e2 and e3.
			if(index>0 && index <= criterias.size()-1){
				hql += " and ";
			}
			hql += criteria.getExpression();

			params[index] = criteria.getParamName();
			values[index] = criteria.getValue();
			index++;
		}
		System.out.println("hql : " + hql);
		// findByNamedParam binds values[i] to the named parameter params[i] in the HQL, so each
		// expression is expected to reference its criterion's parameter name.
		return getHibernateTemplate().findByNamedParam(hql, params, values);
	}
}
