/*
 * Logs each insert, update and delete event on a cache of Response values at debug level. It only
 * reads the values and keeps no state.
 */
package com.evmeren.fe.main;

import com.evmeren.ami.cache.event.AbstractCacheMapListener;
import com.evmeren.fe.commdefine.task.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Listern extends AbstractCacheMapListener<Response> {
    private static final Logger log = LoggerFactory.getLogger(Listern.class);
    @Override
    public void EntryDelete(Object key, Response value) {
        // value.getTaskId() is read directly, so a null value throws NullPointerException here.
        log.debug("收到监听Delete ："+value.getTaskId());
        
    }

    @Override
    public void EntryInsert(Object key, Response value) {
        log.debug("收到监听Insert :"+value.getFuncCode());
    }

    @Override
    public void EntryUpdate(Object key, Response oldValue, Response newValue) {
        log.debug("收到监听: old:"+oldValue.getFuncCode()+" new:"+newValue.getFuncCode());
        
    }

}
