/*
 * Returns at once on any thread. setVisible runs later on the event thread, after the events
 * already queued there.
 */
package com.s518.test;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * 在事件线程中显示对话框，调用者不必等待对话框关闭
 */
public class Invoker {
	public static void show(final JDialog dialog) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dialog.setVisible(true);
			}
		});
	}
}
