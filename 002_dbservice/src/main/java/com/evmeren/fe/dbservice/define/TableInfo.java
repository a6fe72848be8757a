/*
 * Derives one table's column layout from a TableCache. The constructor looks up the column numbers
 * of optional columns (CT, PT, MARK, a data-type column and REC_TIME) and records presence flags
 * and offsets. For curve tables it also resolves the whole-data flag, the point flag and the first
 * data column. tableName, cacheCount and SaveIntv are filled only by their setters. A null cache
 * leaves every field at its Java default: false, 0 or null.
 */
package com.evmeren.fe.dbservice.define;

import com.evmeren.fe.dbservice.TableCache;

public class TableInfo {
	private String tableName;//表名
	private int cacheCount;//缓存的个数
	private float SaveIntv;//表的缓存的存盘时间
	
	private boolean Mark;//是否存在成功标志MARK这一列
	private int MarkOffset;//MARK和基础偏移字段name的偏移
	private int MarkColNo;//MARK列在字段中的索引
	
	private boolean CT;//是否存在记录电流变比的CT这一列
	private int CTOffset;//CT列偏移
	private int CTColNo;//CT列索引
	
	private boolean PT;//是否存在记录电压变比的PT这一列
	private int PTOffset;//PT列偏移
	private int PTColNo;//PT列索引
	
	private boolean Curve;//此表是否含有曲线字段	
	private int DatawholeflagColNo;
	private int DatawholeflagOffset;//DATA_WHOLE_FLAG和基础偏移字段name的偏移
	private int DatapointflagColNo;
	private int DatapointflagOffset;//判断时间点的标志和基础偏移字段name的偏移
	private int Data1ColNo;
	private int Data1Offset;//第一个数据字段和基础偏移字段name的偏移
	
	private boolean isRecTime;//此表是否含有时间点字段
	private int recTimeColNo;//时间点字段的序号
	
	private boolean DataType;//是否存在数据类型字段DATA_TYPE
	private int DatatypeColNo;//DataType字段号，可能是PHASE_FLAG或PHASE_SIGN
	
	
	
	public TableInfo(TableCache cache){
		if(cache == null)
			return;
		CTColNo = cache.getColno("CT");
		// A column counts as present only if its number is nonzero and at most 8. For example, CT
		// at column 12 leaves CT false and CTOffset 0, but CTColNo still holds 12.
		if(CTColNo != 0 && CTColNo <= 8){
			CTOffset = cache.getColInfo(CTColNo).getOffset();
			CT = true;
		}
		else
			CT = false;
		
		PTColNo = cache.getColno("PT");    
		if(PTColNo != 0 && PTColNo <= 8){
			PTOffset = cache.getColInfo(PTColNo).getOffset();
			PT = true;
		}else
			PT = false;
		
		MarkColNo = cache.getColno("MARK");
		if(MarkColNo != 0 && MarkColNo <= 8){
			MarkOffset = cache.getColInfo(MarkColNo).getOffset();
			Mark = true;
		}
		else
			Mark = false;
		
		// Tries DATA_TYPE, then PHASE_FLAG, then PHASE_SIGN, and the first one in range 1–8 wins.
		// If none is in range, DatatypeColNo keeps the PHASE_SIGN lookup result. No offset is
		// recorded for this column.
		DatatypeColNo = cache.getColno("DATA_TYPE");
		if(DatatypeColNo != 0 && DatatypeColNo <= 8){
			DataType = true;
		}else{
			DatatypeColNo = cache.getColno("PHASE_FLAG");
			if(DatatypeColNo != 0 && DatatypeColNo <= 8){
				DataType = true;
			}else{
				DatatypeColNo = cache.getColno("PHASE_SIGN");
				if(DatatypeColNo != 0 && DatatypeColNo <= 8){
					DataType = true;
				}else{
					DataType = false;
				}
			}
		}
		
		recTimeColNo = cache.getColno("REC_TIME");
		// Unlike the columns above, REC_TIME has no upper bound: any positive number counts.
		// Otherwise isRecTime stays false.
		if(recTimeColNo > 0)
			isRecTime = true;
		
		Curve = cache.isCurve();  
        // The curve branch reads the column info of both flag columns and the data column without
        // the 1–8 range check used above.
        if(this.isCurve()) {  
        	DatawholeflagColNo = cache.getColno("DATA_WHOLE_FLAG");
        	DatawholeflagOffset = cache.getColInfo(DatawholeflagColNo).getOffset();
        	
        	DatapointflagColNo = cache.getColno("DATA_POINT_FLAG");
        	DatapointflagOffset = cache.getColInfo(DatapointflagColNo).getOffset();
        	
        	// When REC_TIME exists, the first data column is taken one before the cache's value.
        	// For example, a cache value of 10 gives Data1ColNo 9, and the offset is read from
        	// column 9.
        	if(isRecTime)
        		Data1ColNo = cache.getData1ColNo() - 1;
        	else
        		Data1ColNo = cache.getData1ColNo();
        	Data1Offset = cache.getColInfo(Data1ColNo).getOffset();
        	
        }  	
	}
	
	public int getRecTimeColNo() {
		return recTimeColNo;
	}

	/**
	 * Setters overwrite constructor results one field at a time. Changing a column number does not
	 * update its flag or offset.
	 */
	public void setRecTimeColNo(int recTimeColNo) {
		this.recTimeColNo = recTimeColNo;
	}

	public boolean isRecTime() {
		return isRecTime;
	}

	public void setRecTime(boolean isRecTime) {
		this.isRecTime = isRecTime;
	}

	public boolean hasMark() {
		return Mark;
	}

	public void setMark(boolean mark) {
		Mark = mark;
	}

	public int getMarkOffset() {
		return MarkOffset;
	}

	public void setMarkOffset(int markOffset) {
		MarkOffset = markOffset;
	}

	public int getMarkColNo() {
		return MarkColNo;
	}

	public void setMarkColNo(int markColNo) {
		MarkColNo = markColNo;
	}

	public int getCTOffset() {
		return CTOffset;
	}

	public void setCTOffset(int cTOffset) {
		CTOffset = cTOffset;
	}

	public int getCTColNo() {
		return CTColNo;
	}

	public void setCTColNo(int cTColNo) {
		CTColNo = cTColNo;
	}

	public int getPTOffset() {
		return PTOffset;
	}

	public void setPTOffset(int pTOffset) {
		PTOffset = pTOffset;
	}

	public int getPTColNo() {
		return PTColNo;
	}

	public void setPTColNo(int pTColNo) {
		PTColNo = pTColNo;
	}

	public int getDatawholeflagOffset() {
		return DatawholeflagOffset;
	}

	public void setDatawholeflagOffset(int datawholeflagOffset) {
		DatawholeflagOffset = datawholeflagOffset;
	}

	public int getDatawholeflagColNo() {
		return DatawholeflagColNo;
	}

	public void setDatawholeflagColNo(int datawholeflagColNo) {
		DatawholeflagColNo = datawholeflagColNo;
	}

	public int getDatapointflagOffset() {
		return DatapointflagOffset;
	}

	public void setDatapointflagOffset(int datapointflagOffset) {
		DatapointflagOffset = datapointflagOffset;
	}

	public int getDatapointflagColNo() {
		return DatapointflagColNo;
	}

	public void setDatapointflagColNo(int datapointflagColNo) {
		DatapointflagColNo = datapointflagColNo;
	}

	public int getData1ColNo() {
		return Data1ColNo;
	}

	public void setData1ColNo(int data1ColNo) {
		Data1ColNo = data1ColNo;
	}

	public int getData1Offset() {
		return Data1Offset;
	}

	public void setData1Offset(int data1Offset) {
		Data1Offset = data1Offset;
	}

	public boolean hasDataType() {
		return DataType;
	}

	public void setDataType(boolean dataType) {
		DataType = dataType;
	}

	public int getDatatypeColNo() {
		return DatatypeColNo;
	}

	public void setDatatypeColNo(int dataTypeColNo) {
		DatatypeColNo = dataTypeColNo;
	}

	/**
	 * Never set by the constructor; it stays null until setTableName is called.
	 */
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public int getCacheCount() {
		return cacheCount;
	}
	public void setCacheCount(int cacheCount) {
		this.cacheCount = cacheCount;
	}
	public boolean hasCT() {
		return CT;
	}
	public void setCT(boolean CT) {
		this.CT = CT;
	}
	public boolean hasPT() {
		return PT;
	}
	public void setPT(boolean PT) {
		this.PT = PT;
	}
	public boolean isCurve() {
		return Curve;
	}
	/**
	 * Setting the curve flag does not compute the flag or data offsets, which remain as the
	 * constructor left them.
	 */
	public void setCurve(boolean Curve) {
		this.Curve = Curve;
	}
	public float getSaveIntv() {
		return SaveIntv;
	}
	public void setSaveIntv(float SaveIntv) {
		this.SaveIntv = SaveIntv;
	}	
}
