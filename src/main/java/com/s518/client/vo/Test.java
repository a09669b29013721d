/*
 * Manual check that plays a wave file, printing markers before and after.
 */
package com.s518.client.vo;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

public class Test {
	public static void main(String args[]) {
		Runnable t = new Runnable() {
			@Override
			public void run() {
				System.out.println("ss");
				try {
					AudioClip p = Applet.newAudioClip(new URL("file:Image/msg.wav"));
					p.play();
					Thread.sleep(10000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// run() is called directly, not on a new thread, so "sd" prints only after the 10-second
		// sleep.
		t.run();
		System.out.println("sd");
	}
}
