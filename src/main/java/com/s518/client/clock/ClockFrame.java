/*
 * Shows a fixed-size clock window placed a third of the way across and down the screen, and each
 * second swaps in a ClockPanel built from the current time.
 */
package com.s518.client.clock;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JFrame;

class ClockFrame extends JFrame  {

    private static final long serialVersionUID = 1L;
	private ClockPanel panel;
    private Calendar calendar;

	public ClockFrame () {
		// 初始化标题
		setTitle("Clock");
		// 设定窗口不可改变大小
		setResizable(false);
		// 获取屏幕大小
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();
		int screenWidth = screenSize.width;
		int screenHeight = screenSize.height;
		// 计算窗口位置
		final int x = screenWidth / 3;
		final int y = screenHeight / 3;
		setLocation(x, y);
		
		// Each tick replaces the ClockPanel with a fresh one built from the current time.
		ActionListener listener = new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				// 获取当前时钟
				calendar = getClock();
				// 获取当前小时
				String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
				// 获取当前分钟
				String minute = String.valueOf(calendar.get(Calendar.MINUTE));
				// 获取当前秒
				String second = String.valueOf(calendar.get(Calendar.SECOND));
				
				// panel is null on the first tick, so the window shows no clock until one second
				// has passed.
				if (panel != null) {
					remove(panel);
				}
				panel = new ClockPanel(hour,minute,second);
				
				add(panel, BorderLayout.CENTER);
				// Fits the window to the new panel's preferred 500×500 size.
				pack();
			}
		};
		// 每秒绘制一次
		new javax.swing.Timer(1000, listener).start();
	}
	
	public Calendar getClock() {
	    return Calendar.getInstance();
	  }
}
