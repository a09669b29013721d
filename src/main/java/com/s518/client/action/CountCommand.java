/*
 * Sends the collected advert clicks, which the caller has set on the request, as ACTION_COUNT in
 * the background. On STATUS_OK, done empties UserContext.advertClicks so the same clicks are not
 * counted again; otherwise it shows the server note.
 */
package com.s518.client.action;

import com.s518.client.UserContext;
import com.s518.client.vo.Request;
import com.s518.client.vo.Response;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

public class CountCommand extends SwingWorker<Void, Void> implements Command {

	protected Request request;
	protected Response response;

	public CountCommand(Request request) {
		this.request = request;
	}

	@Override
	public Void doInBackground() {
		response = S518Proxy.remote(S518Proxy.ACTION_COUNT, request);

		return null;
	}

	@Override
	public void done() {
		if (STATUS_OK.equals(response.getResult())) {
			UserContext.advertClicks.clear();
		} else {
			JOptionPane.showMessageDialog(UserContext.homePage, response.getNote());
		}

	}
}
