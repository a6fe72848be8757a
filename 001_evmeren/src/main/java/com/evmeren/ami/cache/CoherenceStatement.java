/*
 * Answers a small select-only query language against Coherence caches. executeQuery matches the
 * text with one regex and turns the table name into an entity class by trying fixed packages in
 * order. It then opens the cache named by that class's full name and returns either all its values
 * or those passing a CohQL filter built from the where text. getValueByKey skips parsing and reads
 * one entry from the cache named after the given class. One lazily created instance is handed out
 * under the class lock.
 */
package com.evmeren.ami.cache;

import com.tangosol.net.CacheFactory;
import com.tangosol.net.NamedCache;
import com.tangosol.util.QueryHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 在 Coherence 缓存上执行查询。每个实体一个缓存，以实体类的全名命名；
 * 条件部分按 CohQL 解析。
 */
public class CoherenceStatement implements IStatement {

	/**
	 * Group 1 is the word-character table name and group 2 the optional where text. The reluctant
	 * group leaves a trailing semicolon and spaces out, so "select * from EDataMp where mpSn = 1;"
	 * gives group 2 "mpSn = 1". DOTALL lets a condition span lines.
	 */
	private static final Pattern SELECT = Pattern.compile(
			"select\\s+\\*\\s+from\\s+(\\w+)(?:\\s+where\\s+(.*?))?\\s*;?\\s*",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	/** 实体类所在的包 */
	private static final String[] ENTITY_PACKAGES = {
		"com.evmeren.ami.database.map.basicdata",
		"com.evmeren.ami.database.map.log",
		"com.evmeren.ami.database.map.measurepoint",
		"com.evmeren.ami.database.datapursue" };

	private static CoherenceStatement m_sharedInstance = null;

	public static synchronized CoherenceStatement getSharedInstance() {
		if (m_sharedInstance == null) {
			m_sharedInstance = new CoherenceStatement();
		}
		return m_sharedInstance;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Collection executeQuery(String sql) throws Exception {
		// matches() must cover the whole trimmed text, so column lists, joins or any other
		// statement form end in the exception below; a null sql fails on trim().
		Matcher m = SELECT.matcher(sql.trim());
		if (!m.matches()) {
			throw new Exception("不支持的查询语句:" + sql);
		}
		// An unknown table name throws ClassNotFoundException from getEntityClass before any cache
		// is opened.
		NamedCache cache = CacheFactory.getCache(getEntityClass(m.group(1)).getName());
		// Without a where part the values are copied into a new list; with one, the filtered
		// collection from the cache is returned as given.
		if (m.group(2) == null) {
			return new ArrayList(cache.values());
		}
		return cache.values(QueryHelper.createFilter(m.group(2)));
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Object getValueByKey(Class clazz, Object key) throws Exception {
		return CacheFactory.getCache(clazz.getName()).get(key);
	}

	/**
	 * Returns the first package that holds the simple name, so a name present in two packages
	 * resolves to the earlier one in ENTITY_PACKAGES.
	 */
	private Class<?> getEntityClass(String name) throws ClassNotFoundException {
		for (String pkg : ENTITY_PACKAGES) {
			try {
				return Class.forName(pkg + "." + name);
			} catch (ClassNotFoundException e) {
				// 继续在下一个包中查找
			}
		}
		throw new ClassNotFoundException("没有实体类:" + name);
	}
}
