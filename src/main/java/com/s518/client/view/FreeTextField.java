/*
 * A text field that paints its own background from a left cap, a tiled middle image and a right
 * cap taken from UserContext. It can also show a small icon at its left edge. The icon sits in the
 * 25-pixel left inset that getInsets reserves, so typed text starts after it.
 */
package com.s518.client.view;

import com.s518.client.UserContext;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.plaf.metal.MetalTextFieldUI;

public class FreeTextField extends JTextField {

	private Image backgroundLeftImage = UserContext.IMAGE_TEXT_L.getImage();
	private Image backgroundRightImage = UserContext.IMAGE_TEXT_R.getImage();
	private Image textfield_backgroundImage = UserContext.IMAGE_TEXT_BG.getImage();
	
	public FreeTextField() {
		// Null means no icon is shown.
		this(null);
	}

	/**
	 * 带图标的文本框
	 * @param avatar
	 */
	public FreeTextField(ImageIcon avatar) {
		this.init(avatar);
		this.setFont(UserContext.FONT_13_PLAIN);
		this.setForeground(Color.BLACK);
	}

	//在文本框内预留出头像区域
	@Override
	public Insets getInsets() {
		return new Insets(0, 25, 0, 10);
	}
	
	/**
	 * 初始化界面，头像图标
	 * @param avatar
	 */
	private void init(final ImageIcon avatar) {
		this.setUI(new MetalTextFieldUI() {
			@Override
			protected void paintBackground(Graphics g) {
				Graphics2D g2d = (Graphics2D)g;
				g2d.fillRect(0, 0, getWidth(), getHeight());
				// 平铺背景，直到超出文本框宽度为止
				int x = 2;
				// The width test comes after drawing, so one tile past the edge is always drawn,
				// and the loop needs a tile image of positive width to end.
				while (true) {
					g2d.drawImage(textfield_backgroundImage, x, 0, null);
					if (x > FreeTextField.this.getSize().width) {
						break;
					}
					x = x + textfield_backgroundImage.getWidth(null);
				}
				// Caps are drawn after the tiles so they cover the tiled ends.
				g2d.drawImage(backgroundLeftImage, 0, 0, null);
				g2d.drawImage(backgroundRightImage, getWidth() - backgroundRightImage.getWidth(null), 0, null);
				
				// 头像只添加一次，避免每次重绘都新增标签
				if(avatar != null && FreeTextField.this.getComponentCount() == 0) {
					JLabel label_avatar = new JLabel(avatar);
					label_avatar.setBounds(2, 2, 20, 20);
					FreeTextField.this.add(label_avatar);
				}	
			}
		});
	}
}
