/*
 * Runs one database insert off the Swing event thread. It shows the progress dialog, passes the
 * rows to TableCache.insertDataValue, ends the progress and then reports the outcome based on the
 * returned count.
 */
package com.evmeren.fe.dbservice.GUI;

import com.evmeren.fe.dbservice.TableCache;

import java.nio.ByteBuffer;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * 入库线程
 */
public class InssertDataThread extends Thread{

	/** 进度条界面 */
	private ProgressDlg dlg = null;
	/** 表缓冲 */
	private TableCache cache;
	/** 内存缓冲数据 */
	private List<ByteBuffer> dataval;
	/** UI 界面 */
	private JFrame dataGUI;
	
	/**
	 * 构造方法
	 */
	public InssertDataThread(TableCache cache, List<ByteBuffer> dataval, ProgressDlg dlg, JFrame gui){
		this.cache = cache;
		this.dataval = dataval;
		this.dlg = dlg;
		dataGUI = gui;
	}
	
	public void run () {
		if (dlg != null) {
			dlg.showDialog();
		}
		int num = cache.insertDataValue(dataval);
		if (dlg != null) {
			dlg.progressEnd();
		}
		// Only a positive count is reported as success, so a count of 0 is shown as a failure,
		// even for an empty list.
		if (num > 0) {
			JOptionPane.showMessageDialog(dataGUI, "保存成功", "友情提示", JOptionPane.INFORMATION_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(dataGUI, "保存失败", "友情提示", JOptionPane.ERROR_MESSAGE);
		}
	}
}
