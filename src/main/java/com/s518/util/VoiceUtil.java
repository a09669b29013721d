/*
 * Plays short sound files from Image, but only while voice is enabled in UserContext; each sound
 * runs on a SwingWorker background thread so callers never block.
 */
package com.s518.util;

import com.s518.client.UserContext;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

import javax.swing.SwingWorker;

public class VoiceUtil {
	public static void playcoin() {
		play("file:Image/coin.wav");
	}

	public static void playcomplete() {
		play("file:Image/complete.wav");
	}

	private static void play(final String file) {
		if (UserContext.isVoiceOpen) {
			try {
				SwingWorker<Void, Void> sw = new SwingWorker<Void, Void>() {
					protected Void doInBackground() throws Exception {
						AudioClip p = Applet.newAudioClip(new URL(file));
						p.play();
						// Holds the worker thread for 2 seconds after playback starts.
						Thread.sleep(2000);

						return null;
					}
				};
				sw.execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
