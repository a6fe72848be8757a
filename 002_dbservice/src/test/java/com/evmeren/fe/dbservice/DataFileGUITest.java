/*
 * Drives the data file window end to end. A record built through TableCache is written as a data
 * file, the window lists it, a synthetic double-click loads it into the table, 存库 stores it and 删除
 * removes it. Swing work runs on the event thread through invokeAndWait, while database and dialog
 * checks poll from the test thread. The EDataMp cached under the record's data id supplies the
 * TMNL000269:3 in the table's first column.
 */
package com.evmeren.fe.dbservice;

import static com.evmeren.fe.dbservice.DbTestSupport.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evmeren.ami.database.map.measurepoint.EDataMp;
import com.evmeren.ami.database.map.measurepoint.EDataMpId;
import com.evmeren.fe.dbservice.GUI.DataFileGUI;
import com.tangosol.net.CacheFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTable;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The data file window, under Xvfb: a saved file is listed, opened, stored and deleted.
 */
public class DataFileGUITest {

	private static DataFileGUI gui;

	@BeforeClass
	public static void start() throws Exception {
		DbTestSupport.freshDatabase();
		// The GUI variant of init is used here; it fills gTableCacheMap, which the test reads for
		// TMP_MP_READ.
		FrontDBService.getInstance().GUIinit();
		// MouseEvent's class initializer takes the AWT lock. Run it before a window shows: the X
		// toolkit thread holds that lock while it waits for the class on a crossing event.
		Class.forName(MouseEvent.class.getName());
	}

	@AfterClass
	public static void stop() throws Exception {
		// The window is disposed on the event thread; shutting the caches down ends the services
		// this test started.
		SwingUtilities.invokeAndWait(() -> gui.dispose());
		CacheFactory.shutdown();
	}

	@SuppressWarnings("unchecked")
	private static <T> T find(Container parent, Class<T> type, String toolTip) {
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child) && (toolTip == null || toolTip.equals(((AbstractButton) child).getToolTipText()))) {
				return (T) child;
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, toolTip);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aSavedFileIsListedOpenedStoredAndDeleted() throws Exception {
		TableCache cache = FrontDBService.getInstance().gTableCacheMap.get("TMP_MP_READ");
		// The buffer is direct and exactly one record long; saveData fills column UA of data id 7
		// with 220.5.
		ByteBuffer row = ByteBuffer.allocateDirect(cache.getRecordLength());
		cache.saveData(row, 7L, at(10, 0), cache.getColno("UA"), 100, 1, 1, "01", 220.5);
		// The file lands in the save folder, which the window lists.
		WriteDataFile.writeDataCache("TMP_MP_READ", Collections.singletonList(row));
		EDataMpId mpId = new EDataMpId();
		mpId.setTmnlAssetNo("TMNL000269");
		mpId.setMpSn((short) 3);
		EDataMp mp = new EDataMp();
		mp.setMpId(mpId);
		CacheFactory.getCache(EDataMp.class.getName()).put(7L, mp);

		SwingUtilities.invokeAndWait(() -> {
			gui = new DataFileGUI();
			gui.setVisible(true);
		});
		JList list = find(gui.getContentPane(), JList.class, null);
		// freshDatabase emptied the save folder, so this file is the only entry.
		assertEquals(1, list.getModel().getSize());
		String fileName = (String) list.getModel().getElementAt(0);

		// double-click opens the file
		SwingUtilities.invokeAndWait(() -> {
			Rectangle cell = list.getCellBounds(0, 0);
			// A MOUSE_CLICKED with click count 2, at a point inside cell 0 and sent straight to
			// the list, acts as a double-click without a real pointer.
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					cell.x + 2, cell.y + 2, 2, false));
		});
		JXTable table = find(gui.getContentPane(), JXTable.class, null);
		assertEquals(1, table.getModel().getRowCount());
		assertEquals("TMNL000269:3", table.getModel().getValueAt(0, 0));

		// 存库 inserts the rows and merges them into the history table
		find(gui.getContentPane(), AbstractButton.class, "存库").doClick();
		// Storing goes on in worker threads after doClick returns, so the row is polled for up to
		// 30 s.
		Object[] stored = DbTestSupport.waitForRows("SELECT DATA_ID, UA FROM E_MP_READ", 1, 30).get(0);
		assertEquals(7L, ((Number) stored[0]).longValue());
		assertEquals(220.5, DbTestSupport.num(stored[1]), 0.001);
		assertEquals(1, table.getModel().getRowCount());
		DbTestSupport.waitFor("the 保存成功 message", 30, () -> {
			for (Window window : Window.getWindows()) {
				// The first showing dialog not titled 入库 is taken as the result message and
				// disposed later on the event thread.
				if (window instanceof JDialog && window.isShowing() && !"入库".equals(((JDialog) window).getTitle())) {
					SwingUtilities.invokeLater(window::dispose);
					return true;
				}
			}
			return false;
		});

		// 删除 deletes the file, its list entry and the table rows
		SwingUtilities.invokeAndWait(() -> find(gui.getContentPane(), AbstractButton.class, "删除").doClick());
		assertFalse(new File(UtilObject.SAVE_FILE_PATH, fileName).exists());
		assertEquals(0, list.getModel().getSize());
		assertEquals(0, table.getModel().getRowCount());
	}
}
