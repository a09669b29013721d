/*
 * Shows one advert as an egg picture that moves between empty, ready and locked states.
 * changeStatus swaps the icon, the cursor and the mouse listener. makeClickable installs a
 * listener whose click depends on the state. When ready, a click sends an EggAdvertCommand for the
 * advert and counts the click per advert ID in UserContext.advertClicks; when locked, it shows the
 * stored message. Once locked, the status no longer changes.
 */
package com.s518.client.view;

import com.s518.client.UserContext;
import com.s518.client.action.EggAdvertCommand;
import com.s518.client.vo.Advert;
import com.s518.util.VoiceUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class EggLabel extends JPanel {
	public static final String EGG1 = "1";
	public static final String EGG2 = "2";
	public static final String EGG3 = "3";
	public static final String EGG4 = "4";
	public static final String EGG5 = "5";
	public static final String EGG6 = "6";
	public static final String EGG7 = "7";
	public static final String EGG8 = "8";
	
	/**
	 * Status values for changeStatus; any value other than EMPTY or READY is handled as locked.
	 */
	public static final int STATUS_EMPTY = 0;//空着的
	public static final int STATUS_READY = 1;//准备好的
	public static final int STATUS_LOCKED = 2;//锁着有主的
	 
	private static final long serialVersionUID = 5688745537533230334L;
	
	private JLabel label = new JLabel("",JLabel.CENTER);
	public final ImageIcon image0;
	public final ImageIcon image1;
	public final ImageIcon image2;
	
	/**
	 * The one listener currently on label, kept so it can be removed before another is added.
	 */
	private MouseListener ml = null;
	
	private int status = STATUS_EMPTY;
	
	public boolean isReady(){
		if(status == STATUS_READY) return true;
		else return false;
	}
	
	private Advert advert;
	private String message;
	
	/**
	 * advert must be non-null: getId runs outside the try below and would throw
	 * NullPointerException.
	 */
	public EggLabel(Advert advert,String message){
		this.message = message;
		this.advert = advert;
		
		image0 = new ImageIcon("./Image/egg_empty.png");
		// Icon paths are built from the advert ID relative to the working directory: ID 3 gives
		// ./Image/egg3_ok.png.
		image1 = new ImageIcon("./Image/egg"+advert.getId()+"_ok.png");
		image2 = new ImageIcon("./Image/egg"+advert.getId()+"_lock.png");
		
		setLayout(new BorderLayout());
		setBackground(Color.WHITE);
		setBorder(new EmptyBorder(20, 5, 30, 5));
		    
		// status starts at STATUS_EMPTY, so this passes the guard and installs the ready icon and
		// listener, with no sound.
		changeStatus(STATUS_READY);
		
		try {
			JLabel note = new JLabel(advert.getName(),JLabel.CENTER);
			note.setFont(UserContext.FONT_14_NORMAL);
			note.setForeground(UserContext.COLOR_NET_FONT);
			add(BorderLayout.CENTER,label);
			add(BorderLayout.SOUTH,note);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void makeClickable(final EggLabel panel,final Integer type) {
		// Captured at each install, so a hover exit restores the colour the label had at that
		// moment.
		final Color defaultColor = panel.label.getForeground();
		if(ml!=null) panel.label.removeMouseListener(ml);
		ml =  new MouseListener(){
				public void mouseReleased(MouseEvent e){
					e.getComponent().setCursor(UserContext.CURSOR_EGG1);
				}
				public void mousePressed(MouseEvent e){
					try {
					e.getComponent().setCursor(UserContext.CURSOR_EGG2);
					} catch (Exception e1) {
					e1.printStackTrace();
				}
				}
		        public void mouseExited(MouseEvent e){
		        	e.getComponent().setForeground(defaultColor);
		        	e.getComponent().setFont(UserContext.FONT_14_NORMAL);
				}
		        public void mouseEntered(MouseEvent e){
		        	e.getComponent().setForeground(Color.red);
		        	e.getComponent().setFont(UserContext.FONT_13_PLAIN);
		        }
		        public void mouseClicked(MouseEvent e){
		        	// type is fixed when the listener is built, so locking installs a new listener
		        	// rather than changing this one.
		        	if(type==STATUS_READY){
		        		UserContext.request.setAdvert(advert);
		        		new EggAdvertCommand(UserContext.request,panel).execute();
						// A first click finds no entry, starts from 0 and stores 1.
						Integer temp = UserContext.advertClicks.get(advert.getId());
		        		if(temp==null) temp = new Integer(0);
		        		temp = temp+1;
		        		UserContext.advertClicks.put(advert.getId(),temp);
		        	}else{
		        	 	JOptionPane.showMessageDialog(UserContext.homePage, message);
		        	}
				 }
		     };
		panel.label.addMouseListener(ml);
	}
	
	
	/**
	 * 改变状态
	 * @param status
	 * @param withNotice
	 */
	public void changeStatus(int status,boolean withNotice){
		// Repeating the current status, or any call while locked, does nothing, so locked is
		// final.
		if(this.status!=status && this.status!=STATUS_LOCKED){
			this.status = status;
			if(status == STATUS_EMPTY){
				label.setIcon(image0);
				label.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// Removing ml leaves an empty egg unclickable until it is made ready again.
				label.removeMouseListener(ml);
			}else if(status == STATUS_READY){
				// The sound plays only when the caller passes withNotice true.
				if(withNotice) VoiceUtil.playcomplete();
				label.setIcon(image1);
				label.setCursor(UserContext.CURSOR_EGG1);
				makeClickable(this,STATUS_READY);
			}else{
				label.setIcon(image2);
				label.setCursor(UserContext.CURSOR_EGG1);
				// The ready listener is dropped, then makeClickable installs one that only shows
				// the message.
				label.removeMouseListener(ml);
				makeClickable(this,STATUS_LOCKED);
			}
		}
	}
	
	public void changeStatus(int status){
		changeStatus(status,false);
	}
	
}
