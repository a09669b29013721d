/*
 * Builds the main tabbed menu from a list of adverts, walking the list once per section and
 * routing each advert into a section's panel by the prefix of its type, or of its id for the egg
 * tab. It also writes two shared statics, UserContext.noticeText and UserContext.eggPanel, which a
 * new MenuTab replaces. Which tabs appear, and their titles, come from UserContext.configs:
 * entries 12–15 can hide the first four tabs, entry 20 turns on the game tab, and entries 0–7 hold
 * the titles. A final tab loads an HTML notice page and is left out if loading throws IOException.
 */
package com.s518.client.view;

import com.s518.client.DateUtil;
import com.s518.client.UserContext;
import com.s518.client.vo.Advert;
import com.s518.client.vo.Notice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.TextArea;
import java.io.IOException;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * 广告主选项卡
 */
public class MenuTab extends JTabbedPane {
	private static final long serialVersionUID = -4463747526675792409L;
	/** 分割线  **/
	private static final String NOTICE_BR = "==============================================\n";

	public MenuTab(List<Advert> resources) {
		setFont(UserContext.FONT_14_NORMAL);

		// 网址（类型10）
		JPanel nets = new JPanel();
		// With a non-zero row count, GridLayout derives the columns from the number of components,
		// so this grid is always 4 rows; 22 labels give ceil(22/4) = 6 columns.
		nets.setLayout(new GridLayout(4, 5));
		nets.setBorder(new EmptyBorder(20, 40, 10, 10));
		nets.setBackground(Color.WHITE);

		// 网址（类型11）
		JPanel nets2 = new JPanel();
		nets2.setLayout(new GridLayout(4, 5));
		nets2.setBorder(new EmptyBorder(10, 40, 20, 10));
		nets2.setBackground(Color.WHITE);

		// getType() is called directly, so every advert in resources needs a non-null type; types
		// matching neither prefix are skipped here and may be placed by a later loop.
		for (Advert ad : resources) {
			if (ad.getType().startsWith("10")) {
				nets.add(new SimpleNetLabel(ad));
			} else if (ad.getType().startsWith("11")) {
				nets2.add(new SimpleNetLabel(ad));
			}

		}

		// Stacks the two website grids in two equal-height rows.
		JPanel net = new JPanel();
		net.setLayout(new GridLayout(2, 1));
		net.setBackground(Color.WHITE);
		net.add(nets);
		net.add(nets2);

		// 下载中心
		JPanel softPanel = new JPanel();
		// Ten column panels, soft0–soft4 in the top row and soft5–soft9 in the bottom row; only
		// the bottom row gets 5 px of bottom padding.
		softPanel.setLayout(new GridLayout(2, 5));
		softPanel.setBackground(Color.WHITE);

		JPanel soft0 = new JPanel();
		soft0.setBackground(Color.WHITE);
		soft0.setLayout(new GridLayout(5, 1));
		soft0.setBorder(new EmptyBorder(5, 25, 0, 5));
		JPanel soft1 = new JPanel();
		soft1.setBackground(Color.WHITE);
		soft1.setLayout(new GridLayout(5, 1));
		soft1.setBorder(new EmptyBorder(5, 25, 0, 5));
		JPanel soft2 = new JPanel();
		soft2.setBackground(Color.WHITE);
		soft2.setLayout(new GridLayout(5, 1));
		soft2.setBorder(new EmptyBorder(5, 25, 0, 5));
		JPanel soft3 = new JPanel();
		soft3.setBackground(Color.WHITE);
		soft3.setLayout(new GridLayout(5, 1));
		soft3.setBorder(new EmptyBorder(5, 25, 0, 5));
		JPanel soft4 = new JPanel();
		soft4.setBackground(Color.WHITE);
		soft4.setLayout(new GridLayout(5, 1));
		soft4.setBorder(new EmptyBorder(5, 25, 0, 5));
		
		JPanel soft5 = new JPanel();
		soft5.setBackground(Color.WHITE);
		soft5.setLayout(new GridLayout(5, 1));
		soft5.setBorder(new EmptyBorder(5, 25, 5, 5));
		JPanel soft6 = new JPanel();
		soft6.setBackground(Color.WHITE);
		soft6.setLayout(new GridLayout(5, 1));
		soft6.setBorder(new EmptyBorder(5, 25, 5, 5));
		JPanel soft7 = new JPanel();
		soft7.setBackground(Color.WHITE);
		soft7.setLayout(new GridLayout(5, 1));
		soft7.setBorder(new EmptyBorder(5, 25, 5, 5));
		JPanel soft8 = new JPanel();
		soft8.setBackground(Color.WHITE);
		soft8.setLayout(new GridLayout(5, 1));
		soft8.setBorder(new EmptyBorder(5, 25, 5, 5));
		JPanel soft9 = new JPanel();
		soft9.setBackground(Color.WHITE);
		soft9.setLayout(new GridLayout(5, 1));
		soft9.setBorder(new EmptyBorder(5, 25, 5, 5));
		softPanel.add(soft0);
		softPanel.add(soft1);
		softPanel.add(soft2);
		softPanel.add(soft3);
		softPanel.add(soft4);
		softPanel.add(soft5);
		softPanel.add(soft6);
		softPanel.add(soft7);
		softPanel.add(soft8);
		softPanel.add(soft9);

		// The second digit of the type picks the column, so a type starting "23" goes to soft3;
		// each column is a 5-row grid, so a sixth entry adds a second column inside it.
		for (Advert ad : resources) {
			if (ad.getType().startsWith("20")) {
				soft0.add(new ImageNetLabel(ad));
			} else if (ad.getType().startsWith("21")) {
				soft1.add(new ImageNetLabel(ad));
			} else if (ad.getType().startsWith("22")) {
				soft2.add(new ImageNetLabel(ad));
			} else if (ad.getType().startsWith("23")) {
				soft3.add(new ImageNetLabel(ad));
			} else if (ad.getType().startsWith("24")) {
				soft4.add(new ImageNetLabel(ad));
			} else if (ad.getType().startsWith("25")) {
				soft5.add(new ImageNetLabel(ad));
			} else if (ad.getType().startsWith("26")) {
				soft6.add(new ImageNetLabel(ad));
			} else if (ad.getType().startsWith("27")) {
				soft7.add(new ImageNetLabel(ad));
			} else if (ad.getType().startsWith("28")) {
				soft8.add(new ImageNetLabel(ad));
			} else if (ad.getType().startsWith("29")) {
				soft9.add(new ImageNetLabel(ad));
			}
		}
		
		// 常用工具
		JPanel toolPanel = new JPanel();
		// Tool adverts (type prefix "40") fill a grid fixed at 7 rows, with columns derived from
		// the count.
		toolPanel.setLayout(new GridLayout(7, 4));
		toolPanel.setBackground(Color.WHITE);
		toolPanel.setBorder(new EmptyBorder(10, 40, 15, 10));

		for (Advert ad : resources) {
			if (ad.getType().startsWith("40")) {
				toolPanel.add(new ImageNetLabel(ad));
			}
		}
		

		// 特价商品
		JPanel advertPanel = new JPanel();
		advertPanel.setLayout(new BorderLayout());
		advertPanel.setBackground(Color.WHITE);

		JPanel center = new JPanel();
		center.setBackground(Color.WHITE);
		// Type "30" adverts become 165x68 AdvertPanels; with 5 fixed rows, 41 adverts give
		// (41+4)/5 = 9 columns.
		center.setLayout(new GridLayout(5, 8));
		center.setBorder(new EmptyBorder(0, 0, 0, 0));

		for (Advert ad : resources) {
			if (ad.getType().startsWith("30")) {
				center.add(new AdvertPanel(ad, 165, 68, true));
			}

		}
		advertPanel.add(BorderLayout.CENTER, center);

		// 淘宝商品
		JPanel taobaoPanel = new JPanel();
		taobaoPanel.setLayout(new BorderLayout());
		taobaoPanel.setBackground(Color.WHITE);

		JPanel c = new JPanel();
		c.setBackground(Color.WHITE);
		// Type "60" adverts become 265x141 ImagePanels in a grid fixed at 3 rows.
		c.setLayout(new GridLayout(3, 3));
		c.setBorder(new EmptyBorder(0, 0, 0, 0));

		for (Advert ad : resources) {
			if (ad.getType().startsWith("60")) {
				c.add(new ImagePanel(ad, 265, 141, true));
			}
		}
		taobaoPanel.add(BorderLayout.CENTER, c);

		// 站内公告
		UserContext.noticeText = new TextArea();
		UserContext.noticeText.setBackground(Color.WHITE);
		UserContext.noticeText.setEditable(false);
		StringBuilder sb = new StringBuilder();
		// A null notice list leaves the area empty; each notice gets the separator, then its name
		// and note joined with no space between them, then the label and its formatted time.
		if (UserContext.response.getNotices() != null) {
			for (Notice notice : UserContext.response.getNotices()) {
				sb.append(NOTICE_BR).append(notice.getName()).append(notice.getNote()).append("发布时间:")
						.append(DateUtil.getSimple(notice.getTime())).append("\n");
			}
		}
		UserContext.noticeText.setText(sb.toString());

		// 彩蛋
		UserContext.eggPanel = new EggPanel();
		for (Advert ad : resources) {
			if (ad.getId().startsWith("9001")) {
				UserContext.eggPanel.egg1 = new EggLabel(ad, "升级为[VIP1]以上会员即可砸此彩蛋!");
			} else if (ad.getId().startsWith("9002")) {
				UserContext.eggPanel.egg2 = new EggLabel(ad, "升级为[VIP2]以上会员即可砸此彩蛋!");
			} else if (ad.getId().startsWith("9003")) {
				UserContext.eggPanel.egg3 = new EggLabel(ad, "升级为[VIP3]以上会员即可砸此彩蛋!");
			} else if (ad.getId().startsWith("9004")) {
				UserContext.eggPanel.egg4 = new EggLabel(ad, "升级为[VIP4]以上会员即可砸此彩蛋!");
			} else if (ad.getId().startsWith("9005")) {
				UserContext.eggPanel.egg5 = new EggLabel(ad, "升级为[VIP5]以上会员即可砸此彩蛋!");
			} else if (ad.getId().startsWith("9006")) {
				UserContext.eggPanel.egg6 = new EggLabel(ad, "升级为[VIP6]以上会员即可砸此彩蛋!");
			} else if (ad.getId().startsWith("9008")) {
				UserContext.eggPanel.egg8 = new EggLabel(ad, "只有[物流中心]才可砸终极彩蛋哦!");
			}
		}
		// init is called only after the loop has assigned every egg field it will get.
		UserContext.eggPanel.init();

		// Each of the first four tabs is hidden only when its config entry equals the exact string
		// shown; tab order is advert, goods, questions, eggs, websites, downloads, tools, games,
		// notice page.
		if(!"s1_false".equals(UserContext.configs[12])) {
			add(UserContext.configs[0], advertPanel);
		}
		if(!"s2_false".equals(UserContext.configs[13])) {
			add(UserContext.configs[1], taobaoPanel);
		}
		if(!"s3_false".equals(UserContext.configs[14])) {
			add(UserContext.configs[2], new QuestionPanel());
		}
		if(!"s4_false".equals(UserContext.configs[15])) {
			add(UserContext.configs[3], UserContext.eggPanel);
		}
		
		// These three tabs are added in every case, titled by configs[4] to configs[6].
		add(UserContext.configs[4], net);
		add(UserContext.configs[5], softPanel);
		add(UserContext.configs[6], toolPanel);
		
		// 游戏
		if ("game_true".equals(UserContext.configs[20])) {
			JPanel gamePanel = new JPanel();
			gamePanel.setLayout(new GridLayout(4, 6));
			gamePanel.setBackground(Color.WHITE);
			gamePanel.setBorder(new EmptyBorder(20, 10, 5, 10));

			for (Advert ad : resources) {
				if (ad.getType().startsWith("50")) {
					gamePanel.add(new ImagePanel(ad));
				}
			}
			add(UserContext.configs[7], gamePanel);
		}

		// The URL constructor of JEditorPane loads the page here; if it throws IOException, the
		// trace is printed and the notice tab is left out.
		try {
			JEditorPane html = new JEditorPane("http://www.store.example/shop/notice!list.action");
			html.setContentType("text/html");
			add("站内公告", html);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Icons go on indices 0–3, which are whichever four tabs were added first; if the advert
		// tab is hidden, index 0 is the goods tab and index 3 is the websites tab.
		setIconAt(0, UserContext.IMAGE_POINT);
		setIconAt(1, UserContext.IMAGE_POINT);
		setIconAt(2, UserContext.IMAGE_POINT);
		setIconAt(3, UserContext.IMAGE_POINT);
	}

}
