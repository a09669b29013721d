/*
 * Shows a frame holding one text area that opens a two-item popup menu when it is right-clicked.
 * The constructor calls jbInit, which places the area at fixed bounds and attaches the mouse
 * listener that shows the menu at the click point. main then sizes the frame and shows it.
 */
package com.s518.client;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

public class MyPopupMenu extends JFrame {

    public MyPopupMenu() {
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // With a null layout each child is placed only by its own setBounds, so without the
        // setBounds call below the text area would have zero size and not appear.
        getContentPane().setLayout(null);
        jMenuItem1.setText("打开");
        jMenuItem2.setText("保存");
        jPopupMenu1.add(jMenuItem1);
        jPopupMenu1.add(jMenuItem2);
        jTextArea1.setBorder(BorderFactory.createLoweredBevelBorder());
        jTextArea1.setText("jTextArea1");
        // A 300 by 200 area at (5, 5) sits inside the 350 by 250 frame that main sets up.
        jTextArea1.setBounds(new Rectangle(5, 5, 300, 200));
        // The menu opens only when the modifiers are exactly InputEvent.BUTTON3_MASK: a right click
        // with no other modifier bit set.
        jTextArea1.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                /*
                 * getModifiers()返回的值为4时表示点击的是鼠标右键
                 */
                if (e.getModifiers() == InputEvent.BUTTON3_MASK)
                    /* 将组建显示在坐标(x,y)位置上 */
                    jPopupMenu1.show(jTextArea1, e.getX(), e.getY());
            }
        });
        getContentPane().add(jTextArea1);
    }

    public static void main(String[] args) {
        MyPopupMenu myPopupMenu = new MyPopupMenu();
        // The frame size is set after construction, so jbInit's layout does not depend on it.
        myPopupMenu.setSize(350, 250);
        myPopupMenu.setDefaultCloseOperation(
                JFrame.EXIT_ON_CLOSE);
        myPopupMenu.show();
    }


    /**
     * Field initializers run before the constructor body, so these components already exist when
     * the constructor calls jbInit.
     */
    JPopupMenu jPopupMenu1 = new JPopupMenu();

    JMenuItem jMenuItem1 = new JMenuItem();

    JMenuItem jMenuItem2 = new JMenuItem();

    JTextArea jTextArea1 = new JTextArea();

}
