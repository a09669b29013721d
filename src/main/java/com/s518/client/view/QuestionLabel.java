/*
 * Shows one question as a label that can be clicked. Pressing it, while it is not done, opens a
 * QuestionDialog over the home page and hands over this label and the question. done() turns the
 * label COLOR_POINT and stops later presses from opening anything. Hovering turns it red, and
 * leaving restores the colour that matches isDone.
 */
package com.s518.client.view;

import com.s518.client.UserContext;
import com.s518.client.vo.Question;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

/**
 * 问题标签，点击后打开答题对话框，答对后标记为已完成
 */
public class QuestionLabel extends JLabel {
	private static final long serialVersionUID = -2046213907429405361L;

	private boolean isDone = false;

	public QuestionLabel(final Question question) {
		super(question.getName(), JLabel.LEFT);
		setFont(UserContext.FONT_13_PLAIN);
		setForeground(UserContext.COLOR_NET_FONT);
		// 空问题不显示，也不可点击
		if (question.getId() == null) {
			return;
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseListener() {
			public void mouseReleased(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
				if (!isDone) {
					// isDone is checked at press time, so a label answered in an earlier dialog
					// opens nothing.
					new QuestionDialog(UserContext.homePage, QuestionLabel.this, question).setVisible(true);
				}
			}

			public void mouseExited(MouseEvent e) {
				// Undoes the red from mouseEntered; a label that is done keeps COLOR_POINT.
				setForeground(isDone ? UserContext.COLOR_POINT : UserContext.COLOR_NET_FONT);
			}

			public void mouseEntered(MouseEvent e) {
				if (!isDone) {
					setForeground(Color.red);
				}
			}

			public void mouseClicked(MouseEvent e) {
			}
		});
	}

	/**
	 * 标记为已答完
	 */
	public void done() {
		isDone = true;
		setForeground(UserContext.COLOR_POINT);
	}
}
