/*
 * Shows an otherwise empty frame with the home background, sized like HomePage and centred by
 * BasePage.makeCenter.
 */
package com.s518.client.view.page;

import com.s518.client.UserContext;

import javax.swing.JLabel;

/**
 * 客户端等待界面
 * 
 * 
 */
public class WaitingPage extends BasePage {
	private static final long serialVersionUID = 55281312754955302L;

	public static void main(String[] args) {
		WaitingPage home = new WaitingPage();
		home.setVisible(true);
	}

	public WaitingPage() {
		buildPage();
		makeCenter();
	}

	private void buildPage() {

		JLabel bg = new JLabel(UserContext.IMAGE_HOME_BG);
		bg.setBounds(0, 0, 800, 475);

		add(bg);

		setSize(820, 563);
	}
}
