/*
 * Describes a file sent to terminals in a transfer. It holds a property code, named by the byte
 * constants below, plus a name, length, modification time and the ordered list of FileTransSection
 * pieces that carry the bytes. toString summarises all of these for logging.
 */
package com.evmeren.fe.commdefine.task;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class FileTransItem implements Serializable{
    /**
     * 文件属性常量 压缩文件
     */
	public static final byte COMPRESSION_FILE=1;
	
	/**
	 * 文件属性常量 可执行程序
	 */
    public static final byte IMPLEMENTATION_PROGRAM=2;
    
    /**
     * 文件属性常量 动态库
     */
    public static final byte DYNAMIC_LIBRARY=3;
    /**
     * 文件属性常量 参数文件
     */
    public static final byte PARAM_FILE=4;
    /**
     * 文件属性常量 配置文件
     */
    public static final byte CONFIGURATION_FILE=5;
    
    /**
     * 文件属性常量 日志文件
     */
    public static final byte LOG_FILE=6;
    
    
    /**
     * 文件属性
     */
	private int fileProperty=0;
	/**
	 * 文件段集合
	 */
	private List<FileTransSection> sections=null;
	/**
	 * 文件名
	 */
	private String fileName=null;
	 /**
     * 文件长度
     */
	private int file_Len=0;
	  /**
     * 文件修改时间 
     */
	private Date fileModiTime=null;
	
	

	
	public String getFileName() {
		return fileName;
	}

	public int getFile_Len() {
		return file_Len;
	}

	public Date getFileModiTime() {
		return fileModiTime;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * file_Len is stored as given and is never compared with the sum of the section lengths.
	 */
	public void setFile_Len(int fileLen) {
		file_Len = fileLen;
	}

	public void setFileModiTime(Date fileModiTime) {
		this.fileModiTime = fileModiTime;
	}

	public int getFileProperty() {
		return fileProperty;
	}

	/**
	 * Accepts any int; the value is not checked against the constants 1 to 6.
	 */
	public void setFileProperty(int fileProperty) {
		this.fileProperty = fileProperty;
	}

	public List<FileTransSection> getSections() {
		return sections;
	}

	public void setSections(List<FileTransSection> sections) {
		this.sections = sections;
	}
	
	/**
	 * For example, sections of 512 and 100 bytes print as '文件段(0)长度为:512文件段(1)长度为:100'. A null
	 * time or a null list prints a fixed marker instead.
	 */
	public String toString(){
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("文件属性:"+fileProperty);
		strBuffer.append("文件名:"+fileName);
		strBuffer.append("文件长度:"+file_Len);
		if(fileModiTime==null){
			strBuffer.append("文件修改时间NULL");
		}else{
			strBuffer.append("文件修改时间:"+fileModiTime.toString());
		}
		if(sections !=null){
			int size = sections.size();
			for(int i=0;i<size;i++){
				FileTransSection section  = sections.get(i);
				if(section !=null){
					// i counts null entries as well, so each number printed is the section's list
					// position, not a count of the sections shown.
					strBuffer.append("文件段("+i+")长度为:"+(section.getLen()));
				}
			}
		}else{
			strBuffer.append("文件段为空");
		}
		return strBuffer.toString();
	}


	
	
}
