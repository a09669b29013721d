/*
 * Runs an advert reward request on a SwingWorker. doInBackground runs off the event thread and
 * first fetches a remote flag, unless configs[17] is "all_check_false". If that flag is "1", it
 * shows configs[16] and returns without a request, so response stays null. Otherwise it posts the
 * request as ACTION_ADVERT and copies today's score and the total score into the shared
 * UserContext.response. done runs on the event thread: on STATUS_OK it plays a coin sound,
 * refreshes the home page and recolours the optional component, otherwise it shows the server
 * note.
 */
package com.s518.client.action;

import com.s518.client.UserContext;
import com.s518.client.vo.Request;
import com.s518.client.vo.Response;
import com.s518.util.VoiceUtil;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

public class AdvertCommand extends SwingWorker<Void, Void> implements Command {

	protected Request request;

	protected Response response;

	/**
	 * Optional; the one-argument constructor leaves it null, and done then skips the recolouring.
	 */
	private JComponent component;

	public AdvertCommand(Request request, JComponent component) {
		this.request = request;
		this.component = component;
	}

	public AdvertCommand(Request request) {
		this.request = request;
	}

	@Override
	public Void doInBackground() {
		// configs is the ';'-split list that EggAdvertCommand loads, so it must have at least 18
		// entries before this index is read.
		if (!"all_check_false".equals(UserContext.configs[17])) {
			String isCheck=S518Proxy.remote("http://www.client-host.example/waigua.txt");
			if ("1".equals(isCheck)) {
				JOptionPane.showMessageDialog(UserContext.homePage, UserContext.configs[16]);
				return null;
			}
		}

		response = S518Proxy.remote(S518Proxy.ACTION_ADVERT, request);
		if (STATUS_92.equals(response.getResult())) {
		} else if (STATUS_93.equals(response.getResult())) {
		}
		// The scores are copied whatever the result code, so a failed request also overwrites the
		// shared totals with the values the server sent back.
		UserContext.response.setTodayScore(response.getTodayScore());
		UserContext.response.setScore(response.getScore());
		return null;
	}

	@Override
	public void done() {
		if (response == null) {
			// the cheat check stopped the request, and configs[16] was shown
			return;
		}
		// Reached only when the request was sent, because of the null check above.
		if (STATUS_OK.equals(response.getResult())) {
			VoiceUtil.playcoin();
			UserContext.homePage.refresh();
			if(component!=null){
				component.setForeground(UserContext.COLOR_POINT);
			}
		} else {
			JOptionPane.showMessageDialog(UserContext.homePage, response.getNote());
		}

	}
}
