package com.evmeren.fe.computerstatic;

import com.evmeren.fe.commdefine.task.ComputerInfo;

/**
 * Declares a ComputerInfo query and a runGC call; both may throw.
 */
public interface IMonitorService {
	ComputerInfo getMonitorInfoBean() throws Exception;
	
	void runGC() throws Exception;
}
