/*
 * Polls from the test thread for what the client shows. waitFor retries a condition every 50 ms
 * until a deadline, and one, window and answer build on it; find walks component trees. click and
 * mouse only queue work on the event thread and return, so a test follows them with a wait for the
 * effect.
 */
package com.s518;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import server.S518Server;

/**
 * Test helper: waits on the windows a program opens. Never blocks on the event thread, so a
 * modal dialog opened there cannot hold a test up.
 */
public class Gui {

	/** The stand-in server on port 80, where stubs/hosts sends the client. */
	public static S518Server startServer() throws IOException {
		S518Server server = new S518Server("stubs/server/data.json");
		server.start(80);
		return server;
	}

	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		waitFor(what, 20, condition);
	}

	public static void waitFor(String what, int seconds, BooleanSupplier condition) throws InterruptedException {
		// The product is computed in long. The condition is tried before the deadline is checked,
		// so one that already holds returns at once, even with zero seconds.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	public static <T extends Component> List<T> find(Container root, Class<T> type, Predicate<T> test) {
		List<T> found = new ArrayList<T>();
		// Depth first, with a parent ahead of its children. A matching container is still
		// searched, and root itself is never tested.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c))) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type, test));
			}
		}
		return found;
	}

	public static <T extends Component> T one(Container root, Class<T> type, Predicate<T> test) throws InterruptedException {
		// After the wait the tree is searched again, so the result is the first match at that
		// moment.
		waitFor("a " + type.getSimpleName() + " in " + root.getClass().getSimpleName(), () -> !find(root, type, test).isEmpty());
		return find(root, type, test).get(0);
	}

	/** The visible window of that type, once there is one. */
	public static <T extends Window> T window(Class<T> type) throws InterruptedException {
		return window(type, w -> true);
	}

	public static <T extends Window> T window(Class<T> type, Predicate<T> test) throws InterruptedException {
		// The lambda cannot assign a local, so the hit goes into this list; the first matching
		// window in Window.getWindows order wins.
		List<T> hit = new ArrayList<T>();
		waitFor("a visible " + type.getSimpleName(), () -> {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing() && test.test(type.cast(w))) {
					hit.add(type.cast(w));
					return true;
				}
			}
			return false;
		});
		return hit.get(0);
	}

	/** Waits for a message box, returns its text and presses its button: 0 is OK or yes, 1 is no. */
	public static String answer(int button) throws InterruptedException {
		List<JOptionPane> hit = new ArrayList<JOptionPane>();
		waitFor("a message box", () -> {
			for (Window w : Window.getWindows()) {
				// A message box counts as any showing JDialog that holds a JOptionPane.
				if (w instanceof JDialog && w.isShowing() && !find((JDialog) w, JOptionPane.class, p -> true).isEmpty()) {
					hit.add(find((JDialog) w, JOptionPane.class, p -> true).get(0));
					return true;
				}
			}
			return false;
		});
		JOptionPane pane = hit.get(0);
		// Buttons are counted in find order. The click is queued, so a modal box does not hold up
		// this thread, and the message is read only after the box has closed.
		click(find(pane, AbstractButton.class, b -> true).get(button));
		waitFor("the message box to close", () -> !pane.isShowing());
		return String.valueOf(pane.getMessage());
	}

	public static void click(AbstractButton button) {
		SwingUtilities.invokeLater(() -> button.doClick());
	}

	/** Sends a mouse event of that id (MouseEvent.MOUSE_PRESSED, say) to the component, later on the event thread. */
	public static void mouse(Component c, int id) {
		// The event sits at (1,1) with one click, no modifiers and BUTTON1, and carries the time
		// at which it was built.
		SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
	}
}
