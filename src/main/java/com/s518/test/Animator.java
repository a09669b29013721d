/*
 * Interface for an animation: setup on a component, painting at a point, and teardown.
 */
package com.s518.test;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;

/**
 * 用于描述动画
 */
public interface Animator {
	public void init(Component c);

	public void paint(Component c, Graphics g, Point locate, int frameLasting,
			int repeat);

	public void destroy();
}
