/*
 * Builds the main window shown after login: a row of user info and scores, a search field and
 * button, a mall link, a sound toggle, the latest notice, and the tabbed advert panel over a
 * background image. Scores are read from UserContext.response when the fields are created and
 * again by refresh, so that response must be set before construction. The tab panel is stored in
 * UserContext.tabPage, and the notice's click handler reaches it there.
 */
package com.s518.client.view.page;

import com.s518.client.UserContext;
import com.s518.client.view.FreeTextField;
import com.s518.client.view.MenuTab;
import com.s518.client.vo.Advert;
import com.s518.util.AdvertUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * 客户端主界面
 * 
 * 
 */
public class HomePage extends BasePage {
	private static final long serialVersionUID = 55281312754955302L;

	/**
	 * Field initializers run after the BasePage constructor and before buildPage, so they read the
	 * current scores once; refresh updates both labels later.
	 */
	private JLabel todayPoint = new JLabel(UserContext.response.getTodayScore());

	private JLabel point = new JLabel(UserContext.response.getScore());

	public static void main(String[] args) {
		HomePage home = new HomePage();
		home.setVisible(true);
	}

	public HomePage() {
		buildPage();
		makeCenter();
	}

	private void buildPage() {

		JLabel bg = new JLabel(UserContext.IMAGE_HOME_BG);
		bg.setBounds(0, 0, 800, 475);

		// 用户等级
		JLabel greet = null;
		try {
			// If the rank URL is malformed, the exception is printed and greet stays null.
			greet = new JLabel(getRankIcon());
			greet.setBounds(130, 8, 60, 25);
			greet.setForeground(UserContext.COLOR_WHITE);
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		// 用户名
		JLabel user = new JLabel(UserContext.request.getUsername());
		user.setBounds(180, 8, 80, 25);
		user.setForeground(UserContext.COLOR_WHITE);

		// 总分
		JLabel pointLabel = new JLabel("总分:");
		pointLabel.setBounds(260, 8, 60, 25);
		pointLabel.setForeground(UserContext.COLOR_WHITE);

		point.setBounds(295, 8, 80, 25);
		point.setForeground(UserContext.COLOR_WHITE);

		// 本日收益
		JLabel todayLabel = new JLabel("今天收益:");
		todayLabel.setBounds(390, 8, 80, 25);
		todayLabel.setForeground(UserContext.COLOR_WHITE);

		todayPoint.setBounds(445, 8, 50, 25);
		todayPoint.setForeground(UserContext.COLOR_WHITE);

		// 搜索
		final FreeTextField search = new FreeTextField(UserContext.IMAGE_BAIDU);
		search.setBorder(null);
		search.setBounds(600, 11, 180, 24);
		search.setText(UserContext.response.getSearchText());
		// Pressing Enter in the field opens the search in the desktop browser; the search button
		// below does the same.
		search.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// configs[11] is a URL template whose "#word" is replaced by the field text,
					// encoded for the URL so that spaces and other characters keep the URI valid.
					Desktop.getDesktop().browse(
							new URI(UserContext.configs[11].replace("#word",
									URLEncoder.encode(search.getText(), "UTF-8"))));
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (URISyntaxException e1) {
					e1.printStackTrace();
				}
			}
		});

		// 搜索按钮
		final JLabel searchBt = new JLabel(UserContext.IMAGE_SEARCH);
		searchBt.setBorder(null);
		searchBt.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		searchBt.setBounds(782, 11, 24, 24);
		searchBt.addMouseListener(new MouseListener() {

			@Override
			public void mouseReleased(MouseEvent e) {

			}

			@Override
			public void mousePressed(MouseEvent e) {

			}

			@Override
			public void mouseExited(MouseEvent e) {
				searchBt.setBorder(null);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				searchBt.setBorder(new LineBorder(Color.GRAY));
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				try {
					// This is the same lookup as Enter in the field; for example, URLEncoder turns
					// "a b" into "a+b" before it replaces #word.
					Desktop.getDesktop().browse(
							new URI(UserContext.configs[11].replace("#word",
									URLEncoder.encode(search.getText(), "UTF-8"))));
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (URISyntaxException e1) {
					e1.printStackTrace();
				}
			}
		});

		// 微商城
		JLabel mall = new JLabel(UserContext.configs[10]);
		mall.setBounds(720, 76, 65, 30);
		mall.setForeground(Color.WHITE);
		mall.setFont(UserContext.FONT_12_PLAIN);
		Advert advert = new Advert();
		advert.setUrl("http://www.mall.example/");
		advert.setId("0");
		AdvertUtil.makeClickable(mall, advert);

		// 声音开关
		final JLabel voice = new JLabel(UserContext.IMAGE_VOICE1);
		voice.setBounds(777, 76, 24, 24);
		voice.setForeground(Color.RED);
		voice.setFont(UserContext.FONT_TITLE);
		voice.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		voice.addMouseListener(new MouseListener() {

			@Override
			public void mouseReleased(MouseEvent e) {

			}

			@Override
			public void mousePressed(MouseEvent e) {

			}

			@Override
			public void mouseExited(MouseEvent e) {
				voice.setBorder(null);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				voice.setBorder(new LineBorder(Color.GRAY));
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				try {
					// Flips the shared isVoiceOpen flag; IMAGE_VOICE1 marks sound on and
					// IMAGE_VOICE2 marks sound off.
					if (UserContext.isVoiceOpen) {
						UserContext.isVoiceOpen = false;
						voice.setIcon(UserContext.IMAGE_VOICE2);
					} else {
						UserContext.isVoiceOpen = true;
						voice.setIcon(UserContext.IMAGE_VOICE1);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});

		// 最新公告
		final JLabel notice = new JLabel();
		// Only the last notice in the list is shown, wrapped in HTML so the label can wrap long
		// text. With a null or empty list, no text or bounds are set here.
		if (UserContext.response.getNotices() != null && !UserContext.response.getNotices().isEmpty()) {
			String text = UserContext.response.getNotices().get(UserContext.response.getNotices().size() - 1)
					.getNote();
			notice.setText(new StringBuilder("<html><font>").append(text).append("</font></html>")
					.toString());
			notice.setBounds(120, 33, 681, 50);
		}
		notice.setForeground(UserContext.COLOR_GRAY);
		notice.setFont(UserContext.FONT_12_PLAIN);
		notice.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		notice.addMouseListener(new MouseListener() {

			@Override
			public void mouseReleased(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {

			}

			@Override
			public void mouseExited(MouseEvent e) {
				e.getComponent().setForeground(UserContext.COLOR_GRAY);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				e.getComponent().setForeground(UserContext.COLOR_WHITE);
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				// Clicking the notice selects the last component of the tab panel. The lookup
				// happens at click time, after tabPage is assigned below.
				UserContext.tabPage.setSelectedIndex(UserContext.tabPage.getComponentCount() - 1);
			}
		});

		// 自定义面板
		UserContext.tabPage = new MenuTab(UserContext.response.getAdverts());
		UserContext.tabPage.setBorder(new EmptyBorder(0, 0, 0, 0));
		UserContext.tabPage.setBounds(-4, 82, 820, 452);

		// Components are added front to back, and bg goes last, so in z-order it lies behind
		// everything else.
		add(greet);
		add(user);
		add(point);
		add(pointLabel);
		add(todayLabel);
		add(todayPoint);
		add(notice);
		add(mall);
		add(voice);
		add(search);
		add(searchBt);
		add(UserContext.tabPage);
		add(bg);

		setSize(820, 563);
	}

	/**
	 * 刷新积分
	 */
	public void refresh() {
		// Re-reads both scores from UserContext.response, so callers update that response first.
		point.setText(UserContext.response.getScore());
		todayPoint.setText(UserContext.response.getTodayScore());
	}

	/**
	 * 获取用户等级图标
	 * 
	 * @throws MalformedURLException
	 */
	private ImageIcon getRankIcon() throws MalformedURLException {
		// The rank from the response becomes the file name, so rank 3 loads 3.png from the rank
		// image folder on the server.
		return new ImageIcon(new URL(new StringBuilder("http://www.mall.example/images/rank/")
				.append(UserContext.response.getMemberRank()).append(".png").toString()));
	}
}
