/*
 * Turns a Swing component into a clickable advert link. It shows a hand cursor and swaps the font
 * while hovered. On press it stores the advert in the shared request, runs an AdvertCommand for
 * types "30" and "60", then opens the advert URL in the desktop browser.
 */
package com.s518.util;

import com.s518.client.UserContext;
import com.s518.client.action.AdvertCommand;
import com.s518.client.vo.Advert;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URI;

import javax.swing.JComponent;

public class AdvertUtil {
	public static void makeClickable(final JComponent com, final Advert advert) {
		com.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		com.addMouseListener(new MouseListener() {
			public void mouseReleased(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
				try {
					UserContext.request.setAdvert(advert);
					// Other types skip the command but still open the browser.
					if ("30".equals(advert.getType()) || "60".equals(advert.getType())) {
						new AdvertCommand(UserContext.request, com).execute();
					}
					// Any failure, such as a malformed URL, is only printed, so the press then has
					// no visible effect.
					Desktop.getDesktop().browse(new URI(advert.getUrl()));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

			// Always restores FONT_13_PLAIN, whatever font the component had before hover.
			public void mouseExited(MouseEvent e) {
				e.getComponent().setFont(UserContext.FONT_13_PLAIN);
			}

			public void mouseEntered(MouseEvent e) {
				e.getComponent().setFont(UserContext.FONT_TITLE);
			}

			public void mouseClicked(MouseEvent e) {
			}
		});

	}

	public static void main(String[] args) {
		System.out.println(Float.MIN_VALUE);

	}

}
