/*
 * Opens a 500 by 500 frame whose cursor is built from UserContext.IMAGE_CURSOR_EGG1, with the hot
 * spot at (20, 20). The label added to the frame is given the same cursor.
 */
package com.s518.client;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.MalformedURLException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Test extends JPanel {

	public static void main(String[] args) throws MalformedURLException {
		JFrame frame = new JFrame();
		// The first use of UserContext runs its static initializers, so every image and cursor
		// declared there is created before this line continues.
		Cursor dynamiteCursor = Toolkit.getDefaultToolkit().createCustomCursor(UserContext.IMAGE_CURSOR_EGG1.getImage(),
				new Point(20, 20), "dynamite stick");
		frame.setCursor(dynamiteCursor);
		JLabel label = new JLabel();
		label.setCursor(dynamiteCursor);
		frame.add(label);
		frame.setSize(500, 500);
		frame.setVisible(true);
	}

}
