/*
 * An indeterminate progress dialog with fixed text, shown while a long task runs. A constructor
 * builds the layout through jbInit. The caller opens it with showDialog, may call updateView to
 * refresh it, and closes it with progressEnd. A modal instance blocks the caller of showDialog
 * until progressEnd hides it.
 */
package com.evmeren.fe.dbservice.GUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

public class ProgressDlg extends JDialog {
	private static final long serialVersionUID = -1823457818191937729L;
	
    JPanel jPanel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JPanel jPanel2 = new JPanel();
    JProgressBar jProgressBar1 = new JProgressBar(0, 100);
    private Frame m_parent = null;
    
    /**
     * Passes the owner and modality to JDialog, then builds the components.
     */
    public ProgressDlg( Frame parent, boolean modal)
    {
        super(parent, modal);
        m_parent = parent;
        this.jbInit();    	
    }
    
    /**
     * Creates a modeless dialog with no owner.
     */
    public ProgressDlg()
    {
    	this.jbInit();
    }

    public void jbInit()
    {
        this.setTitle("入库");
        // The window close button is ignored, so only progressEnd can close the dialog.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setResizable(false);
        jPanel1.setLayout(new BorderLayout());
        jLabel1.setText("正在入库.............");
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setMaximumSize(new Dimension(300, 30));
        jLabel1.setMinimumSize(new Dimension(300, 30));
        jLabel1.setPreferredSize(new Dimension(300, 30));
        jPanel1.setMaximumSize(new Dimension(300, 30));
        jPanel1.setMinimumSize(new Dimension(300, 30));
        jPanel1.setPreferredSize(new Dimension(300, 30));
        jPanel2.setMaximumSize(new Dimension(505, 25));
        jPanel2.setMinimumSize(new Dimension(505, 25));
        jPanel2.setPreferredSize(new Dimension(505, 25));
        jPanel2.setLayout(new BorderLayout());
        jProgressBar1.setOrientation(JProgressBar.HORIZONTAL);
        jProgressBar1.setPreferredSize(new Dimension(305, 25));
        // In indeterminate mode the bar animates and does not show its 0–100 value.
        jProgressBar1.setIndeterminate(true);
        jPanel2.add(jProgressBar1, BorderLayout.SOUTH);
        jPanel1.add(jLabel1, BorderLayout.CENTER);
        this.getContentPane().add(jPanel2, BorderLayout.CENTER);
        this.getContentPane().add(jPanel1, BorderLayout.NORTH);
        // pack lays out the components, but setSize below then fixes the window at 505×101
        // whatever the preferred sizes are.
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setSize(new Dimension(505, 101));
        // Centres the window on the screen, e.g. a 1920×1080 screen gives x = (1920−505)/2 = 707
        // and y = (1080−101)/2 = 489.
        this.setLocation((screenSize.width - 505) / 2, (screenSize.height - 101) / 2);
    }
    
    public void updateView()
    {
    	this.validate();
    	this.repaint();
    }
    
    /**
     * Hiding the dialog releases a blocked modal showDialog call, and dispose frees its native
     * window resources.
     */
    public void progressEnd(){
    	this.setVisible(false);
    	this.dispose();
    }
    
    /**
     * On a modal dialog this call does not return until the dialog is hidden.
     */
    public void showDialog(){
    	this.validate();
    	this.setVisible(true);
    }
}
