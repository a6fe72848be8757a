package com.evmeren.fe.dbservice;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 文件操作类 */
public class WriteDataFile {

    private static Logger log = LoggerFactory.getLogger(WriteDataFile.class);

    /**
     * 数据对象输出到文件方法
     * 
     * @param tablename
     *            表名
     * @param dataCache
     *            数据缓冲区
     * @throws IOException
     *             the file could not be written; the caller still holds the data
     */
    public static void writeDataCache(String tablename, List<ByteBuffer> dataCache) throws IOException {
	// With no table name, nothing is written and no file is created.
	if (tablename == null) {
	    log.error("table name is null! ");
	    return;
	}
	String fileName = getFileName(tablename);
	FileOutputStream fileStream = null;
	ObjectOutputStream out = null;
	try {
	    // The save_file directory is resolved against the working directory and must already
	    // exist. Otherwise FileNotFoundException is thrown to the caller.
	    fileStream = new FileOutputStream(UtilObject.SAVE_FILE_PATH + "/" + fileName);
	    out = new ObjectOutputStream(fileStream);
	    // The DataValueInfo header comes first and carries the record count. One DataValue per
	    // buffer follows, in list order.
	    out.writeObject(new DataValueInfo(tablename, dataCache.size()));
	    if (dataCache.size() > 0) {
		for (Iterator iter = dataCache.iterator(); iter.hasNext();) {
		    ByteBuffer dataBuf = (ByteBuffer) iter.next();
		    byte[] data = new byte[dataBuf.remaining()];
		    // Absolute get(i) leaves each buffer's position unchanged. It copies indexes 0 to
		    // remaining()-1, which is the whole content only while the position is 0.
		    for (int i = 0; i < dataBuf.remaining(); i++) {
			data[i] = dataBuf.get(i);
		    }
		    out.writeObject(new DataValue(data));
		}
	    }
	    out.flush();
	} catch (ConcurrentModificationException ce) {
	    ce.printStackTrace();
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	    throw e;
	} catch (IOException e) {
	    e.printStackTrace();
	    throw e;
	} finally {
	    try {
		if (out != null) {
		    out.close();
		}
		if (fileStream != null) {
		    fileStream.close();
		}
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}
    }

    /**
     * 获取文件名
     * 
     * @param tableName
     *            表名
     * @return String 文件名
     */
    public static String getFileName(String tableName) {
	Calendar cal = Calendar.getInstance();
	// Example: 1234567890123_T.dat. Two writes for the same table within one millisecond get the
	// same name, and the later one overwrites the earlier.
	return cal.getTimeInMillis() + "_" + tableName + ".dat";
    }

}
