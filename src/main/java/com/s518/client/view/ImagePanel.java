/*
 * Builds a panel with an advert image, loaded from a URL, in the center and the advert name below
 * it, both made clickable through AdvertUtil.
 */
package com.s518.client.view;

import com.s518.client.UserContext;
import com.s518.client.vo.Advert;
import com.s518.util.AdvertUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 广告图片面板，图片下方显示广告名称
 */
public class ImagePanel extends JPanel {

	private static final long serialVersionUID = 5688745537533230334L;

	public ImagePanel(Advert ad) {
		// Defaults to a 90 by 90 size.
		this(ad, 90, 90, false);
	}

	/**
	 * 
	 * @param ad
	 * @param width
	 * @param height
	 * @param clickGray
	 */
	public ImagePanel(Advert ad, int width, int height, boolean clickGray) {
		this.setLayout(new BorderLayout());
		this.setSize(width, height);
		this.setBackground(Color.WHITE);

		// Both labels are added inside the try, so a malformed image URL leaves the panel empty
		// apart from its white background.
		try {
			JLabel image = new JLabel(new ImageIcon(new URL(
					"http://www.shop-client.example/client/" + ad.getImgPath())),
					JLabel.CENTER);

			//小titie
			JLabel note = new JLabel(ad.getName(), JLabel.CENTER);
			note.setFont(UserContext.FONT_14_NORMAL);
			note.setForeground(UserContext.COLOR_NET_FONT);

			this.add("Center", image);
			this.add("South", note);

			// Image and name get the same click handling, so a click on either acts on the same
			// advert.
			AdvertUtil.makeClickable(image, ad);
			AdvertUtil.makeClickable(note, ad);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
}
