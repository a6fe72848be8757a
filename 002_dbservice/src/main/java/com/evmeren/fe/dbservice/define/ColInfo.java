/*
 * Column description bean with a getter and setter for each field; nothing is checked on set. The
 * database fields come from metadata, while type, size and offset place the column in a record:
 * its bytes run from offset to offset + size.
 */
package com.evmeren.fe.dbservice.define;

/**
 * 表的一列：数据库中的描述，以及它在 TableCache 定长记录中的类型、长度和偏移
 */
public class ColInfo {

	private int colno;//列号，从1开始
	private String cname;//列名
	private String coltype;//数据库类型名
	private int width;//显示宽度
	private int precision;//精度
	private int scale;//小数位
	private int sqltype;//java.sql.Types 类型
	private int type;//类型码：1字符串 2整型 3浮点 4时间 5长整型
	private int size;//在记录中占的字节数
	/**
	 * The tests read a column with getLong(offset) or getDouble(offset) on a record buffer, so
	 * this is a byte index from the start of the record.
	 */
	private int offset;//在记录中的偏移

	public int getColno() {
		return colno;
	}

	public void setColno(int colno) {
		this.colno = colno;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getColtype() {
		return coltype;
	}

	public void setColtype(String coltype) {
		this.coltype = coltype;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getSqltype() {
		return sqltype;
	}

	public void setSqltype(int sqltype) {
		this.sqltype = sqltype;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
