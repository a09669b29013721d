/*
 * Paints one image three times on a white panel: at natural size, at double size and at half size.
 * It does this by changing the Graphics2D transform between the paintIcon calls, so each transform
 * step builds on the ones before it within a single paint.
 */
package com.s518.client;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

@SuppressWarnings("serial")
class ScalePanel extends JPanel {

    @Override
    protected void paintComponent(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        super.paintComponent(g);

        Graphics2D g2d = (Graphics2D) g;

        // Fills the whole panel with white, covering the background that super.paintComponent has
        // just painted.
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0, 0, width, height);
        g2d.setColor(Color.BLACK);
        // 打开小数字体度量
        g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        // 质量优先渲染
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        try {
            // An ImageIcon is built here from a path relative to the working directory on every
            // paint.
            ImageIcon logoPNG = new ImageIcon("./Image/egg1.png");
            // 图片显示
            logoPNG.paintIcon(this, g2d, 10, 50);

            // 移动坐标原点
            g2d.translate(width / 5, height / 2.5);
            // 缩放
            g2d.scale(2.0 , 2.0 );
            // 绘图   
            logoPNG.paintIcon(this, g2d, 0, 0);

            // 再缩小为原来的一半   
            g2d.scale(0.25, 0.25);
            // The scales multiply, so 2.0 followed by 0.25 gives half size. The offset (250, -180)
            // is measured in that half-scale space, so the image lands 125 pixels right of and 90
            // pixels above the translated origin.
            logoPNG.paintIcon(this, g2d, 250, -180);

        } catch (Exception e) {
            e.printStackTrace();
            // The text is drawn with whatever transform was in place when the exception was
            // thrown, so where it appears depends on which step failed.
            g2d.drawString("读入图像文件错误！", 100, 200);
        }
    }

}
