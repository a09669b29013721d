/*
 * Logs out in the background. If an egg panel exists, its progress value is put on the request
 * first, so the server receives it with ACTION_LOGOUT. done then shows the server note over the
 * login page whatever the result.
 */
package com.s518.client.action;

import com.s518.client.UserContext;
import com.s518.client.vo.Request;
import com.s518.client.vo.Response;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

public class LogoutCommand extends SwingWorker<Void, Void> implements Command {

	protected Request request;

	protected Response response;

	public LogoutCommand(Request request) {
		this.request = request;
	}

	@Override
	public Void doInBackground() {
		if (UserContext.eggPanel != null) {
			request.setProgress(UserContext.eggPanel.getProgressValue());
		}
		response = S518Proxy.remote(S518Proxy.ACTION_LOGOUT, request);
		return null;
	}

	@Override
	public void done() {
		JOptionPane.showMessageDialog(UserContext.loginPage, response.getNote());
	}

}
