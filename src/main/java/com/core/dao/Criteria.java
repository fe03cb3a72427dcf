package com.core.dao;

/**
 * One condition of IBaseDao.getByCriteria: an HQL fragment on the alias "entity", such as
 * "entity.name = :name", the named parameter it uses and that parameter's value.
 */
public class Criteria {
	private String expression;
	private String paramName;
	private Object value;

	public Criteria(String expression, String paramName, Object value) {
		this.expression = expression;
		this.paramName = paramName;
		this.value = value;
	}

	public String getExpression() {
		return expression;
	}

	public String getParamName() {
		return paramName;
	}

	public Object getValue() {
		return value;
	}
}
