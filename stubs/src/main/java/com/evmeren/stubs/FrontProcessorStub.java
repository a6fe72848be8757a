package com.evmeren.stubs;

import com.evmeren.ami.cache.event.AbstractCacheMapListener;
import com.evmeren.fe.commdefine.define.FrontConstant;
import com.evmeren.fe.commdefine.param.ErrorCode;
import com.evmeren.fe.commdefine.task.Item;
import com.evmeren.fe.commdefine.task.Response;
import com.evmeren.fe.commdefine.task.ResponseItem;
import com.evmeren.fe.commdefine.task.TaskInfo;
import com.evmeren.fe.commdefine.task.TermTaskInfo;
import com.tangosol.net.CacheFactory;
import com.tangosol.net.NamedCache;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the front-end processor, the host that talks to the terminals; it is not rebuilt
 * here and reaches no terminal. It joins the cluster as a storage member and answers every task
 * that TaskHandle refers: a finished Response under the same task id, echoing each pn/fn/item of
 * the task's TaskInfo, then marks the TermTaskInfo finished.
 */
public class FrontProcessorStub extends AbstractCacheMapListener<TermTaskInfo> {

	@SuppressWarnings("rawtypes")
	private final NamedCache termTasks = CacheFactory.getCache(TermTaskInfo.class.getName());

	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	public static void main(String[] args) throws InterruptedException {
		FrontProcessorStub stub = new FrontProcessorStub();
		stub.termTasks.addMapListener(stub);
		System.out.println("front-end processor stand-in ready");
		Thread.currentThread().join();
	}

	@Override
	public void EntryInsert(Object key, TermTaskInfo task) {
		worker.execute(() -> answer(task));
	}

	@Override
	public void EntryUpdate(Object key, TermTaskInfo oldTask, TermTaskInfo task) {
	}

	@Override
	public void EntryDelete(Object key, TermTaskInfo task) {
	}

	@SuppressWarnings("unchecked")
	private void answer(TermTaskInfo task) {
		Response response = new Response();
		response.setTaskId(task.getTaskId());
		response.setTmnlAssetNo(task.getTmnlAssetNo());
		response.setTerminalAddr(task.getTerminalAddr());
		response.setFuncCode((short) task.getFuncCode());
		response.setTaskStatus(FrontConstant.TASK_STATUS_FINISH);
		response.setErrorCode(ErrorCode.OK);
		TaskInfo info = (TaskInfo) CacheFactory.getCache(TaskInfo.class.getName()).get(task.getTaskId());
		if (info != null) {
			for (Map.Entry<Short, Map<Short, List<Item>>> pn : info.getPnFuncs().entrySet()) {
				for (Map.Entry<Short, List<Item>> fn : pn.getValue().entrySet()) {
					if (fn.getValue() == null || fn.getValue().isEmpty()) {
						response.getResponseItems().add(responseItem(pn.getKey(), fn.getKey(), null));
						continue;
					}
					for (Item item : fn.getValue()) {
						response.getResponseItems().add(responseItem(pn.getKey(), fn.getKey(), item));
					}
				}
			}
		}
		CacheFactory.getCache(Response.class.getName()).put(task.getTaskId(), response);
		task.setTaskStatus(FrontConstant.TASK_STATUS_FINISH);
		termTasks.put(task.getTaskId(), task);
		System.out.println("answered task " + task.getTaskId() + " of " + task.getTmnlAssetNo());
	}

	private static ResponseItem responseItem(short pn, short fn, Item item) {
		ResponseItem responseItem = new ResponseItem();
		responseItem.setPn(pn);
		responseItem.setFn(fn);
		if (item != null) {
			responseItem.setCode(item.getCode());
			responseItem.setValue(item.getValue());
		}
		return responseItem;
	}
}
