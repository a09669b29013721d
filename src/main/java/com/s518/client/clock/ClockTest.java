/*
 * Entry point that shows a ClockFrame; closing the window ends the program.
 */
package com.s518.client.clock;

import javax.swing.JFrame;

public class ClockTest {
	public static void main(String[] args) {
		ClockFrame cf = new ClockFrame();
		cf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		cf.setVisible(true);
	}
}
