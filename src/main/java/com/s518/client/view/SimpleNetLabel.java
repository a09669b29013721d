/*
 * Shows an advert's name as a left-aligned label: red when its type ends with "_im", otherwise the
 * link colour. Only types ending with "_t" are left unclickable; a null type gets the default
 * colour and is made clickable.
 */
package com.s518.client.view;

import com.s518.client.UserContext;
import com.s518.client.vo.Advert;
import com.s518.util.AdvertUtil;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * 简单网址
 */
public class SimpleNetLabel extends JLabel {
	private static final long serialVersionUID = 8785615338781955091L;
	public static final String TYPE_TITLE = "_t";
	/** 本地网址  **/
	public static final String TYPE_LOCAL = "201";
	/** 普通网址  **/
	public static final String TYPE_NET = "20";

	public SimpleNetLabel(Advert advert) {
		super(advert.getName(), JLabel.LEFT);
		setFont(UserContext.FONT_13_PLAIN);
		if (advert.getType() != null && advert.getType().endsWith("_im")) {
			setForeground(Color.RED);
		} else {
			setForeground(UserContext.COLOR_NET_FONT);
		}
		if (advert.getType() == null || !advert.getType().endsWith(TYPE_TITLE)) {
			AdvertUtil.makeClickable(this, advert);
		}
	}
}
