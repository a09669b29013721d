/*
 * Tests two clock programs. The first test starts ClockTest and expects its ClockFrame to put in a
 * new ClockPanel at the next redraw while keeping only one on screen. It then paints a 3:00 face
 * offscreen to check the red hour hand. The second test checks that a MyTimer1 window ticks from
 * GMT+8 time. It then sets MyTimer's static fields and MyTimer1.count directly, and those values
 * stay set for the rest of the JVM.
 */
package com.s518.client.clock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.s518.Gui;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class ClockProgramsTest {

	@Test
	void clockFrameRedrawsEachSecond() throws Exception {
		ClockTest.main(new String[0]);
		ClockFrame frame = Gui.window(ClockFrame.class);
		// The first face found; the next lookup excludes it, so it can only match a face added by
		// a later redraw.
		ClockPanel first = Gui.one(frame, ClockPanel.class, p -> true);
		Gui.one(frame, ClockPanel.class, p -> p != first);
		assertEquals(1, Gui.find(frame, ClockPanel.class, p -> true).size(), "the old face is removed");
		assertEquals(500, frame.getContentPane().getWidth());

		// at 3:00 the hour hand points right, in red
		ClockPanel three = new ClockPanel("3", "0", "0");
		// This size puts the centre at (250, 250), so (300, 250) lies 50 pixels right of it, where
		// the 3 o'clock hand should be.
		three.setSize(500, 500);
		BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
		three.paint(image.getGraphics());
		assertEquals(Color.RED.getRGB(), image.getRGB(300, 250));
	}

	@Test
	void customTimerTicksTheClockFromTheSystemClockThenFromMyTimer() throws Exception {
		MyTimer1 f = new MyTimer1();
		f.setVisible(true);
		ClockCanvas canvas = (ClockCanvas) f.getContentPane().getComponent(0);
		// -1 is no valid time of day, so the wait below ends only after a real tick overwrites it.
		canvas.seconds = -1;
		Gui.waitFor("a tick", () -> canvas.seconds != -1);
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		// HOUR is the 12-hour field, so 15:04:05 gives 3*3600 + 4*60 + 5 = 11045; two seconds of
		// slack covers a tick between the read and the wait.
		int expected = now.get(Calendar.HOUR) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
		assertTrue(Math.abs(expected - canvas.seconds) <= 2, canvas.seconds + " vs " + expected);

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The autoflush stream captures MyTimer's printing; the finally restores the real
		// System.out even if a call throws.
		System.setOut(new PrintStream(printed, true));
		try {
			MyTimer y = new MyTimer();
			y.displayCurrentTime();
			y.setCurrentTime();
			y.displayCurrentTime();
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString().split("\\R");
		assertEquals("00:00:00", lines[0]);
		assertEquals(String.format("%02d:%02d:%02d", MyTimer.intHour, MyTimer.intMinute, MyTimer.intSecond), lines[1]);
		// Compares minutes of the day in the default zone, allowing one minute for a rollover
		// between the two reads.
		assertTrue(Math.abs(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60 + Calendar.getInstance().get(Calendar.MINUTE)
				- (MyTimer.intHour * 60 + MyTimer.intMinute)) <= 1);

		MyTimer.intHour = 1;
		MyTimer.intMinute = 2;
		MyTimer.intSecond = 3;
		MyTimer1.count = 1;
		canvas.seconds = -1;
		Gui.waitFor("a tick", () -> canvas.seconds != -1);
		// With the fields at 1:02:03 and count 1 the canvas must show 3600 + 120 + 3 + 1 = 3724
		// seconds, so a tick is expected to add count to MyTimer's time.
		assertEquals(3600 + 120 + 3 + 1, canvas.seconds);
	}
}
