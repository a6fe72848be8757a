/*
 * Reads the database settings from /sea3000/conf/fdb.xml into static fields and the shared
 * tableInfoMap. It also sets up the Proxool pool from /sea3000/conf/proxool.xml and hands out
 * pooled connections under the alias proxool.sea. createCon has to run before getConnection is
 * relied on, because the alias only resolves after JAXPConfigurator has loaded the pool
 * definition. createCon then proves the pool by opening and closing one connection and sets
 * inited. The write-file flag, report flag and file batch size are static, so every instance and
 * every caller, such as ProcessDataThread, sees the values from the last readXML.
 */
package com.evmeren.fe.dbservice;

import com.evmeren.fe.dbservice.define.TableInfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.logicalcobwebs.proxool.ProxoolException;
import org.logicalcobwebs.proxool.ProxoolFacade;
import org.logicalcobwebs.proxool.admin.SnapshotIF;
import org.logicalcobwebs.proxool.configuration.JAXPConfigurator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DBConn {

	static final Logger logger = LoggerFactory.getLogger(DBConn.class);

	private DbWrite dbwrite;
	private boolean inited=false;

	/**
	 * Keyed by table name and filled by readXML, where a repeated name replaces the earlier entry.
	 * Nothing here removes entries, so a second readXML call adds to what is already in the map.
	 */
	public static HashMap<String, TableInfo> tableInfoMap = new HashMap<String, TableInfo>();

	/**
	 * These three hold the values last read by readXML and keep their defaults of false, 0 and 0
	 * until it reaches them. A failure partway through can leave some of them updated and others
	 * not.
	 */
	private static boolean isWriteFlag = false;
	private static int saveReportFlag = 0;
	private static int fileDataNum = 0;
	
	public DBConn() {
		dbwrite = DbWrite.getInstance();
	}

	/**
	 * @return the fileDataNum
	 */
	public static int getFileDataNum() {
		return fileDataNum;
	}

	public static boolean isWriteFlag() {
		return isWriteFlag;
	}
	
	public int getSaveReportFlag() {
		return saveReportFlag;
	}

	/**
	 * Loading the Proxool driver registers it with DriverManager so the proxool.sea URL can be
	 * resolved, and a missing class is only logged. Callers own the returned connection and must
	 * give it back through freeConnection.
	 */
	public Connection getConnection() throws SQLException {
		try {
			Class.forName("org.logicalcobwebs.proxool.ProxoolDriver");
		}
		catch (ClassNotFoundException e) {
			dbwrite.writeLog("dberror", "getConnection in DBConn", e);
			e.printStackTrace();
		}
		// 与 Proxool 配置文件中的定义对应取得数据库连接
		showSnapshotInfo();// 用于显示连接池
		return DriverManager.getConnection("proxool.sea");
	}

	/**
	 * Looks up the pool named sea; a ProxoolException is logged and not rethrown, so getConnection
	 * carries on.
	 */
	private void showSnapshotInfo() {

		try {
			SnapshotIF snapshot = ProxoolFacade.getSnapshot("sea", true);
			int curActiveCount = snapshot.getActiveConnectionCount(); // 得到当前活动的连接数

			int availableCount = snapshot.getAvailableConnectionCount(); // 得到可用的连接数

			int maxCount = snapshot.getMaximumConnectionCount(); // 得到最大的连接数
		}
		catch (ProxoolException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 关闭底层连接（为避免连接池用完，程序应该及时使其生命周期结束）
	 */
	public void freeConnection(Connection conn) throws SQLException {
		if (conn != null) {
			conn.close();
		}
	}

	public boolean getInited() {
		return inited;
	}

	/**
	 * 从XML 文件读取数据库配置
	 */
	public boolean readXML() {
		try {
			Document doc = null;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// External general and parameter entities are switched off and entity references are
			// not expanded, so the parser does not pull in outside content named in the file.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse("/sea3000/conf/fdb.xml");

			Element root = doc.getDocumentElement();
			Element tableinfo = (Element) root.getElementsByTagName("tableinfo").item(0);

			Element writefile = (Element) root.getElementsByTagName("writefile").item(0);

			// Only the exact text "1" turns file writing on; any other value, including one with
			// surrounding spaces, turns it off. A missing writefile or flag element makes item(0)
			// return null, and the resulting NullPointerException makes readXML return false.
			String flag = writefile.getElementsByTagName("flag").item(0).getTextContent();
			if (flag.equals("1")) {
				isWriteFlag = true;
			}
			else {
				isWriteFlag = false;
			}
			
			Element savereport = (Element) root.getElementsByTagName("savereport").item(0);
			String saverep = savereport.getElementsByTagName("flag").item(0).getTextContent();
			saveReportFlag = Integer.parseInt(saverep);

			String data_num = writefile.getElementsByTagName("datanum").item(0).getTextContent();
			fileDataNum = Integer.parseInt(data_num);

			// Each table element needs name, cachecount as an int and saveintv as a float. A bad
			// number throws NumberFormatException, which ends the loop and returns false, while
			// tables already read stay in the map.
			NodeList tablenodes = tableinfo.getElementsByTagName("table");
			for (int i = 0; i < tablenodes.getLength(); i++) {
				TableInfo info = new TableInfo(null);
				Element node = (Element) tablenodes.item(i);
				info.setTableName(node.getAttribute("name"));
				info.setCacheCount(Integer.parseInt(node.getAttribute("cachecount")));
				info.setSaveIntv(Float.parseFloat(node.getAttribute("saveintv")));
				tableInfoMap.put(info.getTableName(), info);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}
	
	public boolean createCon()
	{
		try {
			// Runs on every call, even after inited is true, so the pool configuration is loaded
			// again each time createCon is called.
			JAXPConfigurator.configure("/sea3000/conf/proxool.xml", false);							
		}
		catch (ProxoolException e) {			
			e.printStackTrace();
		}
		logger.debug("DB createCon");
		if(inited)
		{	
			logger.debug("DB createCon inited, return ");
			return true;
		}	
			
		try {
			Class.forName("oracle.jdbc.driver.OracleDriver");
		}
		catch (ClassNotFoundException ex) {
			ex.printStackTrace();			
		}
		
		try {
			// One test connection shows that the pool and the database can be reached; it is
			// closed at once so it goes back to the pool.
			Connection conn = getConnection();
			if(conn==null) return false;
			inited =true;	
			logger.debug("DB createCon: 连接数据库成功");
			conn.close();		
		}
		catch (SQLException ex) {
			ex.printStackTrace();
			return false;			
		}
		
		return true;		
	}
}
