/*
 * Reuses AdvertCommand's background step, including its flag check and score copy, and replaces
 * only done. On STATUS_OK it plays the coin sound, refreshes the home page and writes an HTML
 * message with the real score into the label; otherwise the label shows the server note.
 */
package com.s518.client.action;

import com.s518.client.UserContext;
import com.s518.client.vo.Request;
import com.s518.util.VoiceUtil;

import javax.swing.JLabel;

public class QaAdvertCommand extends AdvertCommand implements Command {
	
	/**
	 * done puts the real score between these two halves.
	 */
	private static final String MESS_SUCCESS1 = "<html><font>恭喜您答对了！获得了</font><font size=\"5\" color=\"red\">";
	private static final String MESS_SUCCESS2 = "</font><font> 积分的奖励!</font></html>";
	
	private JLabel message;

	public QaAdvertCommand(Request request) {
		super(request);
	}

	public QaAdvertCommand(Request request, JLabel message) {
		super(request);
		this.message = message;
	}

	

	@Override
	public void done() {
		if (STATUS_OK.equals(response.getResult())) {
			VoiceUtil.playcoin();
			UserContext.homePage.refresh();
			message.setText(MESS_SUCCESS1 + response.getRealScore() + MESS_SUCCESS2);
		} else {
			message.setText(response.getNote());
		}

	}
}
