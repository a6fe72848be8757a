/*
 * Shows rows as a Swing table in which each row is a ByteBuffer and each ColInfo gives a column's
 * name, type code, byte offset and size. Cells are decoded from the buffers on every request
 * rather than stored. Reads use absolute positions, so a buffer's position is never moved. A
 * type-5 value in column 0 is looked up through the shared IStatement to show a readable
 * identifier.
 */
package com.evmeren.fe.dbservice.GUI;

import com.evmeren.ami.cache.CoherenceStatement;
import com.evmeren.ami.cache.IStatement;
import com.evmeren.ami.database.map.measurepoint.EDataMp;
import com.evmeren.fe.dbservice.define.ColInfo;

import java.nio.ByteBuffer;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class DataTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;
    private List<ColInfo> cols;
    private List<ByteBuffer> dataList;
    private IStatement statement;

    /**
     * The no-argument model has no columns and no rows and serves as the empty table.
     */
    public DataTableModel() {
	cols = new ArrayList<ColInfo>();
	dataList = new ArrayList<ByteBuffer>();
	statement = CoherenceStatement.getSharedInstance();
    }

    public DataTableModel(List<ColInfo> cols) {
	this.cols = cols;
	statement = CoherenceStatement.getSharedInstance();
    }

    public DataTableModel(List<ColInfo> cols, List<ByteBuffer> dataValue) {
	this.cols = cols;
	this.dataList = dataValue;
	statement = CoherenceStatement.getSharedInstance();
    }

    public List<ByteBuffer> getDataList() {
	return dataList;
    }

    public void setDataList(List<ByteBuffer> dataList) {
	this.dataList = dataList;
    }

    public String getColumnName(int column) {
	return cols.get(column).getCname();
    }

    public int getColumnCount() {
	return cols.size();
    }

    public int getRowCount() {
	return dataList.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

	ByteBuffer dataByte = dataList.get(rowIndex);
	ColInfo col = cols.get(columnIndex);
	int pos = 0;
	// Type 1 reads size bytes as a String in the platform default charset, 2 a 4-byte int, 3 an
	// 8-byte double, 4 a long of milliseconds as java.sql.Date, and 5 a long; any other code gives
	// null. Multi-byte values follow the buffer's byte order, so a type-2 column at offset 8 reads
	// bytes 8 to 11.
	switch (col.getType()) {
	case 1: // 字符串
	    byte bytes[] = new byte[col.getSize()];
	    for (int iBytes = 0; iBytes < col.getSize(); iBytes++) {
		bytes[iBytes] = dataByte.get(pos + col.getOffset() + iBytes);
	    }
	    return new String(bytes);
	case 2: // 整数
	    return dataByte.getInt(pos + col.getOffset());

	case 3: // 浮点数
	    return dataByte.getDouble(pos + col.getOffset());
	case 4: // 日期
	    return new Date(dataByte.getLong(pos + col.getOffset()));
	case 5: // 长整数，第一列为测量点标识
	    long v1 = dataByte.getLong(pos + col.getOffset());
	    // Only column 0 is shown as "assetNo:sn". A missing entry or a failed lookup falls back to
	    // the raw number.
	    if (columnIndex == 0) {
		StringBuffer str = new StringBuffer();
		try {
		    EDataMp datamp = (EDataMp) statement.getValueByKey(EDataMp.class, v1);
		    if (datamp == null) {
			return v1;
		    }
		    str.append(datamp.getMpId().getTmnlAssetNo());
		    str.append(":");
		    str.append(datamp.getMpId().getMpSn());

		    return str.toString();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	    }
	    return v1;

	}
	return null;
    }
}
