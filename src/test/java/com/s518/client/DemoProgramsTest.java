/*
 * Starts each demo program through its own main while an S518Server runs, then checks what the
 * program shows or prints. Programs that print run inside printed, and the others are found by
 * waiting for their windows. The windows are left open, and the tests depend on no order.
 */
package com.s518.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.s518.Gui;
import com.s518.client.view.QuestionLabel;
import com.s518.client.view.QuestionPanel;
import com.s518.client.view.page.ValidatePage;
import com.s518.client.view.page.WaitingPage;
import com.s518.util.AdvertUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import server.S518Server;

/**
 * The demo programs, each started by its own main.
 */
class DemoProgramsTest {

	private static S518Server server;

	@BeforeAll
	static void startServer() throws Exception {
		server = Gui.startServer();
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	/**
	 * Swaps System.out for an auto-flushing UTF-8 buffer and runs the program. The old stream goes
	 * back in the finally even if the program throws, so only that program's output is captured.
	 */
	private static String printed(Callable<?> program) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			program.call();
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	@Test
	void aRightClickOpensThePopupMenu() throws Exception {
		MyPopupMenu.main(new String[0]);
		MyPopupMenu frame = Gui.window(MyPopupMenu.class);
		JTextArea area = Gui.one(frame, JTextArea.class, a -> true);
		// A right-button MOUSE_CLICKED at (20,20) must open jPopupMenu1 with its open and save
		// items.
		SwingUtilities.invokeLater(() -> area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_MASK, 20, 20, 1, false, MouseEvent.BUTTON3)));
		Gui.waitFor("the popup menu", () -> frame.jPopupMenu1.isShowing());
		JPopupMenu menu = frame.jPopupMenu1;
		assertEquals("打开", ((JMenuItem) menu.getComponent(0)).getText());
		assertEquals("保存", ((JMenuItem) menu.getComponent(1)).getText());
	}

	@Test
	void scaleDrawsTheImageAtThreeScales() throws Exception {
		Scale.main(new String[0]);
		JFrame frame = Gui.window(JFrame.class, f -> !Gui.find(f, ScalePanel.class, p -> true).isEmpty());
		ScalePanel panel = Gui.find(frame, ScalePanel.class, p -> true).get(0);
		// The panel is painted on the event thread into an image of its own size. Each colour
		// check pairs a point inside a drawn copy with one just past that copy's edge. The doubled
		// copy starts at width/5 and height/2.5, e.g. 500 by 400 gives (100,160), and the
		// half-size copy starts 125 to the right of that and 90 above it.
		BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> panel.paint(image.getGraphics()));
		int egg = new Color(0xda, 0xa5, 0x20).getRGB();
		int x0 = panel.getWidth() / 5;
		int y0 = (int) (panel.getHeight() / 2.5);
		assertEquals(egg, image.getRGB(10 + 32, 50 + 32), "the image as it is");
		assertEquals(egg, image.getRGB(x0 + 120, y0 + 120), "twice its size");
		assertEquals(Color.WHITE.getRGB(), image.getRGB(x0 + 130, y0 + 130));
		assertEquals(egg, image.getRGB(x0 + 125 + 30, y0 - 90 + 30), "half its size");
		assertEquals(Color.WHITE.getRGB(), image.getRGB(x0 + 125 + 34, y0 - 90 + 34));
	}

	@Test
	void theHammerCursorIsOverTheFrame() throws Exception {
		com.s518.client.Test.main(new String[0]);
		// The window is found by its cursor's name, and the type check shows the cursor is a
		// custom one.
		JFrame frame = Gui.window(JFrame.class, f -> f.getCursor().getName().equals("dynamite stick"));
		assertEquals(Cursor.CUSTOM_CURSOR, frame.getCursor().getType());
	}

	@Test
	void test2ShowsAndHidesTheProgressBarWithItsSteps() throws Exception {
		// The bar starts hidden and shows three strings in turn, the later two starting with a
		// line break. It hides again on the second button, whose text starts with a space.
		Test2.main(new String[0]);
		Test2 frame = Gui.window(Test2.class);
		JProgressBar bar = Gui.one(frame, JProgressBar.class, b -> true);
		assertFalse(bar.isVisible());
		Gui.click(Gui.one(frame, JButton.class, b -> "显示进度条".equals(b.getText())));
		Gui.waitFor("step one", () -> bar.isVisible() && "step one...".equals(bar.getString()));
		Gui.waitFor("step two", () -> "\nstep two...".equals(bar.getString()));
		Gui.waitFor("finished", () -> "\nfinished.".equals(bar.getString()));
		Gui.click(Gui.one(frame, JButton.class, b -> " 隐藏进度条".equals(b.getText())));
		Gui.waitFor("the bar hidden", () -> !bar.isVisible());
	}

	@Test
	void theAdvertPageIsFetchedAndPrinted() throws Exception {
		String page = printed(() -> {
			com.s518.client.action.Test.main(new String[0]);
			return null;
		});
		// The fetched page is printed and must contain the advert link.
		assertTrue(page.contains("www.ad-site.example/ymall-go-254.html"), page);
	}

	@Test
	void theMessageSoundPlays() throws Exception {
		// Every \r is removed, so the check also holds where lines end in \r\n.
		assertEquals("ss\nsd\n", printed(() -> {
			com.s518.client.vo.Test.main(new String[0]);
			return null;
		}).replace("\r", ""));
	}

	/**
	 * Each screen's main shows it alone: the waiting page 820 wide, a question panel of ten blank
	 * labels, the captcha page with an 82-pixel image, and the question dialog demo, which also
	 * switches the whole program's look and feel.
	 */
	@Test
	void theScreensShowAlone() throws Exception {
		WaitingPage.main(new String[0]);
		assertEquals(820, Gui.window(WaitingPage.class).getWidth());

		QuestionPanel.main(new String[0]);
		JFrame questions = Gui.window(JFrame.class, f -> !Gui.find(f, QuestionPanel.class, p -> true).isEmpty());
		assertEquals(10, Gui.find(questions, QuestionLabel.class, l -> l.getText() == null).size());

		ValidatePage.main(new String[0]);
		ValidatePage validate = Gui.window(ValidatePage.class);
		Gui.one(validate, JLabel.class, l -> l.getIcon() != null && l.getIcon().getIconWidth() == 82);

		com.s518.client.view.QuestionDialog.main(new String[0]);
		assertEquals("org.jvnet.substance.skin.SubstanceOfficeBlue2007LookAndFeel", UIManager.getLookAndFeel().getClass().getName());
		Gui.window(JFrame.class, f -> f.getWidth() == 100);
	}

	@Test
	void advertUtilPrintsTheSmallestFloat() throws Exception {
		// 1.4E-45 is how Float.MIN_VALUE, the smallest positive float, prints.
		assertEquals("1.4E-45", printed(() -> {
			AdvertUtil.main(new String[0]);
			return null;
		}).trim());
	}
}
