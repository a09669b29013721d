/*
 * Shows one question as a modal dialog with four check boxes and scores the reply as a bit sum, 1,
 * 2, 4 and 8 for the four items, compared with the question's number. On a match it wraps the
 * question's id, name and score in an Advert of type "80", sets it on the shared
 * UserContext.request, runs QaAdvertCommand with the message label, and then marks the
 * QuestionLabel done. On a mismatch only the message changes, and the dialog stays open until
 * Close disposes it. main sets a Substance look and feel and opens an empty frame for testing.
 */
package com.s518.client.view;

import com.s518.client.UserContext;
import com.s518.client.action.QaAdvertCommand;
import com.s518.client.view.page.BasePage;
import com.s518.client.vo.Advert;
import com.s518.client.vo.Question;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URI;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.jvnet.substance.skin.SubstanceOfficeBlue2007LookAndFeel;
import org.jvnet.substance.watermark.SubstanceWoodWatermark;

/**
 * 问答对话框
 */
public class QuestionDialog extends JDialog {
	private static final long serialVersionUID = 8022251430929001427L;

	private static final String TITLE = "有偿关注答题赚积分";

	/**
	 * Shown when the answer matches, just before QaAdvertCommand receives the same label.
	 */
	private static final String MESS_SUCCESS = "请稍等，计算机正在验证您的回答...";
	/** 错误提示消息  **/
	private static final String MESS_FAIL = "对不起,您答错了,还需要再仔细想想哦！";
	/** 备注提示消息  **/
	private static final String MESS_NOTE = "选中答案，点击确认按钮查看结果！";

	/**
	 * One label serves as the prompt at first and is then reused for each result.
	 */
	private JLabel message = new JLabel(MESS_NOTE);

	/**
	 * Null until the constructor creates them; getAnswer checks for null, so it returns 0 before
	 * then.
	 */
	private JCheckBox item1 = null;
	private JCheckBox item2 = null;
	private JCheckBox item3 = null;
	private JCheckBox item4 = null;

	private Question question;

	/**
	 * 构造方法
	 *
	 * @param parent 父对象
	 * @param label 【问题】标签，答对后标记为已完成
	 * @param q 【问题】
	 */
	public QuestionDialog(final Frame parent, final QuestionLabel label, Question q) {
		super(parent, true);
		// This Advert carries the question's identity and score to the command; final so the OK
		// listener can read it.
		final Advert advert = new Advert();
		advert.setId(q.getId());
		advert.setName(q.getName());
		advert.setType("80");
		advert.setScore(q.getScore());

		this.setAlwaysOnTop(false);
		setTitle(TITLE);
		setModal(true);
		setBackground(Color.WHITE);
		message.setForeground(Color.GRAY);
		message.setFont(UserContext.FONT_TITLE);
		this.question = q;
		this.setSize(450, 270);

		// Centres the dialog on the BasePage size; a width of 1000 gives (1000 - 450) / 2 = 275.
		int left = (BasePage.width - this.getSize().width) / 2;
		int top = (BasePage.height - this.getSize().height) / 2;
		this.setLocation(left, top);
		setLayout(new BorderLayout());

		JPanel north = new JPanel();
		north.setBackground(Color.WHITE);

		JLabel name = new JLabel(q.getName(), UserContext.IMAGE_AN, JLabel.CENTER);
		JLabel help = new JLabel("  问答求助", JLabel.LEFT);
		help.setForeground(UserContext.COLOR_NET_FONT);
		help.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// Hovering turns the link red and leaving restores its colour; a press opens the help page
		// in the default browser, and any failure is only printed.
		help.addMouseListener(new MouseListener() {
			
			@Override
			public void mouseReleased(MouseEvent e) {}
			
			@Override
			public void mousePressed(MouseEvent e) {
				try {
					Desktop.getDesktop().browse(new URI("http://www.store.example/html/201205/612601f56dfa4aadadbe435aa5d6365f.html"));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				e.getComponent().setForeground(UserContext.COLOR_NET_FONT);
			}
			
			@Override
			public void mouseEntered(MouseEvent e) {
				e.getComponent().setForeground(Color.red);
			}
			
			@Override
			public void mouseClicked(MouseEvent e) {}
		});
		
		north.add(name);
		north.add(help);

		JPanel center = new JPanel();
		center.setBackground(Color.WHITE);
		center.setBorder(new EmptyBorder(2, 60, 2, 10));
		// Five equal rows: the message followed by the four options.
		center.setLayout(new GridLayout(5, 1));

		item1 = new JCheckBox(q.getItem1());
		item1.setBackground(Color.WHITE);
		item2 = new JCheckBox(q.getItem2());
		item2.setBackground(Color.WHITE);
		item3 = new JCheckBox(q.getItem3());
		item3.setBackground(Color.WHITE);
		item4 = new JCheckBox(q.getItem4());
		item4.setBackground(Color.WHITE);

		center.add(message);
		center.add(item1);
		center.add(item2);
		center.add(item3);
		center.add(item4);

		JPanel south = new JPanel();
		south.setBackground(Color.WHITE);
		JButton btOk = new JButton("确定");
		btOk.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Check boxes are not grouped, so several can be ticked; ticking items 1 and 3
				// gives 1 + 4 = 5, which must equal getNumber().
				if (getAnswer() == question.getNumber()) {
					message.setIcon(UserContext.IMAGE_AN_YES);
					message.setText(MESS_SUCCESS);
					message.setVisible(true);
					// The request is shared, so the advert must be set on it before execute;
					// label.done() runs after execute returns.
					UserContext.request.setAdvert(advert);
					new QaAdvertCommand(UserContext.request, message).execute();
					label.done();
				} else if (getAnswer() != question.getNumber()) {
					message.setIcon(UserContext.IMAGE_AN_NO);
					message.setText(MESS_FAIL);
					message.setVisible(true);
				}
			}
		});
		JButton btClose = new JButton("关闭");
		btClose.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Closing disposes the dialog without submitting anything.
				dispose();
			}
		});
		south.add(btOk);
		south.add(btClose);

		this.add(BorderLayout.NORTH, north);
		this.add(BorderLayout.CENTER, center);
		this.add(BorderLayout.SOUTH, south);
	}

	/**
	 * 获得答案（选项按位组合：1、2、4、8）
	 *
	 * @return 答案
	 */
	private int getAnswer() {
		// Sums one bit per ticked item, so the result lies in 0–15; ticking nothing gives 0.
		int answer = 0;
		if (item1 != null && item1.isSelected()) {
			answer++;
		}
		if (item2 != null && item2.isSelected()) {
			answer += 2;
		}
		if (item3 != null && item3.isSelected()) {
			answer += 4;
		}
		if (item4 != null && item4.isSelected()) {
			answer += 8;
		}
		return answer;
	}

	/**
	 * 测试用
	 *
	 * @param args
	 */
	public static void main(String[] args) {
		JFrame.setDefaultLookAndFeelDecorated(true);
		JDialog.setDefaultLookAndFeelDecorated(true);
		try {
			SubstanceOfficeBlue2007LookAndFeel.setCurrentWatermark(new SubstanceWoodWatermark());
			UIManager.setLookAndFeel(new SubstanceOfficeBlue2007LookAndFeel());
		} catch (Exception e) {
			e.printStackTrace();
		}
		JFrame frame = new JFrame();
		frame.setSize(100, 100);
		frame.setVisible(true);
	}
}
