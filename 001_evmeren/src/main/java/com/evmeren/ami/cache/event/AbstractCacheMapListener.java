package com.evmeren.ami.cache.event;

import com.tangosol.util.MapEvent;
import com.tangosol.util.MapListener;

/**
 * 缓存监听：把缓存的插入、更新、删除事件分别交给三个抽象方法
 */
public abstract class AbstractCacheMapListener<T> implements MapListener<Object, T> {

	public abstract void EntryInsert(Object key, T value);

	public abstract void EntryUpdate(Object key, T oldValue, T newValue);

	public abstract void EntryDelete(Object key, T value);

	@Override
	public void entryInserted(MapEvent<Object, T> evt) {
		EntryInsert(evt.getKey(), evt.getNewValue());
	}

	@Override
	public void entryUpdated(MapEvent<Object, T> evt) {
		EntryUpdate(evt.getKey(), evt.getOldValue(), evt.getNewValue());
	}

	@Override
	public void entryDeleted(MapEvent<Object, T> evt) {
		EntryDelete(evt.getKey(), evt.getOldValue());
	}
}
