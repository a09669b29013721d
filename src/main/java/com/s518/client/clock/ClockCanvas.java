/*
 * Draws a small analogue clock face with a city name, refreshed once per second. The Timer1 made
 * in the constructor calls timeElapsed. That method sets seconds either from MyTimer's hour,
 * minute and second fields (when MyTimer1.count is 1) or from the calendar in the given zone, then
 * requests a repaint. paintComponent turns seconds into hand angles.
 */
package com.s518.client.clock;

import java.awt.Graphics;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.JPanel;

class ClockCanvas extends JPanel implements TimerListener1 {
	private String city;
	private GregorianCalendar calendar;
	/**
	 * The time this canvas draws, in seconds, stored by its own timer's ticks.
	 */
	int seconds = 0;

	public ClockCanvas(String city, String tzString) {
		this.city = city;
		// An unknown zone ID yields GMT, as TimeZone.getTimeZone does.
		TimeZone tz = TimeZone.getTimeZone(tzString);
		calendar = new GregorianCalendar(tz);
		Timer1 t = new Timer1(1000, this);
		t.start();

		setSize(180, 180);
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawOval(100, 5, 120, 120);
		g.drawOval(101, 6, 118, 118);
		double hours, minutes, secs;
		// Subtracting a quarter turn makes angle zero point up in screen coordinates: at seconds 0
		// the hour angle is -π/2, so the hand ends 30 px above the dial centre (160, 65).
		hours = 2 * Math.PI * (seconds - 3 * 60 * 60) / (12 * 60 * 60);
		minutes = 2 * Math.PI * (seconds - 15 * 60) / (60 * 60);
		secs = 2 * Math.PI * (seconds - 15) / 60;

		// Five parallel lines one pixel apart thicken the hour hand.
		g.drawLine(160, 64, 160 + (int) (20. * Math.cos(hours)), 64 + (int) (30. * Math.sin(hours)));
		g.drawLine(160, 65, 160 + (int) (20. * Math.cos(hours)), 65 + (int) (30. * Math.sin(hours)));
		g.drawLine(160, 66, 160 + (int) (20. * Math.cos(hours)), 66 + (int) (30. * Math.sin(hours)));

		g.drawLine(160, 63, 160 + (int) (20. * Math.cos(hours)), 63 + (int) (30. * Math.sin(hours)));
		g.drawLine(160, 67, 160 + (int) (20. * Math.cos(hours)), 67 + (int) (30. * Math.sin(hours)));
		g.drawLine(160, 65, 160 + (int) (32. * Math.cos(minutes)), 65 + (int) (40. * Math.sin(minutes)));
		g.drawLine(160, 64, 160 + (int) (32. * Math.cos(minutes)), 64 + (int) (40. * Math.sin(minutes)));
		g.drawLine(160, 65, 160 + (int) (55. * Math.cos(secs)), 65 + (int) (45. * Math.sin(secs)));
		g.drawString(city, 130, 150);
	}

	public void timeElapsed(Timer1 t) {
		calendar.setTime(new Date());
		if (MyTimer1.count == 1) {
			int hour = MyTimer.intHour;
			int minute = MyTimer.intMinute;
			int second = MyTimer.intSecond;

			seconds = hour * 60 * 60 + minute * 60 + second + 1;
			repaint();
		} else {
			// HOUR runs 0 to 11, matching the 12-hour dial.
			seconds = calendar.get(Calendar.HOUR) * 60 * 60 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
			repaint();
		}

	}
}
