/*
 * Gives every page its shared frame behaviour: a fixed-size frame with the small icon, centring on
 * the screen, hiding into the system tray when minimised, and a confirmed logout on close.
 * Minimising hides the frame and adds the tray icon. The tray's open item, or a double-click on
 * the icon, shows the frame again and removes the icon. Closing the window and the tray's exit
 * item both go through logout, which asks for confirmation and only then sends the logout command
 * and ends the process.
 */
package com.s518.client.view.page;

import com.s518.client.UserContext;
import com.s518.client.action.CountCommand;
import com.s518.client.action.LogoutCommand;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * 所有界面父类，在构造方法中加入了初始化系统托盘功能
 * 
 * 
 */
public class BasePage extends JFrame {
	private static final long serialVersionUID = 5277735175034580148L;

	private TrayIcon trayIcon;

	/**
	 * 屏幕大小
	 */
	private static Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();

	/**
	 * The screen size is read once when the class loads, so width and height stay fixed even if
	 * the display changes later.
	 */
	public static int width = screensize.width;

	public static int height = screensize.height;

	public BasePage() {
		setTitle("快乐的一天从S518开始");
		setAlwaysOnTop(false);
		setResizable(false);
		// Closing is left to the windowClosing handler below, so answering No in the logout dialog
		// keeps the window open.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setIconImage(UserContext.IMAGE_SMALL.getImage());
		addWindowListener(new WindowListener() {

			@Override
			public void windowOpened(WindowEvent e) {
			}

			@Override
			public void windowIconified(WindowEvent e) {
				try {
					e.getComponent().setVisible(false);
					// trayIcon is read when the event fires, so by then initTrayIcon at the end of
					// the constructor has already set it.
					SystemTray.getSystemTray().add(trayIcon);
				} catch (AWTException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void windowDeiconified(WindowEvent e) {
			}

			@Override
			public void windowDeactivated(WindowEvent e) {
			}

			@Override
			public void windowClosing(WindowEvent e) {
				try {
					logout();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void windowClosed(WindowEvent e) {
			}

			@Override
			public void windowActivated(WindowEvent e) {
			}
		});
		initTrayIcon(this);
	}

	/**
	 * Needs setSize first, which is why subclasses call it after buildPage. For a 1920x1080 screen
	 * and an 820x563 frame, left = (1920-820)/2 = 550 and top = (1080-563)/2 = 258 with integer
	 * division.
	 */
	protected void makeCenter() {
		int left = (width - this.getSize().width) / 2;
		int top = (height - this.getSize().height) / 2;
		this.setLocation(left, top);
	}

	/**
	 * 初始化系统托盘
	 */
	private void initTrayIcon(final BasePage page) {
		PopupMenu popup = new PopupMenu();
		MenuItem openItem = new MenuItem("打开");
		ActionListener openListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				page.setVisible(true);
				page.setExtendedState(JFrame.NORMAL);
				SystemTray.getSystemTray().remove(trayIcon);
			}
		};
		openItem.addActionListener(openListener);
		popup.add(openItem);
		MenuItem exitItem = new MenuItem("退出");

		ActionListener exitListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logout();
			}
		};
		exitItem.addActionListener(exitListener);
		popup.add(exitItem);
		trayIcon = new TrayIcon(UserContext.IMAGE_SMALL2.getImage(), "s518", popup);
		// 双击系统托盘事件
		trayIcon.addActionListener(openListener);
	}

	/**
	 * 退出系统
	 */
	private void logout() {
		// When the egg panel has ready eggs, the prompt warns about them and is parented to the
		// home page; otherwise a plain prompt is parented to the login page.
		if (UserContext.eggPanel != null && UserContext.eggPanel.hasReadyEggs()) {
			int status = JOptionPane.showConfirmDialog(UserContext.homePage, "还有可砸的彩蛋，确定要退出么？", "S518提示您", JOptionPane.YES_NO_OPTION);
			// Collected advert clicks are sent before the answer is checked, so they are reported
			// whether or not the user confirms.
			if (!UserContext.advertClicks.isEmpty()) {
				UserContext.request.setAdvertClicks(UserContext.advertClicks);
				new CountCommand(UserContext.request).execute();
			}
			if (status == JOptionPane.YES_OPTION) {
				new LogoutCommand(UserContext.request).execute();
				// YES_OPTION is 0, so a confirmed exit ends the process with status 0.
				System.exit(status);
			}
		} else {
			int status = JOptionPane.showConfirmDialog(UserContext.loginPage, "确定退出么？", "S518提示您", JOptionPane.YES_NO_OPTION);
			if (status == JOptionPane.YES_OPTION) {
				new LogoutCommand(UserContext.request).execute();
				System.exit(status);
			}
		}
	}
}
