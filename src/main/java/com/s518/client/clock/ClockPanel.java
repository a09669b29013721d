/*
 * Paints a 500×500 analogue clock for one fixed time given as three numeric strings.
 * paintComponent recomputes the centre from the panel size, then draws two thick rings and six
 * Roman numerals. It then draws the second, minute and hour hands through drawHand, which reads
 * that centre.
 */
package com.s518.client.clock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

class ClockPanel extends JPanel {

    private static final long serialVersionUID = 1L;
	private double seconds = 0;
	private double minutes = 0;
	private double hours = 0;
	
	/**
	 * The hand lengths below derive from this at construction: 160 for the second and minute
	 * hands, 100 for the hour hand.
	 */
	private int RADIUS = 200; // 半径
	private double SECOND_HAND_LENGTH = 0.8 * RADIUS; // 秒针长度
	private double MINUTE_HAND_LENGTH = 0.8 * RADIUS; // 分针长度
	private double HOUR_HAND_LENGTH = 0.5 * RADIUS; // 时针长度
	
	private int centerX = 0; // 圆心坐标X
	private int centerY = 0; // 圆心坐标Y

	public ClockPanel(String hour,String minute,String second) {
		setBackground(Color.gray);
		// Non-numeric text makes parseDouble throw NumberFormatException, so no panel is built.
		hours = Double.parseDouble(hour);
		minutes = Double.parseDouble(minute);
		seconds = Double.parseDouble(second);
		
		setPreferredSize(new Dimension((2*RADIUS+100),(2*RADIUS+100)));
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		
		centerX = getWidth() / 2;
	    centerY = getHeight() / 2;
		
	    
		g2.setColor(Color.GREEN);
		g2.drawString("MAN 表", centerX-20, centerY-RADIUS/2);
		g2.drawString("MADE IN CHINA", centerX-40, centerY+RADIUS/2);
		// 绘制表盘外边
		g2.setColor(Color.WHITE);
		// Each pass shifts the circle by i, up to 2 px, so the overlapping outlines form a thick
		// ring.
		for(double i=0;i<=2;i+=0.1){
			Ellipse2D bg = new Ellipse2D.Double(centerX - RADIUS + 15+i, centerY - RADIUS + 15+i, 2 * (RADIUS - 15), 2 * (RADIUS - 15));
			g2.draw(bg);
		}
		// 绘制表盘厚度
		for(double i=0;i<=2;i+=0.1){
			Ellipse2D bg = new Ellipse2D.Double(centerX - RADIUS - 9+i, centerY - RADIUS - 9+i, 2 * (RADIUS + 9), 2 * (RADIUS + 9));
			g2.draw(bg);
		}
		
		// 绘制数字
		String[] numerals = {"Ⅰ","Ⅱ","Ⅲ","Ⅳ","Ⅴ","Ⅵ"};
		g2.setColor(Color.RED);
		
		int gX = centerX-3;// 文本位置X初始化
		int gY = centerY-RADIUS+5;// 文本位置Y初始化
		
		for(int i=0;i<6;i++){
			// Numeral i sits (i+1)·60° clockwise from 12 o'clock: Ⅲ at 180° falls below the
			// centre, Ⅵ at 360° at the top.
			int x = (int) (gX + RADIUS*Math.sin((2 * Math.PI) * (i+1)/6));
			int y = (int) (gY + RADIUS*(1-Math.cos((2 * Math.PI) * (i+1)/6)));
			g2.drawString(numerals[i], x, y);
		}
		
		// Zero points up and angles grow clockwise: 15 s gives 90°, pointing right.
		double secondAngle =  Math.toRadians(360 * seconds / 60.0);
		drawHand(g2, secondAngle, SECOND_HAND_LENGTH,"s");
		double minuteAngle = Math.toRadians(360 * (minutes + seconds / 60.0) / 60.0);
		drawHand(g2, minuteAngle, MINUTE_HAND_LENGTH,"m");
		// Adds the minute fraction: 3 h 30 min is 3.5 h, which gives 105°.
		double hourAngle = Math.toRadians(360 * (hours + minutes / 60.0) / 12.0);
		drawHand(g2, hourAngle, HOUR_HAND_LENGTH,"h");
	}
	
	private void drawHand(Graphics2D g2,double angle,double length,String hand) {
		System.out.println(length);
		Point2D p1 = new Point2D.Double(centerX, centerY);
		// sin for x and minus cos for y turn a clockwise-from-top angle into screen coordinates,
		// where y grows downward.
		Point2D p2 = new Point2D.Double(centerX + length * Math.sin(angle),centerY - length * Math.cos(angle));
		// Any other tag leaves the colour that was set before the call.
		if (hand.equals("h")) {
			g2.setColor(Color.RED);
		}else if (hand.equals("m")) {
			g2.setColor(Color.green);
		}else if (hand.equals("s")) {
			g2.setColor(Color.BLUE);
		}
		g2.draw(new Line2D.Double(p1, p2));
	}
}
