/*
 * Sets up an advert label by its type. A type ending in TYPE_TITLE gets the title font, TYPE_LOCAL
 * gets a bundled icon, and any other type loads its icon from the advert's image path under a
 * fixed base URL. A malformed URL leaves the label without an icon.
 */
package com.s518.client.view;

import com.s518.client.UserContext;
import com.s518.client.vo.Advert;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * 图片广告条
 */
public class ImageNetLabel extends SimpleNetLabel {

	private static final long serialVersionUID = -3818778161953153110L;

	public ImageNetLabel(Advert advert) {
		super(advert);
		if (advert.getType() != null && advert.getType().endsWith(TYPE_TITLE)) {
			this.setFont(UserContext.FONT_TITLE);
		} else if (TYPE_LOCAL.equals(advert.getType())) {
			this.setIcon(UserContext.IMAGE_NET_XUNLEI);
		} else {
			try {
				this.setIcon(new ImageIcon(new URL(
						"http://www.shop-client.example/client/" + advert.getImgPath())));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
	}
}
