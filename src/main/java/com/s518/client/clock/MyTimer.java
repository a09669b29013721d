/*
 * Holds one time of day in static fields shared by every instance. setCurrentTime fills the hour
 * (0–23), minute and second from the system clock, and displayCurrentTime prints them zero-padded,
 * e.g. 9, 5 and 3 print as "09:05:03".
 */
package com.s518.client.clock;

import java.util.Calendar;

/**
 * 自定义时间：setCurrentTime() 取系统时间，ClockCanvas 在 MyTimer1.count 为 1 时读取
 */
class MyTimer {
	static int intHour;
	static int intMinute;
	static int intSecond;

	public void setCurrentTime() {
		Calendar calendar = Calendar.getInstance();
		intHour = calendar.get(Calendar.HOUR_OF_DAY);
		intMinute = calendar.get(Calendar.MINUTE);
		intSecond = calendar.get(Calendar.SECOND);
	}

	public void displayCurrentTime() {
		System.out.println(String.format("%02d:%02d:%02d", intHour, intMinute, intSecond));
	}
}
