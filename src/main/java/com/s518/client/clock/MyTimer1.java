/*
 * A 320×200 window with one ClockCanvas for GMT+8; ClockCanvas reads its static count.
 */
package com.s518.client.clock;

import java.awt.Container;

import javax.swing.JFrame;

class MyTimer1 extends JFrame{
    static int count = 0;  
    public MyTimer1() {
      setSize(320,200);
      setTitle("测试自定义时钟类！");
      Container c = getContentPane();
      c.add(new ClockCanvas("北京时间", "GMT+8"));
    }	
}
