/*
 * Runs the validation step after login, synchronously. On STATUS_OK it stores the returned
 * progress in the shared response and shows a new home page in place of the validation page. It
 * takes the last advert of the login response as UserContext.advert and may then show configs[19]
 * or a notice. On failure it shows the note and refreshes the validation page for another try.
 */
package com.s518.client.action;

import com.s518.client.UserContext;
import com.s518.client.view.page.HomePage;
import com.s518.client.vo.Request;
import com.s518.client.vo.Response;

import javax.swing.JOptionPane;

public class ValidateCommand implements Command {

	public void execute(Request request) {

		Response response = S518Proxy.remote(S518Proxy.ACTION_VALIDATE, request);
		
		if (STATUS_OK.equals(response.getResult())) {
			UserContext.response.setProgress(response.getProgress());
			UserContext.homePage = new HomePage();
			UserContext.validatePage.setVisible(false);
			UserContext.homePage.setVisible(true);
			// The advert list comes from the login response stored in UserContext, not from this
			// response; for a list of three adverts, index 2 is taken.
			if (UserContext.response.getAdverts() != null && !UserContext.response.getAdverts().isEmpty()) {
				UserContext.advert = UserContext.response.getAdverts()
						.get(UserContext.response.getAdverts().size() - 1);
			}
			if(response.getMemberRank()<1&&"vip0notice_true".equals(UserContext.configs[18])){
				JOptionPane.showMessageDialog(UserContext.loginPage, UserContext.configs[19]);
			}
			// Only a note with this prefix is shown, with every # turned into a line break, so
			// "x#y" shows on two lines.
			if(response.getNote().startsWith("通知")){
			JOptionPane.showMessageDialog(UserContext.loginPage, response.getNote().replace("#", "\n"));
			}
		} else {
			JOptionPane.showMessageDialog(UserContext.loginPage, response.getNote());
			UserContext.validatePage.refreshValidate();
		}
	}
}
