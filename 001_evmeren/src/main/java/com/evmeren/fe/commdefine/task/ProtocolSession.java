package com.evmeren.fe.commdefine.task;

import java.util.Date;

/**
 * 协议会话<br/>
 *
 * 对于启动方，一次会话就是一个任务的执行；<br/>
 *
 * 对于驱动方，一次会话就是一个业务流程的执行；<br/>
 *
 */
public class ProtocolSession {
	//开始时间
	private Date startTime;
	//结束时间
	private Date endTime;
	//规约相关：偏移调用时间，后续任务实行都从这里延时
	private long offsetTime;
	//规约相关：偏移结束时间
	private long offsetEndTime;
	//开始启动时间
	private long taskStartTime;

	/**
	 * These counters are plain ints with no ranges enforced and start at 0 in every new session.
	 * Unlike the other task types, this class is not Serializable.
	 */
	private int commStep;

	private int passOk;

	private int pfc;

	private int fin;

	private int fir;

	private int block;

	private int lastBlock;

	public int getFin() {
		return fin;
	}

	public void setFin(int fin) {
		this.fin = fin;
	}

	public int getFir() {
		return fir;
	}

	public void setFir(int fir) {
		this.fir = fir;
	}

	/**
	 * @return the startTime
	 */
	public Date getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the endTime
	 */
	public Date getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return the offsetTime
	 */
	public long getOffsetTime() {
		return offsetTime;
	}

	/**
	 * @param offsetTime the offsetTime to set
	 */
	public void setOffsetTime(long offsetTime) {
		// offsetTime is a long, not a Date. Per the field comment, later task steps are delayed
		// from it.
		this.offsetTime = offsetTime;
	}

	/**
	 * @return the offsetEndTime
	 */
	public long getOffsetEndTime() {
		return offsetEndTime;
	}

	/**
	 * @param offsetEndTime the offsetEndTime to set
	 */
	public void setOffsetEndTime(long offsetEndTime) {
		this.offsetEndTime = offsetEndTime;
	}

	/**
	 * @return the taskStartTime
	 */
	public long getTaskStartTime() {
		return taskStartTime;
	}

	/**
	 * @param taskStartTime the taskStartTime to set
	 */
	public void setTaskStartTime(long taskStartTime) {
		// taskStartTime is a long while startTime is a Date. The two are set independently and
		// nothing keeps them in step.
		this.taskStartTime = taskStartTime;
	}

	/**
	 * @return the commStep
	 */
	public int getCommStep() {
		return commStep;
	}

	/**
	 * @param commStep the commStep to set
	 */
	public void setCommStep(int commStep) {
		this.commStep = commStep;
	}

	/**
	 * @return the passOk
	 */
	public int getPassOk() {
		return passOk;
	}

	/**
	 * @param passOk the passOk to set
	 */
	public void setPassOk(int passOk) {
		this.passOk = passOk;
	}

	/**
	 * @return the pfc
	 */
	public int getPfc() {
		return pfc;
	}

	/**
	 * @param pfc the pfc to set
	 */
	public void setPfc(int pfc) {
		this.pfc = pfc;
	}

	/**
	 * @return the block
	 */
	public int getBlock() {
		return block;
	}

	/**
	 * @param block the block to set
	 */
	public void setBlock(int block) {
		this.block = block;
	}

	/**
	 * @return the lastBlock
	 */
	public int getLastBlock() {
		return lastBlock;
	}

	/**
	 * @param lastBlock the lastBlock to set
	 */
	public void setLastBlock(int lastBlock) {
		this.lastBlock = lastBlock;
	}


}
