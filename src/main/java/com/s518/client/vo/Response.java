/*
 * The reply to any action, parsed from JSON by S518Proxy.remote with Gson. Gson fills fields by
 * name and leaves any the reply lacks at null, or at 0 for memberRank, so the lists are null, not
 * empty, when absent. When the call throws, the proxy builds a Response itself with only result
 * and note set. Scores travel as strings.
 */
package com.s518.client.vo;

import java.util.List;

/**
 * 回复数据，由 S518Proxy 从 JSON 转换而来
 */
public class Response {

	/**
	 * "9" is the code the proxy sets for its own failures; other values come from the server's
	 * JSON.
	 */
	private String result;

	private String note;

	private String score;

	private String todayScore;

	private String realScore;

	private Integer progress;

	private int memberRank;

	private String searchText;

	private List<Advert> adverts;

	private List<Notice> notices;

	private List<Question> questions;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getTodayScore() {
		return todayScore;
	}

	public void setTodayScore(String todayScore) {
		this.todayScore = todayScore;
	}

	public String getRealScore() {
		return realScore;
	}

	public void setRealScore(String realScore) {
		this.realScore = realScore;
	}

	public Integer getProgress() {
		return progress;
	}

	public void setProgress(Integer progress) {
		this.progress = progress;
	}

	public int getMemberRank() {
		return memberRank;
	}

	public void setMemberRank(int memberRank) {
		this.memberRank = memberRank;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public List<Advert> getAdverts() {
		return adverts;
	}

	public void setAdverts(List<Advert> adverts) {
		this.adverts = adverts;
	}

	public List<Notice> getNotices() {
		return notices;
	}

	public void setNotices(List<Notice> notices) {
		this.notices = notices;
	}

	public List<Question> getQuestions() {
		return questions;
	}

	public void setQuestions(List<Question> questions) {
		this.questions = questions;
	}
}
