/*
 * Once started, this daemon thread loops: it sleeps delay milliseconds, then calls
 * listener.timeElapsed with itself. An interrupt during the sleep ends it, and as a daemon it
 * never keeps the JVM alive.
 */
package com.s518.client.clock;

/**
 * 自定义定时器：start() 之后每隔 delay 毫秒通知一次监听者
 */
class Timer1 extends Thread {
	private int delay;
	private TimerListener1 listener;

	public Timer1(int delay, TimerListener1 listener) {
		this.delay = delay;
		this.listener = listener;
		setDaemon(true);
	}

	public void run() {
		while (true) {
			try {
				sleep(delay);
			} catch (InterruptedException e) {
				return;
			}
			listener.timeElapsed(this);
		}
	}
}
