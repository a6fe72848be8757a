/*
 * Adapts Coherence map events to three typed callbacks. Each listener method pulls the key and the
 * matching value out of the MapEvent, casts it unchecked to T and forwards it. Inserts pass the
 * new value, updates pass old and new, and deletes pass the old value, so subclasses never handle
 * the event object.
 */
package com.evmeren.ami.cache.event;

import com.tangosol.util.MapEvent;
import com.tangosol.util.MapListener;

/**
 * 缓存监听：把缓存的插入、更新、删除事件分别交给三个抽象方法
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class AbstractCacheMapListener<T> implements MapListener {

	public abstract void EntryInsert(Object key, T value);

	public abstract void EntryUpdate(Object key, T oldValue, T newValue);

	public abstract void EntryDelete(Object key, T value);

	@Override
	public void entryInserted(MapEvent evt) {
		EntryInsert(evt.getKey(), (T) evt.getNewValue());
	}

	@Override
	public void entryUpdated(MapEvent evt) {
		EntryUpdate(evt.getKey(), (T) evt.getOldValue(), (T) evt.getNewValue());
	}

	@Override
	public void entryDeleted(MapEvent evt) {
		EntryDelete(evt.getKey(), (T) evt.getOldValue());
	}
}
