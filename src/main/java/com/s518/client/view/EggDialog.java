/*
 * Builds a modal, always-on-top dialog announcing points won from an egg. The north part shows a
 * heading and a link labelled with UserContext.advert's name; pressing it opens that advert's URL
 * in the desktop browser. The centre shows the score between two messages above an image, and the
 * south close button disposes the dialog. main installs a Substance look and feel and shows the
 * dialog over a small frame with no score.
 */
package com.s518.client.view;

import com.s518.client.UserContext;
import com.s518.client.view.page.BasePage;
import com.s518.test.Invoker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URI;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.jvnet.substance.skin.SubstanceOfficeBlue2007LookAndFeel;
import org.jvnet.substance.watermark.SubstanceWoodWatermark;

public class EggDialog extends JDialog {
	private static final long serialVersionUID = 8022251430929001427L;

	private static final String TITLE = "砸金蛋赚积分，免费换购商品";

	private JLabel message1 = new JLabel("恭喜您获得了");
	private JLabel message2 = new JLabel("积分的奖励!");
	private JLabel message = new JLabel("");

	public EggDialog(Frame parent, String score) {
		// true makes the dialog modal, blocking input to parent while it is shown.
		super(parent, true);

		setTitle(TITLE);
		setAlwaysOnTop(true);
		setBackground(Color.WHITE);
		setSize(450, 270);
		// 计算窗口位置
		int left = (BasePage.width - getSize().width) / 2;
		int top = (BasePage.height - getSize().height) / 2;
		setLocation(left, top);

		setLayout(new BorderLayout());
		/************************** 窗体北部 ****************************/
		JPanel north = new JPanel();
		north.setBackground(Color.WHITE);
		// 提示
		JLabel title = new JLabel("今日关注",UserContext.IMAGE_NEWS, JLabel.CENTER);
		// 广告链接
		JLabel advert = new JLabel(UserContext.advert.getName(),JLabel.LEFT);
		advert.setForeground(UserContext.COLOR_NET_FONT);
		advert.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		advert.addMouseListener(
				new MouseListener() {
						public void mouseReleased(MouseEvent e){
						}
						// Opens on press rather than click; a bad URL or an unsupported desktop is
						// only printed.
						public void mousePressed(MouseEvent e){
							 try {
								 Desktop.getDesktop().browse(
					                        new URI(UserContext.advert.getUrl()));					
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							 
						}
						// Leaving the link restores the colour that entering turned red.
						public void mouseExited(MouseEvent e){
							e.getComponent().setForeground(UserContext.COLOR_NET_FONT);
						}
						public void mouseEntered(MouseEvent e){
							e.getComponent().setForeground(Color.red);
						}
						public void mouseClicked(MouseEvent e){
						}
	             });
		north.add(title);
		north.add(advert);
		/************************** 窗体中部 ******************************/
		JPanel center = new JPanel();
		center.setBackground(Color.WHITE);
		center.setBorder(new EmptyBorder(2, 0, 2, 10));

		// score, the points won, is shown large and red between the two messages. A null score
		// shows nothing.
		message.setText(score);
		message1.setForeground(Color.GRAY);
		message1.setFont(UserContext.FONT_TITLE);
		message2.setForeground(Color.GRAY);
		message2.setFont(UserContext.FONT_TITLE);
		message.setForeground(Color.RED);
		message.setFont(UserContext.FONT_60_PLAIN);

		JLabel bg = new JLabel(UserContext.IMAGE_EGG_GAIN);
		center.add(message1);
		center.add(message);
		center.add(message2);
		center.add(bg);
		/************************** 窗体南部 *****************************/
		JPanel south = new JPanel();
		south.setBackground(Color.WHITE);
		JButton btClose = new JButton("关闭");
		btClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				EggDialog.this.dispose();
			}
		});
		south.add(btClose);

		// The string constraints are BorderLayout region names, equivalent to its NORTH, CENTER
		// and SOUTH constants.
		add("North", north);
		add("Center", center);
		add("South", south);
	}

	public static void main(String[] args) {
		// These decoration flags only affect frames and dialogs created after they are set, so
		// they come first.
		JFrame.setDefaultLookAndFeelDecorated(true);
		JDialog.setDefaultLookAndFeelDecorated(true);

		try {
			SubstanceWoodWatermark woodWatermark = new SubstanceWoodWatermark();
            SubstanceOfficeBlue2007LookAndFeel.setCurrentWatermark(woodWatermark);
            // A failure to install the look and feel is printed, and the default one stays.
            UIManager.setLookAndFeel(new SubstanceOfficeBlue2007LookAndFeel());
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		JFrame frame = new JFrame();
		frame.setSize(100, 100);
		frame.setVisible(true);
		Invoker.show(new EggDialog(frame,null));
	}

	
	
}
