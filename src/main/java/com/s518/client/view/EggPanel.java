/*
 * Shows a grid of egg labels, a column of rules and a progress bar, and runs a background counter
 * that marks eggs ready as the bar fills. The caller must assign egg1 to egg6 and egg8 before
 * calling init. init lays the eggs out, sets each one's status from the member rank in
 * UserContext.response, builds the bar and then starts the Task worker. The worker counts up from
 * the saved progress and pushes each bar value and any newly ready egg to the event thread. It
 * stops only when UserContext.isWork turns false.
 */
package com.s518.client.view;

import com.s518.client.UserContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;

public class EggPanel extends JPanel {

	private static final long serialVersionUID = -7757117601751590268L;

	/**
	 * Created in init; the worker writes it through invokeLater and getProgressValue reads it, so
	 * both need init to have run.
	 */
	private JProgressBar progressBar;
	private Task task;

	/**
	 * Background loop that advances the egg timer; each init call creates and starts a new
	 * instance.
	 */
	class Task extends SwingWorker<Void, Void> {
		/*
		 * Main task. Executed in background thread.
		 */
		public Void doInBackground() {

			// Resumes from the progress in UserContext.response rather than from zero.
			Integer progress = UserContext.response.getProgress();

			while (UserContext.isWork) {
				try {
					EggLabel ready = null;
					// Every 600 ticks one egg becomes ready, egg6 first at 600 and egg1 last at
					// 3600, in the same left-to-right order as the bar caption. The test runs
					// before the increment, so a start of 599 shows 600 on the first tick and
					// readies egg6 on the second. At 3600 the counter is reset to 1 and the
					// increment makes it 2, so the bar restarts just above its minimum of 1.
					if (progress == 600) {
						ready = egg6;
					} else if (progress == 1200) {
						ready = egg5;
					} else if (progress == 1800) {
						ready = egg4;
					} else if (progress == 2400) {
						ready = egg3;
					} else if (progress == 3000) {
						ready = egg2;
					} else if (progress == 3600) {
						ready = egg1;
						progress = 1;
					}
					progress += 1;
					// The egg and the bar change on the event thread, where the user's clicks read them.
					final EggLabel egg = ready;
					// Final copies are needed because ready and progress change on every pass, and
					// an anonymous class may only capture variables that do not.
					final int value = progress;
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if (egg != null) {
								egg.changeStatus(EggLabel.STATUS_READY, true);
							}
							// 改变进度条的值
							progressBar.setValue(value);
						}
					});
					try {
						// The tick length in milliseconds comes from configs[9]; if reading or
						// parsing it fails, or this sleep is interrupted, the catch sleeps 500 ms
						// instead.
						Thread.sleep(Integer.valueOf(UserContext.configs[9]));
					} catch (Exception e) {
						Thread.sleep(500);
					}
				} catch (InterruptedException ignore) {
					// An interrupt is only printed; the loop keeps running until isWork is false.
					ignore.printStackTrace();
				}
			}
			return null;
		}

		/*
		 * Executed in event dispatching thread
		 */
		public void done() {
			// Runs once on the event thread after doInBackground returns, that is, after isWork
			// became false.
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Public and null until the caller assigns them; init dereferences all seven and hasReadyEggs
	 * egg1 to egg6 without null checks.
	 */
	public EggLabel egg1 = null;
	public EggLabel egg2 = null;
	public EggLabel egg3 = null;
	public EggLabel egg4 = null;
	public EggLabel egg5 = null;
	public EggLabel egg6 = null;

	public EggLabel egg8 = null; // 彩蛋

	/**
	 * 是否有可以接收的蛋
	 */
	public boolean hasReadyEggs() {
		// egg8 is not checked, so a ready egg8 on its own still gives false.
		if (egg1.isReady() || egg2.isReady() || egg3.isReady()
				|| egg4.isReady() || egg5.isReady() || egg6.isReady()) {
			return true;
		}
		return false;
	}

	public EggPanel() {
		this.setLayout(new BorderLayout());
		this.setBackground(Color.WHITE);
	}

	public void init() {
		JPanel center = new JPanel();
		center.setBackground(Color.WHITE);
		center.setLayout(new GridLayout(2, 4));
		center.add(egg8);
		center.add(egg6);
		center.add(egg5);
		center.add(egg4);

		center.add(egg1);
		center.add(egg2);
		center.add(egg3);

		//根据会员级别控制各个蛋能否用
		if (UserContext.RANK_0 <= UserContext.response.getMemberRank()
				&& UserContext.response.getMemberRank() <= UserContext.RANK_1) {
			// Ranks RANK_0 to RANK_1 get egg1 as EMPTY and the rest LOCKED; each following branch
			// moves one more egg to EMPTY, up to egg1 through egg6 for RANK_6 to RANK_8, while
			// egg8 stays LOCKED.
			egg1.changeStatus(EggLabel.STATUS_EMPTY);
			egg2.changeStatus(EggLabel.STATUS_LOCKED);
			egg3.changeStatus(EggLabel.STATUS_LOCKED);
			egg4.changeStatus(EggLabel.STATUS_LOCKED);
			egg5.changeStatus(EggLabel.STATUS_LOCKED);
			egg6.changeStatus(EggLabel.STATUS_LOCKED);
			egg8.changeStatus(EggLabel.STATUS_LOCKED);
		} else if (UserContext.RANK_2 == UserContext.response.getMemberRank()) {
			egg1.changeStatus(EggLabel.STATUS_EMPTY);
			egg2.changeStatus(EggLabel.STATUS_EMPTY);
			egg3.changeStatus(EggLabel.STATUS_LOCKED);
			egg4.changeStatus(EggLabel.STATUS_LOCKED);
			egg5.changeStatus(EggLabel.STATUS_LOCKED);
			egg6.changeStatus(EggLabel.STATUS_LOCKED);
			egg8.changeStatus(EggLabel.STATUS_LOCKED);
		} else if (UserContext.RANK_3 == UserContext.response.getMemberRank()) {
			egg1.changeStatus(EggLabel.STATUS_EMPTY);
			egg2.changeStatus(EggLabel.STATUS_EMPTY);
			egg3.changeStatus(EggLabel.STATUS_EMPTY);
			egg4.changeStatus(EggLabel.STATUS_LOCKED);
			egg5.changeStatus(EggLabel.STATUS_LOCKED);
			egg6.changeStatus(EggLabel.STATUS_LOCKED);
			egg8.changeStatus(EggLabel.STATUS_LOCKED);
		} else if (UserContext.RANK_4 == UserContext.response.getMemberRank()) {
			egg1.changeStatus(EggLabel.STATUS_EMPTY);
			egg2.changeStatus(EggLabel.STATUS_EMPTY);
			egg3.changeStatus(EggLabel.STATUS_EMPTY);
			egg4.changeStatus(EggLabel.STATUS_EMPTY);
			egg5.changeStatus(EggLabel.STATUS_LOCKED);
			egg6.changeStatus(EggLabel.STATUS_LOCKED);
			egg8.changeStatus(EggLabel.STATUS_LOCKED);
		} else if (UserContext.RANK_5 == UserContext.response.getMemberRank()) {
			egg1.changeStatus(EggLabel.STATUS_EMPTY);
			egg2.changeStatus(EggLabel.STATUS_EMPTY);
			egg3.changeStatus(EggLabel.STATUS_EMPTY);
			egg4.changeStatus(EggLabel.STATUS_EMPTY);
			egg5.changeStatus(EggLabel.STATUS_EMPTY);
			egg6.changeStatus(EggLabel.STATUS_LOCKED);
			egg8.changeStatus(EggLabel.STATUS_LOCKED);
		} else if (UserContext.RANK_6 <= UserContext.response.getMemberRank()
				&& UserContext.response.getMemberRank() <= UserContext.RANK_8) {
			egg1.changeStatus(EggLabel.STATUS_EMPTY);
			egg2.changeStatus(EggLabel.STATUS_EMPTY);
			egg3.changeStatus(EggLabel.STATUS_EMPTY);
			egg4.changeStatus(EggLabel.STATUS_EMPTY);
			egg5.changeStatus(EggLabel.STATUS_EMPTY);
			egg6.changeStatus(EggLabel.STATUS_EMPTY);
			egg8.changeStatus(EggLabel.STATUS_LOCKED);
		} else {
			// Any rank outside the listed ones gets all six eggs EMPTY and egg8 set straight to
			// READY, the only place egg8 becomes ready.
			egg1.changeStatus(EggLabel.STATUS_EMPTY);
			egg2.changeStatus(EggLabel.STATUS_EMPTY);
			egg3.changeStatus(EggLabel.STATUS_EMPTY);
			egg4.changeStatus(EggLabel.STATUS_EMPTY);
			egg5.changeStatus(EggLabel.STATUS_EMPTY);
			egg6.changeStatus(EggLabel.STATUS_EMPTY);
			egg8.changeStatus(EggLabel.STATUS_READY);
		}
		JPanel east = new JPanel();
		east.setBorder(new EmptyBorder(30, 10, 30, 10));
		east.setBackground(Color.WHITE);
		east.setLayout(new BorderLayout());

		JPanel eastNorth = new JPanel();
		eastNorth.setBackground(Color.WHITE);
		eastNorth.setLayout(new GridLayout(6, 1));

		JLabel note = new JLabel("砸蛋赚分规则：");
		note.setForeground(UserContext.COLOR_NET_FONT);
		note.setFont(UserContext.FONT_TITLE);
		JLabel item1 = new JLabel("会员只能砸与自己级别对应的蛋以获得积分。");
		item1.setForeground(Color.gray);
		item1.setFont(UserContext.FONT_12_PLAIN);
		
		JLabel item2 = new JLabel("VIP1只能砸1号蛋;VIP2可以砸1、2号蛋;");
		item2.setForeground(Color.gray);
		item2.setFont(UserContext.FONT_12_PLAIN);

		JLabel item3 = new JLabel("VIP3可以砸1至3号蛋;VIP4可以砸1至4蛋;");
		item3.setForeground(Color.gray);
		item3.setFont(UserContext.FONT_12_PLAIN);
		
		JLabel item4 = new JLabel("VIP5可以砸1至5号蛋;VIP6可以砸1至6号蛋;");
		item4.setForeground(Color.gray);
		item4.setFont(UserContext.FONT_12_PLAIN);

		JLabel item5 = new JLabel("物流中心可以砸物流专属的彩蛋");
		item5.setForeground(Color.gray);
		item5.setFont(UserContext.FONT_12_PLAIN);

		eastNorth.add(note);
		eastNorth.add(item1);
		eastNorth.add(item2);
		eastNorth.add(item3);
		eastNorth.add(item4);
		eastNorth.add(item5);
		east.add("North", eastNorth);
		// A component has one parent at a time, so this add takes egg8 out of the center grid and
		// leaves it in the east column.
		east.add("Center", egg8);

		JPanel north = new JPanel();
		north.setBackground(Color.WHITE);
		north.setLayout(new BorderLayout());
		// 设置进度条
		progressBar = new JProgressBar(1, 3600);
		progressBar.setStringPainted(true);// 设置是否显示进度条提示信息
		progressBar
				.setString("-----------------6号蛋----------------5号蛋----------------4号蛋----------------3号蛋----------------2号蛋----------------1号蛋");
		progressBar.setBackground(Color.red);
		progressBar.setValue(0);
		// 将进度条加入到面板顶部
		add("North", progressBar);
		add("Center", center);
		add("East", east);
		// Started only after progressBar is assigned, since the worker's updates write to it.
		task = new Task();
		task.execute();
	}

	/**
	 * 获得任务条的当前进度
	 */
	public Integer getProgressValue() {
		// Returns the last value the worker pushed to the bar; init must have run first.
		return progressBar.getValue();
	}
}
