/*
 * Builds a Swing window for reviewing the data files kept in save_file. The left list shows every
 * entry found there at startup, and a double-click reads the chosen file into a sortable table on
 * the right. Opening a file sets three shared fields: fileName, cache (the table's column layout)
 * and dataval (the rows as byte buffers). The toolbar actions read these fields. Storing hands a
 * copy of the rows to a background InssertDataThread, saving writes the table model as
 * tab-separated text, and deleting removes the file and empties the table.
 */
package com.evmeren.fe.dbservice.GUI;

import com.evmeren.fe.dbservice.FrontDBService;
import com.evmeren.fe.dbservice.ReadDataFile;
import com.evmeren.fe.dbservice.TableCache;
import com.evmeren.fe.dbservice.UtilObject;
import com.evmeren.fe.dbservice.define.ColInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileFilter;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTitledPanel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据文件入库管理GUI<br>
 * <br>
 *
 */
public class DataFileGUI extends JFrame {

    private static final long serialVersionUID = 7701759894730743573L;

    private static Logger log = LoggerFactory.getLogger(DataFileGUI.class);

    /** Helper class used to locate resources in a jar file. */
    protected static JarResources m_jarResource = null;
    // 文件列表模块
    private DefaultListModel listModel;
    private JList fileList;
    private JToolBar toolBar;
    // 工具列表按钮
    private ToolBarAction saveDataBase;
    private ToolBarAction addTool;
    private ToolBarAction delTool;
    /**
     * Action indices given to each ToolBarAction; its actionPerformed switches on them to pick
     * saveDataBase, saveExcelFile or deleteFile.
     */
    private static final int SAVEDATABASE = 0;
    private static final int SAVEEXCEL = 1;
    private static final int DELTASK = 2;
    // 显示数据列表
    private DataTableModel tableModel;
    private JXTable dataTable;

    /**
     * Set by selectFileAction for the opened file; saveDataBase only runs when both cache and
     * dataval are non-null.
     */
    private TableCache cache;
    /**
     * Name of the last double-clicked entry, relative to save_file; deleteFile uses it to find the
     * file on disk and in the list.
     */
    private String fileName;
    private List<ByteBuffer> dataval;
    
    // 进度条对象
    private ProgressDlg dlg;
    // JFileChooser
    protected static JFileChooser m_fileChooser;
    // EXCEL保存文件夹
    final static String SAVE_DATA_DIR = "./save_xls";
    final static String FILE_EXT_XLS = "xls";
    final static String FILE_XLS_FILTER = "Excel WorkBook (*." + FILE_EXT_XLS + ")";

    static {
	// When not running from a jar this stays null, and loadTools then reads icons from the icons
	// directory relative to the working directory.
	m_jarResource = JarResources.getShareInstance();
	if (!m_jarResource.isInJar()) {
	    m_jarResource = null;
	}
    }

    /**
     * 构造函数
     */
    public DataFileGUI() {
	// jbInit must run first, because it creates the list model that getFileDirectoryList fills.
	jbInit();
	getFileDirectoryList();
    }

    /**
     * 初始化GUI
     */
    private void jbInit() {
	JPanel contentPane = (JPanel) this.getContentPane();
	contentPane.setLayout(new BorderLayout());
	contentPane.add(loadTools(), BorderLayout.NORTH);
	// 初始化数据文件列表窗口
	JScrollPane listPane = new JScrollPane();
	listModel = new DefaultListModel();
	fileList = new JList(listModel);
	listPane.setViewportView(fileList);
	MouseListener mouseListener = new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		// locationToIndex returns the nearest cell, so a double-click below the last entry opens
		// the last file; on an empty list it is -1 and nothing opens.
		int index = fileList.locationToIndex(e.getPoint());
		if (e.getClickCount() == 2 && index >= 0) {
		    fileName = (String) listModel.getElementAt(index);
		    selectFileAction(fileName);
		}
	    }
	};
	fileList.addMouseListener(mouseListener);
	JXTitledPanel titlePane = new JXTitledPanel("数据文件", listPane);
	// Keeps the panel's own preferred height but fixes its preferred width at 200 pixels.
	titlePane.setPreferredSize(new Dimension(200, titlePane.getPreferredSize().height));
	// 初始化数据列表窗口
	JScrollPane dataPane = new JScrollPane();
	// Starts as an empty model with no columns and no rows until a file is opened.
	tableModel = new DataTableModel();
	dataTable = new JXTable();
	dataTable.setModel(tableModel);
	dataTable.setSortable(true);
	dataPane.setViewportView(dataTable);
	// 分割窗口面板
	JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, titlePane, dataPane);
	splitPane.setDividerLocation(250);
	contentPane.add(splitPane, BorderLayout.CENTER);
	this.setSize(950, 700);
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	// Centres the fixed 950 by 700 frame; on a 1920 by 1080 screen the corner lands at (485, 190).
	this.setLocation((screenSize.width - 950) / 2, (screenSize.height - 700) / 2);
	this.setTitle("入库管理");
	this.setResizable(false);
    }

    /**
     * 选中文件，读文件并加载到数据表格
     * 
     * @param fileName
     */
    private void selectFileAction(String fileName) {
	System.out.println("File：" + fileName);
	String tableName = null;
	ArrayList<ColInfo> colList = null;
	try {
	    // The table name and the rows both come from the same file under save_file; the table name
	    // picks which TableCache supplies the column layout used to decode each row.
	    tableName = ReadDataFile.getTableName(UtilObject.SAVE_FILE_PATH + "/" + fileName);
	    // 加载缓冲
	    cache = new TableCache(tableName);
	    cache.initCache();
	    colList = cache.getTableStruct();
	    // 读文件
	    dataval = ReadDataFile.readDataFile(UtilObject.SAVE_FILE_PATH + "/" + fileName);
	} catch (Exception e) {
	    e.printStackTrace();
	    // On failure the cache built so far is cleared and the rows are dropped before the table
	    // is rebuilt.
	    if (cache != null) {
		cache.clear();
	    }
	    if (dataval != null) {
		dataval = null;
	    }
	}
	// A new model replaces the old one so the JXTable rebuilds its columns for the new layout.
	tableModel = new DataTableModel(colList, dataval);
	dataTable.setModel(tableModel);
	System.out.println("tableName：" + tableName);
    }


    /**
     * 加载文件列表栏
     */
    private void getFileDirectoryList() {
	File dataFile = null;
	String fileName = null;
	try {
	    File f = new File(UtilObject.SAVE_FILE_PATH);
	    // If save_file is missing or is not a directory, the list stays empty; otherwise entries
	    // appear in the order listFiles returns them, subdirectories included.
	    if (f.isDirectory()) {
		File[] flist = f.listFiles();
		for (int i = 0; i < flist.length; i++) {
		    dataFile = flist[i];
		    fileName = dataFile.getName();
		    listModel.addElement(fileName);
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * 加载工具
     * 
     * @return JPanel JPanel
     */
    private JPanel loadTools() {
	JPanel toolPane = new JPanel();
	toolPane.setLayout(new FlowLayout(FlowLayout.LEFT));
	toolBar = new JToolBar();
	toolBar.setFloatable(false);
	// Each icon comes from the jar when the program runs packaged, otherwise from the working
	// directory; ToolBarAction creates the button itself.
	saveDataBase = new ToolBarAction(SAVEDATABASE, "存库", m_jarResource != null ? new ImageIcon(m_jarResource
		.getResource("icons/savedatabase.gif")) : new ImageIcon("icons/savedatabase.gif"));
	addTool = new ToolBarAction(SAVEEXCEL, "保存EXCEL", m_jarResource != null ? new ImageIcon(m_jarResource
		.getResource("icons/excel.gif")) : new ImageIcon("icons/excel.gif"));
	delTool = new ToolBarAction(DELTASK, "删除", m_jarResource != null ? new ImageIcon(m_jarResource
		.getResource("icons/delete.png")) : new ImageIcon("icons/delete.png"));
	toolBar.add(saveDataBase.getButton());
	toolBar.add(addTool.getButton());
	toolBar.add(delTool.getButton());
	toolPane.add(toolBar);
	return toolPane;
    }

    /**
     * 转换时间
     * 
     * @param dtime
     * @return
     */
    public String transLongToTimeStr(Date dtime) {
	// Moves the time back one day (86400 seconds) and formats that earlier date as the year, a
	// two-digit month and a two-digit day, followed by "0000"; month 3 and day 7 give "0307" after
	// the year.
	Calendar cal = Calendar.getInstance();
	cal.setTime(dtime);
	long seconds = cal.getTimeInMillis() / 1000;
	seconds -= 3600 * 24;
	cal.setTimeInMillis(seconds * 1000);
	int year = cal.get(Calendar.YEAR);
	int month = cal.get(Calendar.MONTH) + 1;
	int day = cal.get(Calendar.DATE);
	String monthStr;
	String dayStr;
	if (month < 10) {
	    monthStr = "0" + Integer.toString(month);
	} else {
	    monthStr = Integer.toString(month);
	}
	if (day < 10) {
	    dayStr = "0" + Integer.toString(day);
	} else {
	    dayStr = Integer.toString(day);
	}
	return Integer.toString(year) + monthStr + dayStr + "0000";
    }

    
    /**
     * 
     * 保存数据到数据库
     */
    private void saveDataBase() {
	// Does nothing until a file is loaded; the insert runs on its own thread so the window stays
	// responsive while ProgressDlg is shown.
	if (cache != null && dataval != null) {
	    // 设定进度
	    dlg = new ProgressDlg();
	    // 入库线程; insertDataValue clears the list it is given, so it gets a copy and the table keeps its rows
	    InssertDataThread dataThread = new InssertDataThread(cache, new ArrayList<ByteBuffer>(dataval), dlg, this);
	    dataThread.start();
	}
    }

    /**
     * Deletes the loaded data file from save_file and from the list, and empties the table.
     */
    private void deleteFile() {
	// Drops the loaded data and resets the table to the empty model, so a later store or save has
	// nothing left from the deleted file.
	new File(UtilObject.SAVE_FILE_PATH + "/" + fileName).delete();
	listModel.removeElement(fileName);
	cache = null;
	dataval = null;
	tableModel = new DataTableModel();
	dataTable.setModel(tableModel);
    }

    private void saveExcelFile() {
	JFileChooser chooser = getFileChooser();
	// Cancelling the dialog leaves the title and the disk unchanged.
	if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
	    return;
	}
	FileWriter out = null;
	try {
	    // 以文件名保存
	    String fileSaveAs = chooser.getSelectedFile().getName();
	    // 获取用户当前选定的文件筛选器
	    String filterDescription = chooser.getFileFilter().getDescription();
	    // 保存的类型后缀名
	    if ((filterDescription.compareTo(FILE_XLS_FILTER) == 0) || (fileSaveAs.indexOf("." + FILE_EXT_XLS) >= 0)) {
		// The suffix is added only when the xls filter is selected and the name lacks it, so
		// "report" becomes "report.xls" and "report.xls" stays as it is.
		if (fileSaveAs.indexOf("." + FILE_EXT_XLS) < 0) {
		    fileSaveAs += "." + FILE_EXT_XLS;
		}
	    }
	    // 文件保存路径
	    fileSaveAs = chooser.getCurrentDirectory() + File.separator + fileSaveAs;

	    // The title shows the full target path built from the chooser's current directory and the
	    // typed name.
	    this.setTitle("保存文件[" + fileSaveAs + "]");
	    // Writes plain tab-separated text: one header line of column names, then one line per row,
	    // with a tab after every cell.
	    out = new FileWriter(fileSaveAs);
	    for (int i = 0; i < tableModel.getColumnCount(); i++) {
		out.write(tableModel.getColumnName(i) + "\t");
	    }
	    out.write("\n");
	    for (int i = 0; i < tableModel.getRowCount(); i++) {
		for (int j = 0; j < tableModel.getColumnCount(); j++) {
		    // Rows are read from tableModel in model order, not in the table's sorted view order,
		    // and a type-5 first column is written as the text DataTableModel shows.
		    out.write(tableModel.getValueAt(i, j).toString() + "\t");
		}
		out.write("\n");
	    }
	    out.close();
	} catch (Exception e) {
	    e.printStackTrace();
	    // Any failure, including a write error, is shown to the user after its stack trace is
	    // printed.
	    JOptionPane.showMessageDialog(this, "保存失败", "友情提示", JOptionPane.ERROR_MESSAGE);
	} finally {
	    try {
		if (out != null) {
		    out.close();
		}
	    } catch (IOException e) {
		e.printStackTrace();
	    }
	}
    }

    /**
     * 获取文件选择器
     * @return JFileChooser JFileChooser
     */
    private JFileChooser getFileChooser() {
	// Created once and kept in a static field, so the last directory and filter carry over between
	// saves and between frames; it first opens in ./save_xls.
	if (m_fileChooser == null) {
	    m_fileChooser = new JFileChooser();
	    m_fileChooser.setCurrentDirectory(new File(SAVE_DATA_DIR));
	    SimpleFilter xlsFilter = new SimpleFilter(FILE_EXT_XLS, FILE_XLS_FILTER);
	    m_fileChooser.addChoosableFileFilter(xlsFilter);
	    m_fileChooser.setFileFilter(xlsFilter);
	}
	return m_fileChooser;
    }

    public static void main(String[] args) {
	// init
	FrontDBService.getInstance().GUIinit();
	DataFileGUI frame = new DataFileGUI();
	frame.setVisible(true);
	frame.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		// Closing the window ends the whole process with exit status 1.
		System.exit(1);
	    }
	});
    }

    /**
     * Chooser filter that shows directories so the user can browse, plus files whose names end
     * with the extension in any letter case; a null file is rejected.
     */
    class SimpleFilter extends FileFilter {

	private String m_description = null;
	private String m_extension = null;

	public SimpleFilter(String extension, String description) {
	    m_description = description;
	    // Stored in lowercase with its dot, so "xls" becomes ".xls" and "Data.XLS" matches.
	    m_extension = "." + extension.toLowerCase();
	}

	public String getDescription() {
	    return m_description;
	}

	public boolean accept(File f) {
	    if (f == null) {
		return false;
	    } else if (f.isDirectory()) {
		return true;
	    }
	    return (f.getName().toLowerCase().endsWith(m_extension));
	}
    }

    /**
     * 工具栏代理类
     */
    class ToolBarAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private int m_actionIndex;

	/**
	 * Creates its own SmallButton and stores it under the "BUTTON" key, so getButton always
	 * returns that same button; the action command is the index as text, for example "1" for
	 * SAVEEXCEL.
	 */
	public ToolBarAction(int actionIndex, String name, Icon icon) {
	    super(name, icon);
	    // AbstractAction#ACTION_COMMAND_KEY or "ActionCommandKey"
	    putValue(javax.swing.Action.ACTION_COMMAND_KEY, String.valueOf(actionIndex));
	    JButton button = new SmallButton(this);
	    button.setActionCommand((String) getValue(javax.swing.Action.ACTION_COMMAND_KEY));
	    button.setToolTipText(name == null ? "" : name);
	    putValue("BUTTON", button);
	    m_actionIndex = actionIndex;
	}

	public AbstractButton getButton() {
	    return (AbstractButton) getValue("BUTTON");
	}

	/**
	 * An exception from any action is printed here and goes no further.
	 */
	public void actionPerformed(ActionEvent e) {
	    try {
		switch (m_actionIndex) {
		case SAVEDATABASE:
		    saveDataBase();
		    break;
		case SAVEEXCEL:
		    saveExcelFile();
		    break;
		case DELTASK:
		    deleteFile();
		    break;
		default:
		    break;
		}

	    } catch (Exception ex) {
		ex.printStackTrace();
	    }
	}
    }

    /**
     * Icon-only button: it takes the action's small icon and no text, uses fixed 4-pixel insets
     * and does not request focus when clicked.
     */
    class SmallButton extends JButton {
	private static final long serialVersionUID = 1L;

	public SmallButton(Action act) {
	    super((Icon) act.getValue(Action.SMALL_ICON));
	    addActionListener(act);
	    setRequestFocusEnabled(false);
	}

	public Insets getInsets() {
	    return new Insets(4, 4, 4, 4);
	}
    }
}
