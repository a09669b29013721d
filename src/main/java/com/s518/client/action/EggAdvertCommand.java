/*
 * Egg variant of the advert command. doInBackground first reloads UserContext.configs by splitting
 * a remote text on ';', and keeps the old array if the fetch returns null. It then skips the
 * parent's flag check and, unless configs[15] is "s4_false", posts ACTION_ADVERT and copies the
 * scores into UserContext.response. Otherwise it shows configs[16] and leaves response null. On
 * STATUS_OK, done plays the coin sound, shows an EggDialog with the real score, sets the label
 * empty and refreshes the home page.
 */
package com.s518.client.action;

import com.s518.client.UserContext;
import com.s518.client.view.EggDialog;
import com.s518.client.view.EggLabel;
import com.s518.client.vo.Request;
import com.s518.test.Invoker;
import com.s518.util.VoiceUtil;

import javax.swing.JOptionPane;

public class EggAdvertCommand extends AdvertCommand implements Command {

	private EggLabel eggLabel;

	public EggAdvertCommand(Request request) {
		super(request);
	}

	public EggAdvertCommand(Request request, EggLabel eggLabel) {
		super(request);
		this.eggLabel = eggLabel;
	}

	@Override
	public Void doInBackground() {
		String cfgs=S518Proxy.remote("http://www.client-host.example/client.txt");
		if(cfgs!=null){
			// For example, a fetched "a;b;c" becomes a three-entry array, so the remote text must
			// hold at least 17 fields before indexes 15 and 16 are read.
			UserContext.configs=cfgs.split(";");
		}
		if (!"s4_false".equals(UserContext.configs[15])) {
			 response = S518Proxy.remote(S518Proxy.ACTION_ADVERT, request);
			if (STATUS_92.equals(response.getResult())) {
			} else if (STATUS_93.equals(response.getResult())) {
			}
				UserContext.response.setTodayScore(response.getTodayScore());
				UserContext.response.setScore(response.getScore());
		}else{
			JOptionPane.showMessageDialog(UserContext.homePage, UserContext.configs[16]);
		}
		return null;
	}

	@Override
	public void done() {
		if (response == null) {
			// s4_false in configs[15] stopped the request, and configs[16] was shown
			return;
		}
		if (STATUS_OK.equals(response.getResult())) {
			VoiceUtil.playcoin();
			Invoker.show(new EggDialog(UserContext.homePage,response.getRealScore()));
			// eggLabel is set only by the two-argument constructor, so successful use needs that
			// constructor.
			eggLabel.changeStatus(EggLabel.STATUS_EMPTY);
			UserContext.homePage.refresh();
		} else {
			JOptionPane.showMessageDialog(UserContext.homePage, response.getNote());
		}

	}
}
