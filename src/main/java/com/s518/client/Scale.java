/*
 * Opens a window that shows a ScalePanel and exits on close; pack sizes the window to the 500 by
 * 400 preferred size set on the frame itself.
 */
package com.s518.client;

import java.awt.Dimension;

import javax.swing.JFrame;

@SuppressWarnings("serial")
public class Scale {

    public static void main(String[] args) {
        JFrame jf = new JFrame();
        jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jf.getContentPane().add(new ScalePanel());
        jf.setPreferredSize(new Dimension(500, 400));
        jf.pack();
        jf.setVisible(true);
    }

}
