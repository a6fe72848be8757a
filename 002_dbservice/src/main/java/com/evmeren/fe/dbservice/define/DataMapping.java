package com.evmeren.fe.dbservice.define;

/**
 * Maps one protocol data item in a data group to a table column and a sampling point.
 */
public class DataMapping {

    // 规约编号
    private String protocol_no;
    // 数据组
	private short data_group;
    // 表名
    private String table_name;
    // 字段名
    private String column_name;
    // 字段ID
    private int column_id;
    // 抽样点
    private int time_point;

    /**
     * @return the data_group
     */
    public short getData_group() {
        return data_group;
    }

    /**
     * @param data_group the data_group to set
     */
    public void setData_group(short data_group) {
        this.data_group = data_group;
    }
    /**
     * @return the protocol_no
     */
    public String getProtocol_no() {
        return protocol_no;
    }

    /**
     * @param protocol_no the protocol_no to set
     */
    public void setProtocol_no(String protocol_no) {
        this.protocol_no = protocol_no;
    }

    /**
     * @return the table_name
     */
    public String getTable_name() {
        return table_name;
    }

    /**
     * @param table_name the table_name to set
     */
    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    /**
     * @return the column_name
     */
    public String getColumn_name() {
        return column_name;
    }

    /**
     * @param column_name the column_name to set
     */
    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    /**
     * @return the column_id
     */
    public int getColumn_id() {
        return column_id;
    }

    /**
     * @param column_id the column_id to set
     */
    public void setColumn_id(int column_id) {
        this.column_id = column_id;
    }

    /**
     * @return the time_point
     */
    public int getTime_point() {
        return time_point;
    }

    /**
     * @param time_point the time_point to set
     */
    public void setTime_point(int time_point) {
        this.time_point = time_point;
    }

    
    /**
     * Accepts "00" → 0, "01" → 1 and "10" → 10. Any other code, including null, also gives 10,
     * because equals is called on the literal.
     */
    public void setTime_point(String time_point) {
        if("10".equals(time_point)) {
            this.time_point = 10;
        }
        else if("00".equals(time_point)) {
            this.time_point = 0;
        }
        else if("01".equals(time_point)) {
            this.time_point = 1;
        }
        else {
            // Unknown codes are treated the same as "10".
            this.time_point = 10;
        }
    }
}
