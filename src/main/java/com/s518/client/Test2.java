/*
 * Shows a progress bar with one button and hides it with another. Showing the bar starts a
 * background thread that posts three status texts three seconds apart. Each text goes through
 * showMessage, which hands the setString call to the event dispatch thread with invokeLater. The
 * bar is indeterminate, so it animates without a value, and its painted string shows the latest
 * message.
 */
package com.s518.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

@SuppressWarnings("serial")
public class Test2 extends JFrame {
    private  JProgressBar        proBar;
    private  JButton             view;
    private JButton             hidden;
    private JLabel               lblMsg;
      
    public static void main(String[] args) {  
    			// The constructor already calls setVisible(true), so this second call changes
    			// nothing.
    			Test2 inst = new Test2();
    			inst.setVisible(true);
    }  
      
    public Test2() {  
        try {  
            // The look and feel is set before initGUI creates any component, so every component
            // picks it up. A failure is only printed, and construction continues.
            UIManager.setLookAndFeel(  
                UIManager.getCrossPlatformLookAndFeelClassName());  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
          
        initGUI();  
        setVisible(true);  
    }  
      
    private void initGUI() {  
        try {  
            getContentPane().setLayout(null);  
            setTitle("进度条测试");  
              
            proBar = new JProgressBar();  
            getContentPane().add(proBar);  
            proBar.setBounds(56, 70, 245, 14);  
            // In indeterminate mode the bar animates without a value; it stays hidden until the
            // show button is pressed.
            proBar.setIndeterminate(true);  
            proBar.setVisible(false);  
            proBar.setStringPainted(true);  
              
            lblMsg = new JLabel();  
            getContentPane().add(lblMsg);  
            lblMsg.setBounds(35, 28, 91, 21);  
            lblMsg.setText("进度条测试：");  
  
            view = new JButton();  
            getContentPane().add(view);  
            view.setText("显示进度条");  
            view.setBounds(147, 28, 105, 28);  
            view.addActionListener(new ActionListener() {  
                  
                @Override  
                public void actionPerformed(ActionEvent evt) {  
                    viewActionPerformed(evt);                 
                }  
            });  
            hidden = new JButton();  
            getContentPane().add(hidden);  
            hidden.setText(" 隐藏进度条");  
            hidden.setBounds(273, 28, 105, 28);  
            hidden.addActionListener(new ActionListener() {  
                  
                @Override  
                public void actionPerformed(ActionEvent evt) {  
                    hiddenActionPerformed(evt);                 
                }  
            });  
              
            // The setSize call that follows replaces whatever size pack computes, fixing the frame
            // at 400 by 300.
            pack();  
            this.setSize(400, 300);  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
    }  
      
    private void viewActionPerformed(ActionEvent evt) {   
        // Each click starts a new thread, so quick repeated clicks run overlapping sequences that
        // overwrite each other's messages.
        proBar.setVisible(true);  
          
        try {  
            // The sleeps run on this thread so that the event dispatch thread that called the
            // handler stays free to repaint. Sleeping there instead would freeze the window for
            // nine seconds.
            new Thread() {  
                @Override  
                public void run() {  
                    try {  
                        showMessage("step one...");  
                        Thread.sleep(3000);  
  
                        showMessage("\nstep two...");  
                        Thread.sleep(3000);  
  
                        showMessage("\nfinished.");  
                        // The last sleep keeps the thread alive for three more seconds after the
                        // final message; the bar stays visible until it is hidden.
                        Thread.sleep(3000); 
                    } catch (InterruptedException e) {  
                    }  
                }  
            }.start();  
        } catch (Exception ex) {  
            ex.printStackTrace();  
        }  
        // This prints as soon as start returns, before the thread's first message, because start
        // does not wait for run.
        System.out.println("执行完以上的语句在打印！！！");  
    }  
      
    private void hiddenActionPerformed(ActionEvent evt) {   
        // Hiding the bar does not stop a running thread, whose later messages still set the hidden
        // bar's string.
        proBar.setVisible(false);  
    }  
      
    // 显示预期提示  
    private void showMessage(final String msg) {  
        // invokeLater queues the update on the event dispatch thread and returns at once. msg is
        // final so that the anonymous Runnable can capture it.
        SwingUtilities.invokeLater(new Runnable() {  
            @Override  
            public void run() {  
                proBar.setString(msg);  
            }  
        });  
    }  
}
