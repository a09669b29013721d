/*
 * Builds a white, bordered panel whose centred label shows an advert's name and is made clickable
 * by AdvertUtil.
 */
package com.s518.client.view;

import com.s518.client.UserContext;
import com.s518.client.vo.Advert;
import com.s518.util.AdvertUtil;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class AdvertPanel extends JPanel {
	private static final long serialVersionUID = 5688745537533230334L;
	
	public AdvertPanel(Advert ad){
		// Defaults to a 90×90 panel with clickGray false.
		this(ad,90,90,false);
	}
	
	public AdvertPanel(Advert ad, int width, int height,boolean clickGray){
		setLayout(new BorderLayout());
		setSize(width, height);
		setBackground(Color.WHITE);
		setBorder(new TitledBorder(""));
		try {
			JLabel note = new JLabel("<html><font>" + ad.getName()+"</font></html>",JLabel.CENTER);
			note.setBounds(4, 4, width, height);
			note.setFont(UserContext.FONT_13_PLAIN);
			note.setForeground(UserContext.COLOR_NET_FONT);
			add(note);
			AdvertUtil.makeClickable(note,ad);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
