/*
 * Lays out ten QuestionLabels at fixed pixel positions over a background image, one for each
 * question index 0–9 taken from UserContext.response. getQuestion turns any failure to fetch a
 * question into an empty Question, so every slot gets a label even when fewer than ten questions
 * exist. main shows the panel in a 708x385 frame for testing.
 */
package com.s518.client.view;

import com.s518.client.UserContext;
import com.s518.client.vo.Question;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * 问题面板
 */
public class QuestionPanel extends JPanel {
	private static final long serialVersionUID = -7757117601751590268L;

	public QuestionPanel() {
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(-8, -10, 0, 0));
		setBackground(Color.WHITE);

		JLabel bg = new JLabel(UserContext.IMAGE_SALARY_BG);
		bg.setBounds(-5, -5, 800, 430);

		// Each label gets an absolute position and a 295x30 size; the ten coordinates are placed
		// by hand.
		JLabel a1 = new QuestionLabel(getQuestion(0));
		a1.setBounds(370, 19, 295, 30);
		JLabel a2 = new QuestionLabel(getQuestion(1));
		a2.setBounds(265, 75, 295, 30);
		JLabel a3 = new QuestionLabel(getQuestion(2));
		a3.setBounds(155, 130, 295, 30);
		JLabel a4 = new QuestionLabel(getQuestion(3));
		a4.setBounds(482, 130, 295, 30);
		JLabel a5 = new QuestionLabel(getQuestion(4));
		a5.setBounds(35, 190, 295, 30);
		JLabel a6 = new QuestionLabel(getQuestion(5));
		a6.setBounds(370, 190, 295, 30);
		JLabel a7 = new QuestionLabel(getQuestion(6));
		a7.setBounds(155, 253, 295, 30);
		JLabel a8 = new QuestionLabel(getQuestion(7));
		a8.setBounds(485, 253, 295, 30);
		JLabel a9 = new QuestionLabel(getQuestion(8));
		a9.setBounds(264, 310, 295, 30);
		JLabel a10 = new QuestionLabel(getQuestion(9));
		a10.setBounds(371, 365, 295, 30);

		add(a1);
		add(a2);
		add(a3);
		add(a4);
		add(a5);
		add(a6);
		add(a7);
		add(a8);
		add(a9);
		add(a10);
		add(bg);
	}

	/**
	 * 测试专用
	 *
	 * @param args
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.add(new QuestionPanel());
		frame.setSize(708, 385);
		frame.setVisible(true);
	}

	/**
	 * 获得问题，如果问题不存在时返回空问题
	 *
	 * @param index 索引
	 * @return 问题
	 */
	private Question getQuestion(int index) {
		// Any exception, whether a null response, a null list or an index past the end, falls
		// through to an empty Question; with 7 questions, indices 7–9 get empty ones.
		try {
			return UserContext.response.getQuestions().get(index);
		} catch (Exception e) {
		}
		return new Question();
	}
}
