/*
 * Logs in synchronously on the calling thread. On STATUS_OK it stores the response as the shared
 * UserContext.response, which later commands update. It then replaces the login page with the
 * validation page and starts a thread that reports advert clicks. On failure it shows the server
 * note over the login page.
 */
package com.s518.client.action;

import com.s518.client.UserContext;
import com.s518.client.vo.Request;
import com.s518.client.vo.Response;

import javax.swing.JOptionPane;

public class LoginCommand implements Command {

	public void execute(Request request) {

		Response response = S518Proxy.remote(S518Proxy.ACTION_LOGIN, request);
		if (STATUS_OK.equals(response.getResult())) {
			UserContext.response = response;
			UserContext.loginPage.setVisible(false);
			UserContext.validatePage.setVisible(true);
			
			
			 // Sends the collected advert clicks once no request was made for 20 minutes
			 Runnable run=new Runnable() {
				
				@Override
				public void run() {
					do{
						try {
							Thread.sleep(60000);
							// Checked once a minute; 1000*60*20 is 1,200,000 ms, so the clicks are
							// sent at the first check made more than 20 minutes after
							// S518Proxy.lastRequest.
							if(System.currentTimeMillis()-S518Proxy.lastRequest > 1000*60*20){
								UserContext.request.setAdvertClicks(UserContext.advertClicks);
								new CountCommand(UserContext.request).execute();
							}
							
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}while(true);
				}
			};
			
			new Thread(run).start();

		} else {
			JOptionPane.showMessageDialog(UserContext.loginPage, response.getNote());
		}
	}

}
