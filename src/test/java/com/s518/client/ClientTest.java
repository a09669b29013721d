/*
 * Runs one member's session as ten ordered steps against S518Server. The first test starts the
 * client, and each later test takes over the windows, UserContext state and scores that the
 * previous one left, so no test runs alone or out of order. The score goes from 100 to 105 with
 * the offer, 110 with the question and 120 with the egg. Tests change server.data to force a
 * refusal and then put it back, and they read the server's users and sessions with its monitor
 * held.
 */
package com.s518.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.s518.Gui;
import com.s518.client.action.S518Proxy;
import com.s518.client.view.AdvertPanel;
import com.s518.client.view.EggDialog;
import com.s518.client.view.EggLabel;
import com.s518.client.view.EggPanel;
import com.s518.client.view.ImageNetLabel;
import com.s518.client.view.ImagePanel;
import com.s518.client.view.MenuTab;
import com.s518.client.view.QuestionDialog;
import com.s518.client.view.QuestionLabel;
import com.s518.client.view.SimpleNetLabel;
import com.s518.client.view.page.BasePage;
import com.s518.client.view.page.LoginPage;

import java.awt.Component;
import java.awt.Container;
import java.awt.MenuItem;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import server.S518Server;

/**
 * The client as a member runs it, against the stand-in server: one session from the start to the
 * exit, a test a job, in order.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientTest {

	private static S518Server server;

	/** What the event thread threw and nothing caught. */
	private static final List<Throwable> uncaught = new CopyOnWriteArrayList<Throwable>();

	/**
	 * The handler is installed before the client starts, so it also records what the event thread
	 * throws from the first event on. Later tests check this list both for an expected error and
	 * for stray NullPointerExceptions.
	 */
	@BeforeAll
	static void startServer() throws Exception {
		server = Gui.startServer();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			uncaught.add(e);
			e.printStackTrace();
		});
	}

	private static boolean thrown(Class<? extends Throwable> type) {
		// isInstance, so subclasses count too.
		return uncaught.stream().anyMatch(type::isInstance);
	}

	/** System.exit throws instead, and keeps its statuses, until System.setSecurityManager(null). */
	private static List<Integer> blockExit() {
		// checkPermission allows everything else. checkExit records the status and throws, so the
		// client's exit call unwinds instead of ending the test JVM.
		List<Integer> exits = new ArrayList<Integer>();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				throw new SecurityException("exit");
			}
		});
		return exits;
	}

	private static void close(BasePage page) {
		// The same event a click on the window's close box sends. It is queued, so a confirm box
		// it opens does not block the test.
		SwingUtilities.invokeLater(() -> page.dispatchEvent(new WindowEvent(page, WindowEvent.WINDOW_CLOSING)));
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	private static void start() {
		// LoginPage.main runs on its own daemon thread because it can wait. An interrupt ends it
		// quietly, and the daemon flag keeps it from holding the JVM open.
		Thread main = new Thread(() -> {
			try {
				LoginPage.main(new String[0]);
			} catch (InterruptedException e) {
			}
		});
		main.setDaemon(true);
		main.start();
	}

	private static void set(JTextField field, String text) throws Exception {
		// invokeAndWait, so the text is in place before the click the test queues next.
		SwingUtilities.invokeAndWait(() -> field.setText(text));
	}

	private static JButton button(Container page, String text) throws InterruptedException {
		return Gui.one(page, JButton.class, b -> text.equals(b.getText()));
	}

	private static JLabel labelAt(int x) {
		// The home page's header labels sit at y 8, and x picks one: 130 an icon, 180 the name,
		// 295 the score, and 445 a figure that reads 0 at login and 5 after the 5-point offer.
		return Gui.find(UserContext.homePage, JLabel.class, l -> l.getX() == x && l.getY() == 8).get(0);
	}

	private static S518Server.Session session() {
		// Found by the name s518, with the server's monitor held; null once the session is gone,
		// as after the final logout.
		synchronized (server) {
			for (S518Server.Session session : server.sessions.values()) {
				if (session.user.name.equals("s518")) {
					return session;
				}
			}
			return null;
		}
	}

	private static Component tab(String title) {
		MenuTab tabs = UserContext.tabPage;
		return tabs.getComponentAt(tabs.indexOfTab(title));
	}

	/**
	 * Starting a second copy while the first runs must bring up the one-instance warning, and
	 * answer(0) presses its OK. Before that, the look and feel must be Substance's default and all
	 * 21 configs must be loaded from the server, with configs[9] set to 500.
	 */
	@Test
	@Order(1)
	void startsOnceWithTheLoginWindowAndTheServersConfigs() throws Exception {
		start();
		Gui.window(LoginPage.class);
		assertEquals("org.jvnet.substance.SubstanceDefaultLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
		Gui.waitFor("the configs", () -> UserContext.configs != null);
		assertEquals(21, UserContext.configs.length);
		assertEquals("500", UserContext.configs[9]);

		start();
		assertEquals("对不起，一台电脑同时只能运行一个有偿关注软件", Gui.answer(0));
	}

	@Test
	@Order(2)
	void logsInWithANameAndTheRightPassword() throws Exception {
		LoginPage page = UserContext.loginPage;
		// The exact class excludes JPasswordField, which is also a JTextField.
		JTextField user = Gui.one(page, JTextField.class, f -> f.getClass() == JTextField.class);
		JPasswordField password = Gui.one(page, JPasswordField.class, f -> true);
		Gui.click(button(page, "登录"));
		assertEquals("请您输入用户名", Gui.answer(0));

		set(user, "s518");
		set(password, "wrong");
		Gui.click(button(page, "登录"));
		assertEquals("密码错误", Gui.answer(0));

		// closing before the home page still sends the logout, and shows the server's answer
		List<Integer> exits = blockExit();
		// Exit is blocked only inside this try, and the finally removes the manager. The blocked
		// exit leaves the client running for the next login.
		try {
			close(page);
			assertEquals("确定退出么？", Gui.answer(0));
			assertEquals("请先登录", Gui.answer(0));
			assertEquals(List.of(0), exits);
		} finally {
			System.setSecurityManager(null);
		}

		set(password, "123456");
		Gui.click(button(page, "登录"));
		// The right password swaps the login window for the captcha window. The server's log must
		// show a POST to action=login, and no request line may hold the password.
		Gui.waitFor("the captcha page", () -> UserContext.validatePage.isShowing() && !page.isShowing());
		synchronized (server) {
			assertTrue(server.requestLines.contains("POST /servlet/client?action=login"));
			assertFalse(server.requestLines.toString().contains("123456"), "the password is in no URL");
		}
	}

	/**
	 * A two-letter code is turned away, and a wrong one is refused and replaced by a new captcha.
	 * The right one passes even in lower case, so case does not matter.
	 */
	@Test
	@Order(3)
	void theCaptchaFromItsImageOpensTheHomePage() throws Exception {
		JTextField code = Gui.one(UserContext.validatePage, JTextField.class, f -> true);
		set(code, "AB");
		Gui.click(button(UserContext.validatePage, "确定"));
		assertEquals("请您仔细输入验证码", Gui.answer(0));

		// The captcha is read from the member's server session once it is there.
		Gui.waitFor("a captcha", () -> session().captcha != null);
		String first = session().captcha;
		set(code, "0000");
		Gui.click(button(UserContext.validatePage, "确定"));
		assertEquals("验证码错误，请重新输入", Gui.answer(0));
		Gui.waitFor("a new captcha", () -> !first.equals(session().captcha));

		set(code, session().captcha.toLowerCase());
		Gui.click(button(UserContext.validatePage, "确定"));
		// A right code brings up two boxes before the home page: first the text of configs[19],
		// then the latest notice.
		assertEquals(UserContext.configs[19], Gui.answer(0));
		assertEquals("通知：欢迎使用S518客户端！\n砸金蛋、答题、关注广告都可以赚积分。", Gui.answer(0));
		Gui.waitFor("the home page", () -> UserContext.homePage != null && UserContext.homePage.isShowing());
		assertFalse(UserContext.validatePage.isShowing());
	}

	/**
	 * Checks the header (name, score 100, 0, and the 20-pixel icon), the default search word, the
	 * notice link that selects the last tab, and the sound label, which swaps IMAGE_VOICE1 and
	 * IMAGE_VOICE2 as it flips isVoiceOpen.
	 */
	@Test
	@Order(4)
	void theHomePageShowsTheMemberAndTheLatestNotice() throws Exception {
		assertEquals("s518", labelAt(180).getText());
		assertEquals("100", labelAt(295).getText());
		assertEquals("0", labelAt(445).getText());
		assertEquals(20, labelAt(130).getIcon().getIconWidth());
		JTextField search = Gui.one(UserContext.homePage, JTextField.class, f -> true);
		assertEquals("S518", search.getText());
		// words with a space make a valid URI, which reaches Desktop.browse; here it has no browser
		set(search, "S518 客户端");
		// postActionEvent runs the field's action as Enter would, queued on the event thread; the
		// resulting exception is seen only through uncaught.
		SwingUtilities.invokeLater(() -> search.postActionEvent());
		Gui.waitFor("the search to reach the browser", () -> thrown(UnsupportedOperationException.class));

		JLabel notice = Gui.one(UserContext.homePage, JLabel.class, l -> l.getText() != null && l.getText().contains("砸金蛋活动开始啦"));
		Gui.mouse(notice, MouseEvent.MOUSE_CLICKED);
		Gui.waitFor("the notice tab", () -> UserContext.tabPage.getSelectedIndex() == UserContext.tabPage.getTabCount() - 1);

		JLabel voice = Gui.one(UserContext.homePage, JLabel.class, l -> l.getIcon() == UserContext.IMAGE_VOICE1);
		Gui.mouse(voice, MouseEvent.MOUSE_CLICKED);
		Gui.waitFor("the sound off", () -> !UserContext.isVoiceOpen && voice.getIcon() == UserContext.IMAGE_VOICE2);
		Gui.mouse(voice, MouseEvent.MOUSE_CLICKED);
		Gui.waitFor("the sound on", () -> UserContext.isVoiceOpen && voice.getIcon() == UserContext.IMAGE_VOICE1);
	}

	/**
	 * The nine tab titles, in order, and the number of items in each tab must match what the
	 * server sends. The notice tab is a JEditorPane, and its text is waited for.
	 */
	@Test
	@Order(5)
	void theTabsAreFilledFromTheAdverts() throws Exception {
		MenuTab tabs = UserContext.tabPage;
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			titles.add(tabs.getTitleAt(i));
		}
		assertEquals(List.of("特价商品", "淘宝商品", "有奖问答", "砸金蛋", "网址导航", "下载中心", "常用工具", "小游戏", "站内公告"), titles);
		assertEquals(3, Gui.find((Container) tab("特价商品"), AdvertPanel.class, p -> true).size());
		assertEquals(2, Gui.find((Container) tab("淘宝商品"), ImagePanel.class, p -> true).size());
		// The text filter skips blank QuestionLabels, whose question has no name.
		assertEquals(3, Gui.find((Container) tab("有奖问答"), QuestionLabel.class, l -> l.getText() != null).size());
		assertEquals(4, Gui.find((Container) tab("网址导航"), SimpleNetLabel.class, l -> true).size());
		assertEquals(5, Gui.find((Container) tab("下载中心"), ImageNetLabel.class, l -> true).size());
		assertEquals(2, Gui.find((Container) tab("常用工具"), ImageNetLabel.class, l -> true).size());
		assertEquals(2, Gui.find((Container) tab("小游戏"), ImagePanel.class, p -> true).size());
		JEditorPane notices = (JEditorPane) tab("站内公告");
		Gui.waitFor("the notice page", () -> {
			try {
				return notices.getDocument().getText(0, notices.getDocument().getLength()).contains("【系统公告】");
			} catch (BadLocationException e) {
				throw new AssertionError(e);
			}
		});

		// configs[12] to [15] hide the first four tabs, configs[20] the games
		EggPanel eggs = UserContext.eggPanel;
		// A new MenuTab reads the configs as it is built. Three switched off take away three of
		// the nine tabs, which leaves 6.
		UserContext.configs[12] = "s1_false";
		UserContext.configs[15] = "s4_false";
		UserContext.configs[20] = "game_false";
		try {
			MenuTab hidden = new MenuTab(UserContext.response.getAdverts());
			assertEquals(-1, hidden.indexOfTab("特价商品"));
			assertEquals(-1, hidden.indexOfTab("砸金蛋"));
			assertEquals(-1, hidden.indexOfTab("小游戏"));
			assertEquals(6, hidden.getTabCount());
		} finally {
			UserContext.configs[12] = "s1_true";
			UserContext.configs[15] = "s4_true";
			UserContext.configs[20] = "game_true";
			// eggPanel is put back along with the configs, because the later egg test reaches the
			// on-screen panel through UserContext.
			UserContext.eggPanel = eggs;
		}
	}

	/**
	 * The first press meets the server's cheat flag and gets the configs[16] box with no points.
	 * The second earns 5 (100 to 105) and greys the link. The third is refused for the day, and
	 * the server's score stays 105.
	 */
	@Test
	@Order(6)
	void anOfferEarnsItsPointsOncePerDay() throws Exception {
		AdvertPanel offer = Gui.find((Container) tab("特价商品"), AdvertPanel.class, p -> true).get(0);
		JLabel link = Gui.one(offer, JLabel.class, l -> true);
		// the cheat check's 1 stops the credit with configs[16]
		server.data.waigua = "1";
		Gui.mouse(link, MouseEvent.MOUSE_PRESSED);
		assertEquals(UserContext.configs[16], Gui.answer(0));
		server.data.waigua = "0";

		Gui.mouse(link, MouseEvent.MOUSE_PRESSED);
		Gui.waitFor("the score", () -> "105".equals(labelAt(295).getText()) && "5".equals(labelAt(445).getText()));
		Gui.waitFor("the grey link", () -> link.getForeground() == UserContext.COLOR_POINT);
		// The successful press shows no box, so a NullPointerException on the event thread would
		// only show up here.
		assertFalse(thrown(NullPointerException.class));

		Gui.mouse(link, MouseEvent.MOUSE_PRESSED);
		assertEquals("您今天已经关注过该广告了，明天再来吧", Gui.answer(0));
		assertEquals(105, server.user("s518").score);
		assertEquals("105", labelAt(295).getText());
	}

	/**
	 * A wrong choice earns nothing and shows the try-again text in the dialog. The right one adds
	 * 5 (105 to 110) and turns the label COLOR_POINT. After the dialog closes, pressing the done
	 * label or a blank one must open no dialog.
	 */
	@Test
	@Order(7)
	void theRightBoxesEarnTheQuestionsPoints() throws Exception {
		Container questions = (Container) tab("有奖问答");
		QuestionLabel label = Gui.one(questions, QuestionLabel.class, l -> "S518的积分可以用来做什么？".equals(l.getText()));
		Gui.mouse(label, MouseEvent.MOUSE_PRESSED);
		QuestionDialog dialog = Gui.window(QuestionDialog.class);
		List<JCheckBox> boxes = Gui.find(dialog, JCheckBox.class, b -> true);
		Gui.click(boxes.get(0));
		Gui.click(button(dialog, "确定"));
		Gui.one(dialog, JLabel.class, l -> "对不起,您答错了,还需要再仔细想想哦！".equals(l.getText()));
		assertEquals(105, server.user("s518").score);

		Gui.click(boxes.get(0));
		Gui.click(boxes.get(1));
		Gui.click(button(dialog, "确定"));
		Gui.one(dialog, JLabel.class, l -> l.getText().contains("获得了</font><font size=\"5\" color=\"red\">5</font>"));
		assertEquals(110, server.user("s518").score);
		assertEquals(UserContext.COLOR_POINT, label.getForeground());
		Gui.click(button(dialog, "关闭"));
		Gui.waitFor("the dialog to close", () -> !dialog.isShowing());

		// a done question and a blank one open nothing
		Gui.mouse(label, MouseEvent.MOUSE_PRESSED);
		Gui.mouse(Gui.one(questions, QuestionLabel.class, l -> l.getText() == null), MouseEvent.MOUSE_PRESSED);
		// Nothing can be waited for when nothing should appear, so half a second lets the queued
		// presses run first.
		Thread.sleep(500);
		for (Window w : Window.getWindows()) {
			assertFalse(w instanceof QuestionDialog && w.isShowing());
		}
	}

	/**
	 * Egg 1 must become ready, with the bar moving only on the event thread. Egg 2 is locked by
	 * the member's rank. Answering no to the close warning keeps the window. A server-side switch
	 * blocks the smash, and then the smash earns 10, taking the score from 110 to 120.
	 */
	@Test
	@Order(8)
	void aReadyEggIsSmashedForItsPoints() throws Exception {
		EggLabel egg1 = UserContext.eggPanel.egg1;
		Gui.waitFor("egg 1 ready", () -> egg1.isReady());
		JProgressBar bar = Gui.one(UserContext.eggPanel, JProgressBar.class, b -> true);
		List<Boolean> onEventThread = new CopyOnWriteArrayList<Boolean>();
		// Added after the egg is ready, this records which thread each change comes from.
		bar.addChangeListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
		Gui.waitFor("a step", () -> !onEventThread.isEmpty());
		assertFalse(onEventThread.contains(false), "the bar moves on the event thread");

		// the member's rank locks egg 2
		JLabel locked = (JLabel) ((Container) UserContext.eggPanel.egg2).getComponent(0);
		assertEquals(UserContext.eggPanel.egg2.image2, locked.getIcon());
		Gui.mouse(locked, MouseEvent.MOUSE_CLICKED);
		assertEquals("升级为[VIP2]以上会员即可砸此彩蛋!", Gui.answer(0));

		// closing warns of the ready egg; no stays
		close(UserContext.homePage);
		// Button 1 is no, so the home page must still be showing.
		assertEquals("还有可砸的彩蛋，确定要退出么？", Gui.answer(1));
		assertTrue(UserContext.homePage.isShowing());

		// the server's configs at s4_false stop the smash with configs[16]
		server.data.configs = server.data.configs.replace("s4_true", "s4_false");
		Gui.mouse(((Container) egg1).getComponent(0), MouseEvent.MOUSE_CLICKED);
		assertEquals(UserContext.configs[16], Gui.answer(0));
		server.data.configs = server.data.configs.replace("s4_false", "s4_true");
		assertTrue(egg1.isReady());

		Gui.mouse(((Container) egg1).getComponent(0), MouseEvent.MOUSE_CLICKED);
		EggDialog dialog = Gui.window(EggDialog.class);
		assertNotNull(Gui.one(dialog, JLabel.class, l -> "10".equals(l.getText())));
		Gui.click(button(dialog, "关闭"));
		assertFalse(egg1.isReady());
		assertEquals(120, server.user("s518").score);
		Gui.waitFor("the score", () -> "120".equals(labelAt(295).getText()));
		// These two clicks on advert 9001 are what the next test expects the server to receive.
		assertEquals(Integer.valueOf(2), UserContext.advertClicks.get("9001"));
		assertFalse(thrown(NullPointerException.class));
	}

	@Test
	@Order(9)
	void theClicksAreReportedAfterTwentyIdleMinutes() throws Exception {
		// S518Proxy sets lastRequest after each reply, and zeroing it makes the last request look
		// long past, so the idle report runs without twenty real minutes. The wait allows 70
		// seconds for the report, and then the client's own click map must be empty.
		S518Proxy.lastRequest = 0;
		Gui.waitFor("the clicks reported", 70, () -> {
			synchronized (server) {
				return Integer.valueOf(2).equals(server.user("s518").clicks.get("9001"));
			}
		});
		Gui.waitFor("the clicks cleared", () -> UserContext.advertClicks.isEmpty());
	}

	/**
	 * Iconifying hides the window behind one tray icon with open and exit items; open brings the
	 * window back and removes the icon. A confirmed close then logs out: the reply says the egg
	 * progress is saved, exit(0) is recorded, the server's progress lies within 20 of the bar's
	 * and below 3000, and the session is gone.
	 */
	@Test
	@Order(10)
	void minimisingHidesInTheTrayAndClosingLogsOut() throws Exception {
		SwingUtilities.invokeLater(() -> UserContext.homePage.dispatchEvent(new WindowEvent(UserContext.homePage, WindowEvent.WINDOW_ICONIFIED)));
		Gui.waitFor("the tray icon", () -> SystemTray.getSystemTray().getTrayIcons().length == 1);
		assertFalse(UserContext.homePage.isVisible());
		TrayIcon icon = SystemTray.getSystemTray().getTrayIcons()[0];
		MenuItem open = icon.getPopupMenu().getItem(0);
		assertEquals("打开", open.getLabel());
		assertEquals("退出", icon.getPopupMenu().getItem(1).getLabel());
		// The menu item is driven through its listener on the event thread, as choosing it would.
		SwingUtilities.invokeLater(() -> open.getActionListeners()[0].actionPerformed(new ActionEvent(open, 0, "")));
		Gui.waitFor("the window back", () -> UserContext.homePage.isVisible() && SystemTray.getSystemTray().getTrayIcons().length == 0);

		List<Integer> exits = blockExit();
		try {
			close(UserContext.homePage);
			assertEquals("确定退出么？", Gui.answer(0));
			assertEquals("您已安全退出，砸蛋进度已保存", Gui.answer(0));
			assertEquals(List.of(0), exits);
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(UserContext.eggPanel.getProgressValue(), server.user("s518").progress, 20);
		assertTrue(server.user("s518").progress < 3000);
		assertEquals(null, session());
	}
}
