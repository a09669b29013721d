/*
 * Shows the captcha page: an image from S518Proxy, a four-character input field, a refresh link
 * and an OK button. Enter and the button both check the length, store the code in
 * UserContext.request, and pass it to ValidateCommand. A new image is fetched on each setVisible
 * call and on each press of the refresh link.
 */
package com.s518.client.view.page;

import com.s518.client.UserContext;
import com.s518.client.action.S518Proxy;
import com.s518.client.action.ValidateCommand;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * 验证码输入页面
 * 
 * 
 */
public class ValidatePage extends BasePage {
	private static final long serialVersionUID = 5550882138404608902L;

	private final JTextField validate = new JTextField();

	private final JLabel validateLabel = new JLabel();

	public ValidatePage() {
		buildPage();
		makeCenter();
	}

	/**
	 * 组建界面
	 */
	private void buildPage() {
		JLabel background = new JLabel(UserContext.IMAGE_VALIDATE_BG);
		validateLabel.setBounds(388, 65, 82, 28);
		validate.setBounds(310, 137, 145, 25);
		validate.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Only exactly four characters pass; for example, "ab1" clears the field and shows
				// the prompt on the login page.
				if (validate.getText().isEmpty() || validate.getText().length() != 4) {
					validate.setText("");
					JOptionPane.showMessageDialog(UserContext.loginPage, "请您仔细输入验证码");
				} else {
					UserContext.request.setValidate(validate.getText());
					new ValidateCommand().execute(UserContext.request);
				}
			}
		});
		final JLabel refresh = new JLabel("看不清,换一张");
		refresh.setBounds(382, 170, 100, 25);
		refresh.setForeground(Color.white);
		refresh.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		refresh.addMouseListener(new MouseListener() {

			@Override
			public void mouseReleased(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
				try {
					// Runs on press rather than click, so a press that drifts off the link still
					// fetches a new image.
					refreshValidate();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				refresh.setForeground(Color.white);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				refresh.setForeground(Color.RED);
			}

			@Override
			public void mouseClicked(MouseEvent e) {

			}
		});
		JButton btOk = new JButton("确定");
		btOk.setBounds(310, 170, 60, 25);

		btOk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// This is the same check as Enter in the field, so both paths send the code only
				// when it has four characters.
				if (validate.getText().isEmpty() || validate.getText().length() != 4) {
					validate.setText("");
					JOptionPane.showMessageDialog(UserContext.loginPage, "请您仔细输入验证码");
				} else {
					UserContext.request.setValidate(validate.getText());
					new ValidateCommand().execute(UserContext.request);
				}
			}

		});

		setContentPane(background);

		add(validate);
		add(validateLabel);
		add(refresh);
		add(btOk);

		setSize(520, 295);
	}

	public static void main(String[] args) {
		new ValidatePage().setVisible(true);
	}

	@Override
	public void setVisible(boolean b) {
		// Runs for both showing and hiding, so each time the page appears it has a fresh image and
		// an empty field.
		refreshValidate();
		super.setVisible(b);
	}

	public void refreshValidate() {
		// The image comes from S518Proxy on each call. The typed code is then cleared so that it
		// matches the new image.
		validateLabel.setIcon(new ImageIcon(S518Proxy.getValidateImage()));
		validate.setText("");
	}

}
