package com.evmeren.ami.cache;

import java.util.Collection;

/**
 * 缓存查询接口
 */
public interface IStatement {

	/**
	 * 查询缓存：select * from 实体类名 [where 条件] [;]
	 * @return 满足条件的缓存值
	 */
	@SuppressWarnings("rawtypes")
	public Collection executeQuery(String sql) throws Exception;

	/**
	 * 按键取实体类缓存中的值，没有时为 null
	 */
	@SuppressWarnings("rawtypes")
	public Object getValueByKey(Class clazz, Object key) throws Exception;
}
