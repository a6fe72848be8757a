/*
 * Maps one database table onto a fixed-length byte record, fills such records in ByteBuffers, and
 * writes them through a staging insert followed by a merge into a history table. The constructor
 * reads the column metadata once and lays out the record: one presence byte per column, then each
 * column's value at a computed offset. initCache must run next, because it builds the TableInfo
 * that the save methods consult and the INSERT and MERGE texts that insertDataValue runs. Callers
 * fill a buffer with saveData or saveCurveData, may park buffers in the shared queue, and later
 * pass a list of them to insertDataValue, which also keeps the running counts that printResult
 * logs.
 */
package com.evmeren.fe.dbservice;

import com.evmeren.fe.dbservice.define.ColInfo;
import com.evmeren.fe.dbservice.define.TableInfo;

import java.nio.ByteBuffer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableCache {
	private FrontDBService fdb = FrontDBService.getInstance();
	/**
	 * Bytes in one record. It starts at the column count to hold the presence bytes, then grows by
	 * each column's size, so its final value is the buffer length one record needs.
	 */
	private int recordLength = 0;
	private String TableName;
	private String insertSQL = "";
	private String mergeSQL = "";
	private ArrayList<ColInfo> tableStruct = new ArrayList<ColInfo> ();
	private TableInfo tableInfo;
	private long totalSaveCount=0 ;
	private long totalInsertCount=0 ;
	private long totalMergeCount=0 ;
	/**
	 * Queue of filled record buffers shared between producing and consuming threads.
	 */
	private final ConcurrentLinkedQueue<ByteBuffer> dataCaches = new ConcurrentLinkedQueue<ByteBuffer>();  //上期内映象数据缓冲区
	private short datagroup;
	public ArrayList<ColInfo> getTableStruct() {
		return tableStruct;
	}


	private final static Logger log = LoggerFactory.getLogger(TableCache.class);

	private static final int KEEP_ALIVE = 30;
	/**
	 * Set only through setIscurve and read only by isCurve; the save methods choose the curve
	 * layout through tableInfo.isCurve instead.
	 */
	private boolean iscurve = false;

	public TableCache(String TableName) {
		super();
		recordLength  = 0;
		this.TableName = TableName;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			conn = fdb.getConn();
			stmt = conn.createStatement();
			// The always-false condition returns no rows but still yields the column metadata used
			// to build the layout.
			rs = stmt.executeQuery("SELECT * FROM " + TableName + " WHERE 1=0");
			ResultSetMetaData rsmeta = rs.getMetaData();
			// For example, columns NUMERIC(12,0), VARCHAR AREA_CODE and DATE start from 3 presence
			// bytes and get offsets 3, 11 and 13, for a record length of 21.
			recordLength = rsmeta.getColumnCount();

			for(int i = 1; i <= rsmeta.getColumnCount(); i++) {
				ColInfo col = new ColInfo();
				col.setColno(i);
				col.setCname(rsmeta.getColumnName(i));
				col.setColtype(rsmeta.getColumnTypeName(i));
				col.setWidth(rsmeta.getColumnDisplaySize(i));
				col.setPrecision(rsmeta.getPrecision(i));
				col.setScale(rsmeta.getScale(i));
				col.setSqltype(rsmeta.getColumnType(i));				    
				// 类型码：1字符串 2整型 3浮点 4时间 5长整型
				switch(col.getSqltype()) {
				case java.sql.Types.VARCHAR:
					col.setType(1);
					// Strings take at most 96 bytes, and longer values are cut when written.
					if(col.getWidth() > 96)
						col.setSize(96);
					else
						col.setSize(col.getWidth());
					// AREA_CODE always takes two bytes whatever its declared width, which matches
					// the two-character codes saveData enforces.
					if(col.getCname().equalsIgnoreCase("AREA_CODE"))
						col.setSize(2);
					break;
				case java.sql.Types.NUMERIC:
					// Any positive scale gives a double; otherwise precision above 8 digits needs
					// a long, and 8 or fewer fits an int.
					if(col.getScale() > 0) {
						col.setType(3);
						col.setSize(8);
					} else if(col.getPrecision()>8){
						col.setType(5);
						col.setSize(8);
					} else
					{
						col.setType(2);
						col.setSize(4);
					}
					break;
				case java.sql.Types.DATE:
				case java.sql.Types.TIME:
				case java.sql.Types.TIMESTAMP:
					col.setType(4);
					col.setSize(8);  // 日期类型转换为long型，用8字节
					break;
				default:
					// An unsupported type is only logged; the column still gets an offset, but its
					// type and size are not set here.
					log.error("未知数据类型:" + this.getTableName() + "." + col.getCname() + ":" + col.getSqltype());
				}
				col.setOffset(recordLength);
				recordLength += col.getSize();
				tableStruct.add(col);			    
			}


		} catch(SQLException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if(rs != null) rs.close();  
				if(stmt != null) stmt.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
		// If getConn failed there is no connection to close.
		if(conn == null) return;
		try {
			if(conn != null)
				conn.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}	
	}



	/**
	 * Takes per-table settings from DBConn.tableInfoMap, or falls back to a cache count of 10000
	 * and a save interval of 5, then builds the SQL texts that the save methods and
	 * insertDataValue depend on.
	 */
	public void initCache() {
		tableInfo = new TableInfo(this);
		if(DBConn.tableInfoMap.containsKey(this.TableName))
		{
			TableInfo mapinfo= DBConn.tableInfoMap.get(TableName);
			tableInfo.setCacheCount(mapinfo.getCacheCount());
			tableInfo.setSaveIntv(mapinfo.getSaveIntv());
			tableInfo.setTableName(mapinfo.getTableName());			
		}
		else
		{		
			tableInfo.setCacheCount(10000);
			tableInfo.setSaveIntv(5);
			tableInfo.setTableName(this.TableName);	
		}
		// Everything up to the first underscore is replaced by E_, so T_CURVE becomes E_CURVE; a
		// name without an underscore gets E_ put in front of the whole name.
		String hisTable ="E_" + TableName.substring(TableName.indexOf('_') + 1);

		String sqlI =  "INSERT INTO "+TableName+" \n(";
		String sqlV = "VALUES (";
		// Staging and history rows match on the first and third columns, plus the data type column
		// when there is one, so the table needs at least three columns.
		String msql = "MERGE INTO " + hisTable + " e \n" +
			"USING " + TableName + " t " +

			"ON (t." + tableStruct.get(0).getCname() + "=e." + tableStruct.get(0).getCname() + " AND t." + tableStruct.get(2).getCname() + "=e." + tableStruct.get(2).getCname();
		if(tableInfo.hasDataType()) {
			msql += " AND t." + tableStruct.get(tableInfo.getDatatypeColNo() - 1).getCname() + "=e." + tableStruct.get(tableInfo.getDatatypeColNo() - 1).getCname();
		}
		msql += ")\n";



		String msqlU = "WHEN MATCHED THEN UPDATE SET \n";		
		String msqlI = "\nWHEN NOT MATCHED THEN INSERT \n (";
		String msqlV = " VALUES(";
		// Rows the merge rejects go to the _LOG table, tagged with a time string, instead of
		// aborting the statement.
		String msqlL = " LOG ERRORS INTO " + hisTable + "_LOG(to_char(sysdate,'YYYYMMDDHH24MISS') || '01') REJECT LIMIT UNLIMITED\n";

		for(int i = 0; i < tableStruct.size(); i++) {
			String cname = tableStruct.get(i).getCname();

			sqlI = sqlI + cname + "," ;
			sqlV = sqlV + "?,";

			msqlI = msqlI + "e." + cname + ",";
			msqlV = msqlV + "t." + cname + ",";

			// Key columns are left out of the UPDATE because they sit in the ON clause; every
			// other column uses nvl, so a null in the staging row keeps the stored value.
			if(i == 0 || i == 2 || (tableInfo.hasDataType() && i == tableInfo.getDatatypeColNo() - 1)) continue;			
			msqlU += "e." + cname + "=nvl(t." + cname + ", e." + cname + "),";
		}
		// Each list was built with a trailing comma, which is cut before the pieces are joined.
		sqlI = sqlI.substring(0, sqlI.length() - 1);
		sqlV = sqlV.substring(0, sqlV.length() - 1);
		msqlI= msqlI.substring(0, msqlI.length() - 1);
		msqlV= msqlV.substring(0, msqlV.length() - 1);
		msqlU= msqlU.substring(0, msqlU.length() - 1);
		insertSQL= sqlI + ")\n " + sqlV + ")\n";
		mergeSQL = msql + msqlU + msqlI + ")\n" + msqlV + ")\n" + msqlL + "\n";
	}



	public short getDatagroup() {
		return datagroup;
	}


	public void setDatagroup(short datagroup) {
		this.datagroup = datagroup;
	}


	/**
	 * Writes a whole day of curve values into one record. The row time is the day's midnight,
	 * value must be a double[], and element i is placed by its own time, date plus i times
	 * interval seconds.
	 */
	public void saveCurveData(ByteBuffer cache, long dataID, Date date, 
			int colno
			, int CT, int PT, int Mark,  String areaCode, int interval, int valueType, Object value) {
		int pos = 0;	

		// Dropping milliseconds keeps the computed point times on whole seconds.
		date = truncateDate(date);
		double[] valueList = (double[])value; 
		long valueTime = 0;
		long DataTime = getDateDay(date.getTime());


		putValue(cache, pos, 1, dataID);
		putValue(cache, pos, 2, areaCode);
		putValue(cache, pos, 3, DataTime);	
		if(tableInfo.hasCT()) {
			putValue(cache, pos, tableInfo.getCTColNo(), CT);			
		}
		if(tableInfo.hasPT()) {
			putValue(cache, pos, tableInfo.getPTColNo(), PT);				
		}
		if(tableInfo.hasMark()) {
			putValue(cache, pos, tableInfo.getMarkColNo(), Mark);				
		}

		if(tableInfo.hasDataType()) {		
			putValue(cache, pos, tableInfo.getDatatypeColNo(), valueType);
		}

		for(int i = 0; i < valueList.length; i++) {
			valueTime = date.getTime() + i * interval * 1000;
			// Stops at the first point on or after the next midnight; with interval 900 from
			// 00:00, index 96 is 86400000 ms later and is skipped.
			if(valueTime - DataTime >= 86400000) break;
			putDataValueMap(cache, colno, interval, valueTime, valueType, valueList[i]);
		}	
		if(tableInfo.isRecTime()) {
			putValue(cache, pos, tableInfo.getRecTimeColNo(), System.currentTimeMillis());
		}
	}

	/**
	 * In curve tables the point time picks one of the data columns and colno is ignored; otherwise
	 * the value goes to colno and the time is not used.
	 */
	private void putDataValueMap(ByteBuffer cache, int colno, int interval, long valueTime, int valueType,	double value) {
		int pos = 0;
		if(tableInfo.isCurve()) {
			putValue(cache, pos, tableInfo.getDatapointflagColNo(), 1);
			putValue(cache, pos, tableInfo.getDatawholeflagColNo(), "");

			// Unlike saveData, slot 0 here is 00:00 and lands in data1.
			int nPoint = getInitPoint(valueTime);

			cache.put(pos + tableInfo.getDatawholeflagOffset() + nPoint, (byte)'1');   //数据整点标志位，须在前一语句之后设置
			putValue(cache, pos, tableInfo.getData1ColNo() + nPoint, value);
		}
		else {
			putValue(cache, pos, colno, value);
		}				
	}



	/**
	 * Gives the 15-minute slot of the day in local time, 0 to 95, ignoring seconds; 08:30 gives
	 * 30600 / 900 = 34.
	 */
	private int getInitPoint(long dataTime) {
		Calendar cal = Calendar.getInstance();		
		cal.setTimeInMillis(dataTime);
		int pos = cal.get(Calendar.HOUR_OF_DAY) * 3600 + cal.get(Calendar.MINUTE) * 60;
		pos = pos / 900 ;
		return pos;
	}

	/**
	 * Writes one value at its exact timestamp. The value's class must match the target column's
	 * type, because the Object overload of putValue casts it.
	 */
	public void saveData(ByteBuffer cache, long dataID, Date date, int colno, int CT,int PT, int Mark, String areaCode, Object value) {
		int pos = 0;		
		// A code of any other length, including an empty one, is logged and replaced by 01.
		if (areaCode.length() !=2)
		{
			log.error("TableCache::saveData不能识别的areaCode " + areaCode);
			areaCode ="01";
		}

		putValue(cache, pos, 1, dataID);
		putValue(cache, pos, 2, areaCode);
		putValue(cache, pos, 3, date.getTime());	
		if(tableInfo.hasCT()) {
			putValue(cache, pos, tableInfo.getCTColNo(), CT);			
		}
		if(tableInfo.hasPT()) {
			putValue(cache, pos, tableInfo.getPTColNo(), PT);				
		}
		if(tableInfo.hasMark()) {
			putValue(cache, pos, tableInfo.getMarkColNo(), Mark);				
		}

		if(tableInfo.isCurve()) {
			putValue(cache, pos, tableInfo.getDatapointflagColNo(), 1);
			putValue(cache, pos, tableInfo.getDatawholeflagColNo(), "");

			// The slot is shifted by one relative to saveCurveData, so a 00:15 timestamp lands in
			// data1, and midnight, the day's 24:00 point, in data96.
			int nPoint =date.getHours() * 4 + date.getMinutes() / 15;    
			if (nPoint == 0) nPoint = 96;

			// At 08:30 nPoint is 34, so the flag byte at index 33 and the column data34 are
			// written.
			cache.put(pos + tableInfo.getDatawholeflagOffset() + nPoint - 1, (byte)'1');   //数据整点标志位，须在前一语句之后设置
			putValue(cache, pos, tableInfo.getData1ColNo() + nPoint - 1, value);
		}
		else {
			putValue(cache, pos, colno, value);
		}		

		if(tableInfo.isRecTime()) {
			putValue(cache, pos, tableInfo.getRecTimeColNo(), System.currentTimeMillis());
		}
	}

	/**
	 * Case-insensitive lookup of the 1-based column number; 0 means no column has that name.
	 */
	public int getColno(String ColName) {
		for (int i=0; i<tableStruct.size();i++)
		{ 
			if (ColName.compareToIgnoreCase(tableStruct.get(i).getCname())==0)
			{
				return tableStruct.get(i).getColno();		  
			}		
		}
		return 0;		
	}

	/**
	 * colno is 1-based, so 0 or a number above the column count throws IndexOutOfBoundsException.
	 */
	public ColInfo getColInfo(int colno) {
		return tableStruct.get(colno - 1);
	}
	
	// 获得表的名称
	public String getTableName() {
		return this.TableName;
	}
	
	public boolean isCurve() {
		return iscurve;
	}


	public void setIscurve(boolean iscurve) {
		this.iscurve = iscurve;
	}
	// 获得曲线表中data1字段的colno
	public int getData1ColNo() {
		// This only holds when data1 to data96 are the last 96 columns; with 100 columns, data1 is
		// 5 and data96 is 100.
		return (tableStruct.size() - 95);
	}

	/**
	 * Every overload first sets the column's presence byte, which insertDataValue reads to choose
	 * between the stored value and NULL. Java picks the overload by the argument's static type;
	 * this one converts by the column's type code, and a failed cast is logged with the presence
	 * byte already set.
	 */
	private void putValue(ByteBuffer cache, int pos, int colno, Object value) {
		ColInfo col = getColInfo(colno);
		cache.put(pos + colno - 1, (byte)1);		
		try{
			switch(col.getType()) {
			case 1:
				// getBytes uses the platform default charset, and bytes past the column size are
				// dropped.
				byte[] sbytes = ((String)value).getBytes();
				for(int i = 0; i < sbytes.length && i < col.getSize(); i++)
					cache.put(pos + col.getOffset() + i, sbytes[i]);
				break;
			case 2:					
				cache.putInt(pos + col.getOffset(), (Integer)value);
				break;
			case 3:					
				cache.putDouble(pos + col.getOffset(), (Double)value);
				break;
			case 4:
				cache.putLong(pos + col.getOffset(), ((Date)value).getTime());
				break;
			case 5:					
				cache.putLong(pos + col.getOffset(), (Long)value);
				break;
			default:
				log.error("TableCache.java: UNKNOWN ColInfo.getType:" + col.getType());
				break;
			}
		}catch(Exception e){
			log.error("putValue in TableCache Error #1,col type:" + col.getType() + "pos:" + pos + "offset:" + col.getOffset(), e);
		}
	}

	/**
	 * Only double columns are written; for any other type only the presence byte is set.
	 */
	private void putValue(ByteBuffer cache, int pos, int colno, double value) {
		ColInfo col = getColInfo(colno);
		cache.put(pos + colno - 1, (byte)1);
		switch(col.getType()) {
		case 3:					
			cache.putDouble(pos + col.getOffset(), value);
			break;
		default:
			log.error("TableCache.java: UNKNOWN ColInfo.getType:" + col.getType());
			break;
		}
	}

	private void putValue(ByteBuffer cache, int pos, int colno, int value) {
		ColInfo col = getColInfo(colno);
		cache.put(pos + colno - 1, (byte)1);
		switch(col.getType()) {					
		case 2:					
			cache.putInt(pos + col.getOffset(), value);
			break;
		case 5:					
			// An int written to a long column is widened to eight bytes.
			cache.putLong(pos + col.getOffset(), value);
			break;
		default:
			log.error("TableCache.java: UNKNOWN ColInfo.getType:" + col.getType());
			break;
		}
	}

	private void putValue(ByteBuffer cache, int pos, int colno, long value) {
		ColInfo col = getColInfo(colno);
		cache.put(pos + colno - 1, (byte)1);
		switch(col.getType()) {					
		case 4:
		case 5:						
			cache.putLong(pos + col.getOffset(), value);
			break;
		default:
			log.error("TableCache.java: UNKNOWN ColInfo.getType:" + col.getType());
			break;
		}
	}

	private void putValue(ByteBuffer cache, int pos, int colno, String value) {
		ColInfo col = getColInfo(colno);
		cache.put(pos + colno - 1, (byte)1);
		// An empty string marks the column present without writing any bytes, so the field keeps
		// its earlier buffer contents.
		if(value.length() == 0) return;
		switch(col.getType()) {
		case 1:
			byte[] valuebyte = value.getBytes();
			for(int i = 0; i < valuebyte.length && i < col.getSize(); i++)
				cache.put(pos + col.getOffset() + i, valuebyte[i]);
			break;
		default:
			log.error("TableCache.java: UNKNOWN ColInfo.getType:" + col.getType());
			break;
		}
	}

	private void putValue(ByteBuffer cache, int pos, int colno, Date value) {
		ColInfo col = getColInfo(colno);
		cache.put(pos + colno - 1, (byte)1);
		switch(col.getType()) {
		case 4:
			cache.putLong(pos + col.getOffset(), value.getTime());
			break;
		default:
			log.error("TableCache.java: UNKNOWN ColInfo.getType:" + col.getType());
			break;
		}
	}	

	/**
	 * 打印保存数据结果
	 */
	private boolean printed = false;
	/**
	 * Logs the counts on every call while some saved rows are still unmerged. Once every saved row
	 * is merged, it logs only one more time, since printed is never reset.
	 */
	public void printResult(){
		if(totalMergeCount==totalSaveCount)
		{
			if(printed)
			{
				return;
			}
			printed = true;
		}

		if(totalSaveCount > 0) {
			log.info(this.TableName + " save:" +totalSaveCount + ", insert:"+totalInsertCount + ", merge:" + totalMergeCount);
		}	
	}

	/**
	 * 逐条插入缓存数据，再合并到历史表中
	 */
	@SuppressWarnings("finally")
	public int insertDataValue( List<ByteBuffer> dataCache) {
		// Returns the number of rows inserted, or -1 on failure. Rows are inserted one at a time,
		// then the staging table is merged and committed on the same connection.
		Connection conn = null;
		PreparedStatement ps = null;
		int count=0;
		try {
			conn = fdb.getConn();	
		} catch(SQLException ex) {
			ex.printStackTrace();
			return -1;
		}
		log.info(this.TableName + " dataCache size:" + dataCache.size());
		// Counted before inserting, so after a failure totalSaveCount stays ahead of the insert
		// and merge totals.
		totalSaveCount += dataCache.size();
		long s_time = System.currentTimeMillis();
		for(ByteBuffer cache:dataCache){
			int pos = 0;
			try {
				ps = null;
				ps = conn.prepareStatement(insertSQL);
				
				for(int iCol =1; iCol<= tableStruct.size(); iCol++){
					// A zero presence byte sends NULL with the column's own SQL type, whatever
					// bytes the field holds.
					byte bOk= cache.get(pos+iCol-1);
					ColInfo col = getColInfo(iCol);
					if(bOk == 0)
						ps.setNull(iCol, col.getSqltype());
					else
					switch(col.getType())
					{
					case 1:
						byte[] bytes = new byte[col.getSize()];
						for (int iBytes = 0;iBytes< col.getSize();iBytes++) bytes[iBytes] 
						                                                          = cache.get(pos+col.getOffset()+iBytes) ;
						// The full fixed width is read, so a shorter stored string is followed by
						// whatever bytes remain in the field.
						ps.setString(iCol, new String(bytes));
						break;
					case 2:				
						int iv = cache.getInt(pos + col.getOffset());
						// -9999 is read as no data and stored as NULL for int, double and long
						// columns; timestamps have no such marker.
						if(iv!=-9999) ps.setInt(iCol, iv);							
						else  ps.setNull(iCol, java.sql.Types.INTEGER);
						break;
					case 3:					
						double dv = cache.getDouble(pos + col.getOffset());
						if(dv!=-9999.0) ps.setDouble(iCol, dv);
						else  ps.setNull(iCol, java.sql.Types.DOUBLE);
						break;
					case 4:
						long lT = cache.getLong(pos + col.getOffset());
						ps.setTimestamp(iCol, new Timestamp(lT));
						break;
					case 5:					
						lT = cache.getLong(pos + col.getOffset());
						if(lT!=-9999L) ps.setLong(iCol, lT);
						else  ps.setNull(iCol, java.sql.Types.NUMERIC);
						break;
					}
					
				}
				ps.execute();	
			}catch(SQLException ex) {
				log.error("saveDB 插入失败\n" + insertSQL);
				ex.printStackTrace();
				// Any failed row ends the whole call with -1 before the merge and commit. Rows
				// counted so far are not reported; closing the connection rolls them back.
				fdb.freeConn(conn);
				return -1;
			} finally {
				try {					
					if(ps != null) ps.close();						
				} catch (SQLException ex) {
					ex.printStackTrace();
					// A return inside finally replaces any return or exception from the try block,
					// which is why the method suppresses the finally warning.
					return -1;
				}
			}	
			// clear only resets the buffer's position and limit; the record bytes stay in place.
			cache.clear();
			cache=null;
			count++;
		}
		totalInsertCount += count;
		// Emptying the caller's list means the same buffers cannot be sent twice through it.
		dataCache.clear();
		dataCache=null;
		long e_time = System.currentTimeMillis();
		log.debug(this.TableName + " insert time:" + (e_time-s_time));

		try{
			// The merge reads the whole staging table, not only the rows this call inserted.
			ps = conn.prepareStatement(mergeSQL);
			ps.execute();	
		}catch(SQLException ex) {
			ex.printStackTrace(); 
			System.out.println( "mergeSQL:" + mergeSQL);
			log.error( "mergeSQL:" + mergeSQL);
			fdb.freeConn(conn);
			return -1;
		} finally {
			try {					
				ps.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
				return -1;
			}
		}

		totalMergeCount += count;
		long m_time = System.currentTimeMillis();
		log.info(this.TableName + " merge time(ms):" + (m_time-e_time));

		try {
			if(conn != null) {
				// The commit makes the inserts and the merge durable together.
				conn.commit();
				conn.close();
				conn=null;
			}
		} catch (SQLException ex) {
			log.error("conn close 失败\n" + insertSQL);
			ex.printStackTrace();
			return -1;
		} finally {
			try {
				// The second close covers a commit that threw before conn was set to null.
				if(conn != null) conn.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
				return -1;
			}
		}	
		return count;
	}

	/**
	 * Midnight at the start of the given instant's day, in the default time zone.
	 */
	private long getDateDay(long dataTime){
		Calendar cal = Calendar.getInstance();		
		cal.setTimeInMillis(dataTime);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	private Date truncateDate(Date dataTime){
		Calendar cal = Calendar.getInstance();		
		cal.setTime(dataTime);
		cal.set(Calendar.MILLISECOND, 0);

		return cal.getTime();
	}
	/**
	 * Call this only as a last step: getColInfo and every method that uses the column layout fail
	 * once tableStruct is null.
	 */
	public void clear() {
		tableStruct = null;
		dataCaches.clear();
		System.gc();
	}
	public int getRecordLength() {
		return recordLength;
	}
	public void insertCache(ByteBuffer dataBuffer) {
		dataCaches.offer(dataBuffer);  //线程安全内部自动同步	
	}
	public ByteBuffer getCache() {
		// Removes and returns the oldest buffer, or null when the queue is empty.
		return dataCaches.poll();
	}
	public boolean isCacheEmpty() {
		return dataCaches.isEmpty();
	}
	public boolean hasDataType()
	{
		// Needs initCache to have run, since tableInfo is created there.
		return tableInfo.hasDataType();
	}
}
