/*
 * Shows the login form and, through main, starts the client. main applies the Substance look and
 * feel, holds a local port so only one copy runs, creates the login and captcha pages, and loads
 * the remote configuration. Enter in the password field and the login button run the same check,
 * build a new Request into UserContext.request, and pass it to LoginCommand.
 */
package com.s518.client.view.page;

import com.s518.client.UserContext;
import com.s518.client.action.LoginCommand;
import com.s518.client.action.S518Proxy;
import com.s518.client.vo.Request;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.URI;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.jvnet.substance.SubstanceDefaultLookAndFeel;
import org.jvnet.substance.watermark.SubstanceMetalWallWatermark;

/**
 * 客户端登陆界面
 * 
 * 
 */
public class LoginPage extends BasePage {
	private static final long serialVersionUID = 3988093820334766187L;

	public LoginPage() {
		buildPage();
		makeCenter();
	}

	/**
	 * 组建界面
	 */
	private void buildPage() {
		JLabel background = new JLabel(UserContext.IMAGE_LOGIN_BG);

		final JButton btLog = new JButton("登录");
		btLog.setFocusable(false);
		final JButton btReg = new JButton("注册");
		btReg.setFocusable(false);

		final JTextField user = new JTextField();

		final JPasswordField passwd = new JPasswordField();
		passwd.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Only the user name must be non-empty; an empty password is still sent.
				if (user.getText().isEmpty()) {
					JOptionPane.showMessageDialog(UserContext.loginPage, "请您输入用户名");
				} else {
					UserContext.request = new Request(user.getText(), new String(passwd.getPassword()));
					new LoginCommand().execute(UserContext.request);
				}
			}
		});
		user.setBounds(310, 88, 147, 25);
		passwd.setBounds(310, 137, 147, 25);
		btReg.setBounds(310, 195, 147, 25);
		btLog.setBounds(310, 165, 147, 25);

		// The background label becomes the content pane, so the fields and buttons sit on top of
		// it.
		setContentPane(background);

		add(btLog);
		add(btReg);
		add(user);
		add(passwd);

		setSize(520, 295);

		btReg.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					Desktop.getDesktop().browse(new URI("http://www.mall.example/"));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});

		btLog.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (user.getText().isEmpty()) {
					JOptionPane.showMessageDialog(UserContext.loginPage, "请您输入用户名");
				} else {
					UserContext.request = new Request(user.getText(), new String(passwd.getPassword()));
					new LoginCommand().execute(UserContext.request);
				}
			}
		});

		addWindowListener(new WindowAdapter() {

			@Override
			public void windowOpened(WindowEvent e) {
				// Puts the cursor in the user name field once the window first appears.
				user.requestFocus();
			}

		});
	}

	public static void main(String[] args) throws InterruptedException {
		ServerSocket socket = null;
		// Decoration applies only to frames and dialogs created afterwards, so it is switched on
		// before any page is built.
		JFrame.setDefaultLookAndFeelDecorated(true);
		JDialog.setDefaultLookAndFeelDecorated(true);
		try {
			UIManager.setLookAndFeel(new SubstanceDefaultLookAndFeel());
			SubstanceDefaultLookAndFeel.setCurrentWatermark(new SubstanceMetalWallWatermark());
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		try {
			// 占用端口8518，保证同时只运行一个实例
			socket = new ServerSocket(8518);
			// Pages are put into UserContext before the login page is shown, so handlers that use
			// UserContext.loginPage as a dialog parent find it.
			UserContext.loginPage = new LoginPage();
			UserContext.validatePage = new ValidatePage();
			UserContext.loginPage.setVisible(true);
			// 从服务器获取相关配置
			String cfgs = S518Proxy.remote("http://www.mall.example/client.txt");
			if (cfgs != null) {
				// Entries are split on ";", so "a;b" gives two entries; HomePage reads entries 10
				// and 11. If the fetch returns null, configs is left as it was.
				UserContext.configs = cfgs.split(";");
			}
			// The main thread then sleeps indefinitely, keeping the socket open and the port bound
			// until the process exits.
			Thread.sleep(Long.MAX_VALUE);
		} catch (BindException e) {
			JOptionPane.showMessageDialog(null, "对不起，一台电脑同时只能运行一个有偿关注软件");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
