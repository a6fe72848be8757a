/*
 * Loads protocol-to-table mappings and event definitions from the database, starts a set of worker
 * threads, and exposes queues that its put and get methods wrap. insert() sorts incoming DbData
 * records. Event records go to eventList. Every other record is packed into per-row ByteBuffers
 * through the matching TableCache, keyed by table, id and second, and each row is flushed with
 * insertCache. Along the way it updates missing-data marks held in a Coherence cache. init or
 * GUIinit must run first, because insert looks up mappings in maps that are empty until
 * readDataMapping fills them.
 */
package com.evmeren.fe.dbservice;

import com.evmeren.ami.cache.CoherenceStatement;
import com.evmeren.ami.cache.IStatement;
import com.evmeren.ami.database.datapursue.ATmnlMissingMark;
import com.evmeren.ami.database.datapursue.ATmnlMissingMarkId;
import com.evmeren.ami.database.map.basicdata.AStationTaskStat;
import com.evmeren.ami.database.map.basicdata.ATmnlFlowD;
import com.evmeren.ami.database.map.basicdata.BClearProtocol;
import com.evmeren.ami.database.map.basicdata.BEventDataDef;
import com.evmeren.ami.database.map.log.LDownCommMsgLog;
import com.evmeren.ami.database.map.log.LHisOnLineMsg;
import com.evmeren.ami.database.map.log.LUpCommMsgLog;
import com.evmeren.fe.commdefine.task.DataCode;
import com.evmeren.fe.commdefine.task.DbData;
import com.evmeren.fe.dbservice.define.DataMapping;
import com.tangosol.net.CacheFactory;
import com.tangosol.net.NamedCache;
import com.tangosol.util.Filter;
import com.tangosol.util.filter.EqualsFilter;
import com.tangosol.util.filter.OrFilter;

import java.nio.ByteBuffer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrontDBService {
	private static Logger log = LoggerFactory.getLogger(FrontDBService.class);
	/**
	 * Static and shared by every instance; its inited flag decides whether init or GUIinit does
	 * any work.
	 */
	private static DBConn dbconn = new DBConn();
	private static FrontDBService instance;

	/**
	 * Keyed by protocol_no from b_data_mapping; if a protocol_no appears twice, the last row read
	 * replaces the earlier one.
	 */
	public HashMap<String, DataMapping> gDataMappingsMap = new HashMap<String, DataMapping>();
	/**
	 * Holds one TableCache per table name, created on the first mapping row that names the table;
	 * the data group and curve flag come from that first row only.
	 */
	public HashMap<String, TableCache> gTableCacheMap = new HashMap<String, TableCache>();
	/**
	 * Keyed by item_no; saveTerminalData uses an entry's datan to pick the DATAn column for a
	 * code.
	 */
	public HashMap<String, BEventDataDef> gEventDataDef = new HashMap<String, BEventDataDef>();
	/**
	 * Event records that insert() skips are queued here and handed out by getEventData, which
	 * returns null when the queue is empty.
	 */
	public ConcurrentLinkedQueue<DbData> eventList = new ConcurrentLinkedQueue<DbData>();
	public ConcurrentLinkedQueue<String> gExecSQLs = new ConcurrentLinkedQueue<String>();
	public ConcurrentLinkedQueue<String> gFailedSQLs = new ConcurrentLinkedQueue<String>();
	public ConcurrentLinkedQueue<LDownCommMsgLog> gExecDownSQLs = new ConcurrentLinkedQueue<LDownCommMsgLog>();
	public ConcurrentLinkedQueue<LUpCommMsgLog> gExecUpSQLs = new ConcurrentLinkedQueue<LUpCommMsgLog>();
	public ConcurrentLinkedQueue<ATmnlFlowD> flowList = new ConcurrentLinkedQueue<ATmnlFlowD>();
	public ConcurrentLinkedQueue<AStationTaskStat> taskList = new ConcurrentLinkedQueue<AStationTaskStat>();
	public ConcurrentLinkedQueue<LHisOnLineMsg> gHisOnLineSQLs = new ConcurrentLinkedQueue<LHisOnLineMsg>();

	private MergeDBThread mergeThread;
	private ProcessSQLThread processSQLThread;
	private ProcessEventThread processEventThread;
	private ProcessStationTaskThread processStationTaskThread;
	private int sqlCount = 0;
    /**
     * Coherence cache named after the ATmnlMissingMark class and keyed by ATmnlMissingMarkId; each
     * save*Mark method reads an entry, changes it, and puts it back.
     */
    private NamedCache markCache;
	IStatement statement = CoherenceStatement.getSharedInstance();
	
	/**
	 * Creates the instance on the first call. The constructor is public, so other instances can
	 * still exist, and they share the static dbconn.
	 */
	public static FrontDBService getInstance(){
		if(instance == null){
			instance = new FrontDBService();
		}
		return instance;
	}
	
	public FrontDBService(){
		markCache = CacheFactory.getCache(ATmnlMissingMark.class.getName());
	}
	
	public int getSaveReportFlag(){
		return dbconn.getSaveReportFlag();
	}
	
	public void incSql(){
		sqlCount++;
	}
	
	public int getSqlCount(){
		return sqlCount;
	}
	
	/**
	 * Does the same setup as init up to the mapping load, but skips event definitions and starts
	 * no threads. A false result from readDataMapping does not make this method fail; it only
	 * skips the debug log.
	 */
	public boolean GUIinit(){
		if(!dbconn.getInited()){
			try {
				if(!dbconn.readXML()){
					log.error("FDB:readXML failed");
					return false;
				}
				if(!dbconn.createCon()){
					log.error("DB FDB:init create connection failed");
					return false;
				}
				if(this.readDataMapping()){
					log.debug("readDataMapping finish =======================");
				}								
				return true;
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			}	
		}
		return false;
	}
	
	/**
	 * Returns false without doing anything when dbconn already reports it is initialized. Only
	 * SQLException is caught here, so any other exception thrown during setup reaches the caller,
	 * and threads already started keep running. The result of readEventDataDef is ignored.
	 */
	public boolean init() {
		log.debug("FrontDBService create start");
		if(!dbconn.getInited()){
			try {
				if(!dbconn.readXML()){
					log.error("FDB:readXML failed");
					return false;
				}
				if(!dbconn.createCon()){
					log.error("DB FDB:init create connection failed");
					return false;
				}
				if(this.readDataMapping()){
					log.debug("readDataMapping finish =======================");
				}	
				this.readEventDataDef();
				mergeThread = new MergeDBThread();
				mergeThread.start();        
				ReadDataFileThread readThread = new ReadDataFileThread() ;
				readThread.start() ;
				processSQLThread = new ProcessSQLThread();
				processSQLThread.start() ;
				processEventThread = new ProcessEventThread();
				processEventThread.start();
				ProcessDownReportThread downThread = new ProcessDownReportThread();
				downThread.start();
				ProcessHisOnOffLineReportThread onOffLineThread = new ProcessHisOnOffLineReportThread();
				onOffLineThread.start();
				ProcessUpReportThread upThread = new ProcessUpReportThread();
				upThread.start();
				ProcessTmnlFlowThread flowThread = new ProcessTmnlFlowThread();
				flowThread.start();
				processStationTaskThread = new ProcessStationTaskThread();
				processStationTaskThread.start();
				return true;
			} catch (SQLException ex) {
				ex.printStackTrace();
				return false;
			}	
		}
		return false;		        
    }
	private HashMap<String, String> clearMap = new HashMap<String, String>();
	/**
	 * Replaces the whole map with the caller's map instead of merging into it, and keeps the
	 * caller's reference, so later changes the caller makes are seen here.
	 */
	public void appendClearMap(HashMap<String, String> clearMap){
		this.clearMap = clearMap;
	}
	
	/**
	 * Returns null for a subcode with no parent; each save*Mark method skips codes that get null.
	 */
	public String getParentClearMap(String subcode){
		return clearMap.get(subcode);
	}
	
	/**
	 * Every connection handed out has auto-commit off, so a writer must call commit or its changes
	 * are not saved.
	 */
	public Connection getConn() throws SQLException {  
		Connection conn = dbconn.getConnection();
		conn.setAutoCommit(false);
		return conn;  
	}
	
	public void freeConn(Connection conn) {
		try {
			dbconn.freeConnection(conn);
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Reads each b_data_mapping row into a DataMapping and resolves its column index through the
	 * table's TableCache. Errors on one row are caught inside the loop, so the remaining rows
	 * still load, and the mapping is stored even if its cache setup failed.
	 */
	private boolean readDataMapping() throws SQLException {
		Connection conn = null;
		Statement stmt = null;  
		ResultSet rs = null;  
		try {
			conn = getConn();  
			stmt = conn.createStatement();
			rs = stmt.executeQuery(
					"SELECT protocol_no, data_group ,table_name, column_name, time_point FROM b_data_mapping");  
			while (rs.next()) {
				String protocol_no = rs.getString(1);
				DataMapping data = new DataMapping();
				data.setData_group(rs.getShort(2));
				data.setTable_name(rs.getString(3));
				data.setColumn_name(rs.getString(4));
				data.setTime_point(rs.getString(5));
				data.setProtocol_no(protocol_no);
				try {
					TableCache cache = null;
					if(!gTableCacheMap.containsKey(data.getTable_name())){
						cache= new TableCache(data.getTable_name());
						cache.setDatagroup(data.getData_group());
						// Only the first row seen for a table decides whether it is a curve table;
						// a later row for the same table ending in F changes nothing.
						if(protocol_no.endsWith("F")){
							cache.setIscurve(true);
						}
						cache.initCache();
						gTableCacheMap.put(data.getTable_name(), cache);
					}else{
						cache = gTableCacheMap.get(data.getTable_name());
					}
					if(cache.isCurve()){
						data.setColumn_id(0);//曲线用时间点
					}else{
						log.debug("table name:"+data.getTable_name());
						data.setColumn_id(cache.getColno(data.getColumn_name()));
						// getColno is treated as returning 0 for an unknown column; the mapping is
						// still stored with column id 0.
						if(data.getColumn_id() == 0){
							log.error("FrontDBService:No column "+data.getColumn_name()+" in table"+data.getTable_name());
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}	
				gDataMappingsMap.put(protocol_no, data);				
			}
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}finally {
			if(rs != null){
				rs.close();
			}
			if(stmt != null){
				stmt.close();
			}
			if(conn != null){
				conn.close();
			}			
		}	
	}
	
	/**
	 * Loads b_event_data_def into gEventDataDef. datan is read as a short and later added to 6 to
	 * give a statement parameter index.
	 */
	private boolean readEventDataDef() throws SQLException {
		Connection conn = null;
		Statement stmt = null;  
		ResultSet rs = null;  
		try {
			conn = getConn();  
			stmt = conn.createStatement();
			rs = stmt.executeQuery(
					"SELECT EVENT_NO,PROT_ITEM_SN,item_no,datan FROM b_event_data_def");  
			while (rs.next()) {
				BEventDataDef data = new BEventDataDef();
				data.setEventNo(rs.getString(1));
				data.setProtItemSn(rs.getShort(2));
				data.setItemNo(rs.getString(3));
				data.setDatan(rs.getShort(4));
				gEventDataDef.put(data.getItemNo(), data);				
			}
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}finally {
			if(rs != null){
				rs.close();
			}
			if(stmt != null){
				stmt.close();
			}
			if(conn != null){
				conn.close();
			}			
		}	
	}
	
	/**
	 * Returns the event number of the first code, in list order, that has a definition. It returns
	 * the empty string when no code has one, and saveTerminalData then writes that empty string as
	 * EVENT_NO.
	 */
	public String getEventNo(List<DataCode> codes) {
		for(int i = 0;i < codes.size();i++){
			DataCode item=codes.get(i);
			BEventDataDef def = gEventDataDef.get(item.getName());
			if(def != null){
				return def.getEventNo();
			}
		}
		return "";	
	}
	
	public BEventDataDef getBEventDataDef(String item){
		return gEventDataDef.get(item);
	}
	
	/**
	 * Groups all codes of a batch into one ByteBuffer per row key, then writes each buffer once.
	 * Records that are null, that are events, or that have an id of 0 or less write no row and set
	 * no mark.
	 */
	public void insert(ArrayList<DbData> arrays) {
		boolean markflag = false;
		HashMap<String,ByteBuffer> dataCacheMap = new HashMap<String,ByteBuffer>();
		for(int i = 0; i < arrays.size(); i++){
			DbData dbData = arrays.get(i);
			if(dbData == null){
				continue ;
			}		
			if(dbData.getDataType() == 2){//事件
				eventList.offer(dbData);
				continue ;
			}
			long id = dbData.getDataId();
			if(id>0){
				ArrayList<DataCode> codes = dbData.getDataCodes();
				// Reset for each record, so marking runs at most once per DbData. It runs when the
				// first mapped code is reached, with that code's table deciding whether type 0
				// data is marked.
				markflag = false;
				for(int j = 0;j < codes.size(); j++){
					DataCode code = codes.get(j);
					DataMapping datamap = gDataMappingsMap.get(code.getName());
					if(datamap == null){
						continue;
					}
					String table_name = datamap.getTable_name();
					//打点：根据 dbdata的类型选择打哪种点
					if(!markflag){
						if(dbData.getDataType() == 0){
							if(table_name.equalsIgnoreCase("TMP_MP_READ") || table_name.equalsIgnoreCase("TMP_MP_CURVE")){
								//实时曲线忽略打点
								log.debug("实时曲线忽略打点..");
							}else{
								saveDataMark(dbData);
							}
						}else if(dbData.getDataType() == 1){//补采曲线					
							saveCurveDataMark(dbData);
						}else if(dbData.getDataType() == 3){//交采数据
							saveJCDataMark(dbData);
						}
						markflag = true;
					}
					int column_id = datamap.getColumn_id();
					TableCache cache = gTableCacheMap.get(table_name);
					if(cache == null){
						log.error(table_name+" cache is null!");
						continue;
					}
					// For example, table T, id 42 and a time of 5000 ms give the key "T:42:5".
					// Codes for the same table, id and second share one buffer, so they fill
					// different columns of one row, and records only milliseconds apart merge.
					String sKey = "";
					if(cache.hasDataType()){
						sKey = table_name+":"+String.valueOf(id)+":"+dbData.getTime().getTime()/1000+":"+dbData.getValueType();
					}else{
						sKey = table_name+":"+String.valueOf(id)+":"+dbData.getTime().getTime()/1000;
					}				
					ByteBuffer datacache = null;
					datacache = dataCacheMap.get(sKey);
					if(datacache == null){
						try{
							// A new buffer is sized to one record of the table; if allocation
							// throws, datacache stays null and is still passed to the save call
							// below.
							datacache = ByteBuffer.allocateDirect(cache.getRecordLength()); 
						}catch(Exception ex){
							ex.printStackTrace();
						}				
					}
					// Types 0 and 3 use saveData. Type 1 also passes the interval and value type
					// to saveCurveData. Any other type leaves the buffer untouched but still
					// stores it under its key.
					switch (dbData.getDataType()) {
					//实时数据
					case 0:
						cache.saveData(datacache, id, dbData.getTime(),column_id, dbData.getCT(),dbData.getPT(),dbData.isMark(),dbData.getAreaCode(), code.getValue());
						break;
					case 1:
						cache.saveCurveData(datacache, id, dbData.getTime(),column_id, dbData.getCT(),dbData.getPT(),dbData.isMark(),dbData.getAreaCode(), dbData.getInterval(),dbData.getValueType(),code.getValue());
						break;
					case 3:
						cache.saveData(datacache, id, dbData.getTime(),column_id, dbData.getCT(),dbData.getPT(),dbData.isMark(),dbData.getAreaCode(), code.getValue());
						break;
					default:
						break;
					}
					// Stored after every code so that the next code with the same key writes into
					// the same buffer.
					dataCacheMap.put(sKey, datacache);
				}			
			}
		}
		if(dataCacheMap.isEmpty()){
			return;
		}
		Iterator<String> iter = dataCacheMap.keySet().iterator();
		while(iter.hasNext()){    
            String key = iter.next();    
            // The table name is taken back from the first part of the key, which works only while
            // table names contain no colon.
            String temp[] = key.split(":");
            if(temp.length < 2){
            	continue;
            }
            String tname = temp[0];
                              
            TableCache cache = gTableCacheMap.get(tname);
            if(cache == null){
            	log.error(tname+" cache is null!");
            	continue;
            }
            // Called once per distinct key, so each row is written once with all of its merged
            // columns.
            cache.insertCache(dataCacheMap.get(key)); 
        } 
		dataCacheMap.clear();
		dataCacheMap = null;
	}
	
	/**
	 * For each code that has a parent clear code and is neither a Date nor -9999, updates the
	 * terminal-level mark with MpSn 0 for that day. Each qualifying code lowers the missing count
	 * by one, never below 0, and raises firstCollCnt by one, capped at applyCnt.
	 */
	private void saveJCDataMark(DbData data){
		Date valueTime = trunkDate(data.getTime());
		Short mpno = (short)data.getPn();
		try{
			ArrayList<DataCode> codes = data.getDataCodes();
			String clearCode = null;		
			for (DataCode dataValue : codes) {
				clearCode = this.getParentClearMap(dataValue.getName());
				if (clearCode == null) {
					continue;
				}
				if (dataValue.getValue() instanceof Date) {
					log.info(data.getTmnlAssetNo() + " "
							+ " 时间编码忽略打点 ！");
					continue;
				}
				if (dataValue.getValue() instanceof Double
						&& (Double) dataValue.getValue() == -9999) {
					log.info(data.getTmnlAssetNo() + " "
							+ " 数据为空，忽略打点 ！");
					continue;
				}
				ATmnlMissingMarkId markId = new ATmnlMissingMarkId();
				markId.setMpSn((short)0);
				markId.setStatDate(valueTime);
				markId.setTmnlAssetNo(data.getTmnlAssetNo());
				markId.setProtNoList(clearCode);
				ATmnlMissingMark mark = (ATmnlMissingMark) markCache.get(markId);
				if(mark == null){
					// A missing mark ends the whole method, so the codes after this one are not
					// marked.
					return ;
				}
				String markStr = mark.getDenizenMp();
				char markList[] = markStr.toCharArray();
				// Sets the character for this measurement point, counted from 1. For example, mpno
				// 3 turns "0000" into "0010"; a point number past the string's length leaves it
				// unchanged.
				if(mpno <= markList.length){
					markList[mpno -1] = '1';
				}				
				mark.setDenizenMp(String.valueOf(markList));
				short recallcnt = mark.getRecallCnt(); 
				short misscount = mark.getMissingCnt();
				if(recallcnt == 0){
					mark.setRecallCnt((short)1);
				}
				misscount = (short)(misscount -1);
				if(misscount >=0){
					mark.setMissingCnt(misscount);
				}else{
					mark.setMissingCnt((short)0);
				}
				Short firstCnt = mark.getFirstCollCnt(); 
				if(firstCnt != null){
					firstCnt = (short) (firstCnt +1);
					if(firstCnt >= mark.getApplyCnt()){
						mark.setFirstCollCnt(mark.getApplyCnt());
					}else{
						mark.setFirstCollCnt(firstCnt);
					}
				}else{
					firstCnt = 1;
					mark.setFirstCollCnt(firstCnt);
				}
				log.debug("1111111111 set jc mark :"+data.getTmnlAssetNo()+" clearCode:"+clearCode);
				markCache.put(markId, mark);
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Marks a single entry: the one keyed by measurement point, day and the clear code of the
	 * first usable code. If no code qualifies, nothing is marked.
	 */
	private void saveDataMark(DbData data){
		Date valueTime = trunkDate(data.getTime());
		Short mpno = (short)data.getPn();
		try{
			ArrayList<DataCode> codes = data.getDataCodes();
			String clearCode = null;		
			// only the first code with a usable value is marked
			boolean found = false;
			for (DataCode dataValue : codes) {
				clearCode = this.getParentClearMap(dataValue.getName());
				if (clearCode == null) {
					continue;
				}
				if (dataValue.getValue() instanceof Date) {
					log.info(data.getTmnlAssetNo() + " "
							+ " 时间编码忽略打点 ！");
					continue;
				}
				if (dataValue.getValue() instanceof Double
						&& (Double) dataValue.getValue() == -9999) {
					log.info(data.getTmnlAssetNo() + " "
							+ " 数据为空，忽略打点 ！");
					continue;
				}
				found = true;
				break;
			}
			if (!found) {
				return;
			}
			ATmnlMissingMarkId markId = new ATmnlMissingMarkId();
			markId.setMpSn(mpno);
			markId.setStatDate(valueTime);
			markId.setTmnlAssetNo(data.getTmnlAssetNo());
			markId.setProtNoList(clearCode);
			ATmnlMissingMark mark = (ATmnlMissingMark) markCache.get(markId);
			if(mark == null){
				return ;
			}
			// Overwrites the whole flag string with "1", whatever it held before.
			mark.setDenizenMp("1");
			Short misscount = mark.getMissingCnt(); 
			if(misscount != null){
				misscount = (short) (misscount -1);
				if(misscount >=0){
					mark.setMissingCnt(misscount);
				}else{
					mark.setMissingCnt((short)0);
				}
			}			
			short recallcnt = mark.getRecallCnt(); 
			if(recallcnt == 0){
				mark.setRecallCnt((short)1);
			}
			Short firstCnt = mark.getFirstCollCnt(); 
			if(firstCnt != null){
				firstCnt = (short) (firstCnt +1);
				// With applyCnt 5, a firstCollCnt of 3 becomes 4, while 4 or 5 becomes 5, so the
				// count never passes applyCnt.
				if(firstCnt >= mark.getApplyCnt()){
					mark.setFirstCollCnt(mark.getApplyCnt());
				}else{
					mark.setFirstCollCnt(firstCnt);
				}
			}else{
				firstCnt = 1;
				mark.setFirstCollCnt(firstCnt);
			}
			log.debug("1111111111 set normal mark :"+data.getTmnlAssetNo()+" clearCode:"+clearCode);
			markCache.put(markId, mark);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Converts the record's start time into a slot index within the day, then sets one character
	 * per returned value to '1', starting at that slot. An interval of 0 or -1 is treated as 900
	 * seconds.
	 */
	private void saveCurveDataMark(DbData data){
		Short mpno = (short)data.getPn();
		try{
			Date valueTime = data.getTime();
			int interval = data.getInterval();
			if(interval==0 || interval==-1){
				interval=15*60;
			}
			Calendar cal = Calendar.getInstance();
			cal.setTime(valueTime);
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int min = cal.get(Calendar.MINUTE);
			int beginIndex = 0;
			
			if(hour == 0 && min == 0){
				beginIndex = 0;
			}else{
				// Seconds are ignored. For example, 01:15 with a 900-second interval gives (3600 +
				// 900) / 900 + 1 = 6, while exactly midnight starts at slot 0.
				beginIndex = (hour*3600 + min*60)/interval+1;
			}
			int valueNum = 0;
			String clearCode = null;
			ArrayList<DataCode> codes = data.getDataCodes();
			for (DataCode dataValue : codes) {
				clearCode = this.getParentClearMap(dataValue.getName());
				if (clearCode == null) {
					continue;
				}
				ATmnlMissingMarkId markId = new ATmnlMissingMarkId();
				markId.setMpSn(mpno);
				markId.setStatDate(trunkDate(valueTime));
				markId.setTmnlAssetNo(data.getTmnlAssetNo());
				markId.setProtNoList(clearCode);
				ATmnlMissingMark mark = (ATmnlMissingMark) markCache.get(markId);
				if (mark == null) {
					return;
				}
				// Each value must be a double[]; anything else throws here, and the outer catch
				// then ends the method for all remaining codes.
				double[] valueList = (double[]) dataValue.getValue();
				valueNum = valueList.length;
				// 96 is the number of 900-second slots in a day, so at most a day's worth of slots
				// is filled, whatever the interval.
				if (valueNum > 96) {
					valueNum = 96;
				}
				Short misscount = mark.getMissingCnt();
				if (misscount != null) {
					misscount = (short) (misscount - 1);
					if (misscount >= 0) {
						mark.setMissingCnt(misscount);
					} else {
						mark.setMissingCnt((short) 0);
					}
				}
				String markStr = mark.getDenizenMp();
				char markchars[] = markStr.toCharArray();
				// A start slot past the string skips to the next code without putting this mark
				// back.
				if (beginIndex >= markchars.length) {
					continue;
				}

				// For example, beginIndex 6 with 4 values sets characters 6 through 9, and stops
				// early at the end of the string.
				for (int i = beginIndex; i < (beginIndex + valueNum) && i < markchars.length; i++) {
					markchars[i] = '1';
				}
				mark.setDenizenMp(String.valueOf(markchars));
				short recallcnt = mark.getRecallCnt();
				// On the first recall, firstCollCnt is set to the value count and then incremented
				// below. For example, 4 values with applyCnt 96 leave it at 5.
				if (recallcnt == 0) {
					mark.setFirstCollCnt((short)valueNum);
					mark.setRecallCnt((short) 1);
				}
				Short firstCnt = mark.getFirstCollCnt();
				if (firstCnt != null) {
					firstCnt = (short) (firstCnt + 1);
					if (firstCnt >= mark.getApplyCnt()) {
						mark.setFirstCollCnt(mark.getApplyCnt());
					} else {
						mark.setFirstCollCnt(firstCnt);
					}
				} else {
					firstCnt = (short) 1;
					mark.setFirstCollCnt(firstCnt);
				}
				markCache.put(markId, mark);
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Builds two candidate parent codes from the child code: for "12345678" they are "12345F" and
	 * "1234FF". It returns the protocol number of whichever matching BClearProtocol the key set
	 * yields first, or null if none match. The substring calls run outside the try, so a code
	 * shorter than five characters throws to the caller.
	 */
	private String getCodeByChildCode(String code){
		String parent5F = code.substring(0,5)+"F";
		String parent4FF = code.substring(0,4)+"FF";
		Filter filter1 = new EqualsFilter("getProtocolNo", parent5F);
		Filter filter2 = new EqualsFilter("getProtocolNo", parent4FF);
		Filter orfilter = new OrFilter(filter1,filter2);
		try{
			NamedCache bClearProtocolCache = CacheFactory.getCache(BClearProtocol.class.getName());	       
	        Set keySet = bClearProtocolCache.keySet(orfilter);
	        if(keySet == null){
				return null;
			}  
			Iterator iter  = keySet.iterator();
			if(!iter.hasNext()){
				return null;
			}
			BClearProtocol protocol = (BClearProtocol)bClearProtocolCache.get(iter.next());
			return protocol.getProtocolNo();
	 	}catch (Exception e) {
			e.printStackTrace();	
			return null;
		}
			
	}
	
	/**
	 * Midnight in the default time zone. The mark methods use it as the stat date, so all data
	 * from one day shares one mark entry.
	 */
	private Date trunkDate(Date valueTime){
		Calendar cal = Calendar.getInstance();
		cal.setTime(valueTime);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
	
	private Date trunkMillseDate(Date valueTime){
		Calendar cal = Calendar.getInstance();
		cal.setTime(valueTime);		
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
	
	/**
	 * Takes sixteen parameters: six fixed columns followed by DATA1 through DATA10, which are
	 * parameters 7 to 16.
	 */
	private static final String EVENT_SQL = "INSERT INTO E_TMNL_EVENT (TMNL_ASSET_NO,MP_SN,EVENT_NO,EVENT_TIME,IS_START,FROM_TYPE,"
			+ "DATA1,DATA2,DATA3,DATA4,DATA5,DATA6,DATA7,DATA8,DATA9,DATA10) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Writes one event row; each code's value goes to the DATAn column its definition names.
	 */
	public void saveTerminalData(DbData event) {
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = getConn();
			ps = conn.prepareStatement(EVENT_SQL);
			ps.setString(1, event.getTmnlAssetNo());
			ps.setInt(2, event.getPn());
			ps.setString(3, getEventNo(event.getDataCodes()));
			ps.setTimestamp(4, new Timestamp(event.getTime().getTime()));
			ps.setShort(5, event.getEventIsStart());
			ps.setInt(6, event.getEventFromType());
			// Every DATA column starts as NULL, so columns that no code fills are inserted as NULL
			// rather than left unbound.
			for (int n = 1; n <= 10; n++) {
				ps.setNull(6 + n, Types.VARCHAR);
			}
			for (DataCode code : event.getDataCodes()) {
				BEventDataDef def = getBEventDataDef(code.getName());
				if (def != null) {
					// A datan of n binds parameter 6 + n, so datan 3 fills DATA3. A datan outside
					// 1 to 10 makes setString throw, and the row is not committed.
					ps.setString(6 + def.getDatan(), String.valueOf(code.getValue()));
				}
			}
			ps.execute();
			// Needed because getConn turns auto-commit off.
			conn.commit();
		} catch (SQLException ex) {
			log.error("saveTerminalData Error:" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			// Runs in finally, so the connection is handed back whether the insert succeeded or
			// failed.
			freeConn(conn);
		}
	}
	
	/**
	 * Only queues the text; the method runs nothing itself. getExecSQL hands the queued strings
	 * out in FIFO order and returns null once the queue is empty.
	 */
	public void execSQL(String sql) {
		gExecSQLs.offer(sql);
	}
	
	public String getExecSQL(){
		return this.gExecSQLs.poll(); 
	}
	
	/**
	 * The put and get pairs from here on each wrap one ConcurrentLinkedQueue: put never blocks,
	 * and get returns null when the queue is empty.
	 */
	public void putExecDownSQL(LDownCommMsgLog downMsgLog) {
		this.gExecDownSQLs.offer(downMsgLog);
	}
	
	public LDownCommMsgLog getExecDownSQL(){
		return this.gExecDownSQLs.poll(); 
	}
	
	public void putHisOnOFFLineSQL(LHisOnLineMsg hisOnLineMsgLog){
		this.gHisOnLineSQLs.offer(hisOnLineMsgLog);
	}
	public LHisOnLineMsg getHisOnOffLineMsgLog(){
		return this.gHisOnLineSQLs.poll(); 
	}
	
	public void putTmnlFlowD(ATmnlFlowD flowd){
		this.flowList.offer(flowd);
	}
	public ATmnlFlowD getTmnlFlowD(){
		return this.flowList.poll(); 
	}
	
	/**
	 * Gives a snapshot only; another thread may add or take an element right after this returns.
	 */
	public boolean isFlowDEmpty(){
		return this.flowList.isEmpty();
	}
	public void putExecUpSQL(LUpCommMsgLog upMsgLog) {
		this.gExecUpSQLs.offer(upMsgLog);
	}
	public LUpCommMsgLog getExecUpSQL(){
		return this.gExecUpSQLs.poll(); 
	}
	
	public void putTaskSQL(AStationTaskStat taskStat){
		this.taskList.offer(taskStat); 
	}
	public AStationTaskStat getTaskSQL(){
		return this.taskList.poll(); 
	}
	
	
	public DbData getEventData(){
		return this.eventList.poll(); 
	}
	/**
	 * Checks the queue that putTaskSQL fills and getTaskSQL drains.
	 */
	public boolean isTaskListEmpty(){
		return this.taskList.isEmpty();
	}
	
	public boolean isEventDataEmpty(){
		return this.eventList.isEmpty();
	}
	
	public boolean isExecSQLEmpty(){
		return this.gExecSQLs.isEmpty(); 
	}
	
	public boolean isDownSQLEmpty(){
		return this.gExecDownSQLs.isEmpty();
	}
	
	public boolean isUPSQLEmpty(){
		return this.gExecUpSQLs.isEmpty();
	}
	
	public boolean isOnOffLineSQLEmpty(){
		return this.gHisOnLineSQLs.isEmpty();
	}
	
	
	
	/**
	 * Runs the service standalone. The result of init is ignored, so a failed setup just returns
	 * without any error.
	 */
	public static void main(String[] args) {
		FrontDBService dbservice = FrontDBService.getInstance();
		dbservice.init();
	}
}
