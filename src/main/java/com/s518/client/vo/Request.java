/*
 * Built with a name and a password, then given whatever extra fields an action needs. S518Proxy
 * serializes the whole object through Gson, which leaves out fields that are still null, so every
 * action carries the name and password in its JSON body. For the validate action the validate code
 * is also sent on its own, as j_captcha.
 */
package com.s518.client.vo;

import java.util.Map;

/**
 * 请求数据，由 S518Proxy 转为 JSON 发送
 */
public class Request {

	private String username;

	private String password;

	private String validate;

	private Advert advert;

	private Map<String, Integer> advertClicks;

	private Integer progress;

	public Request(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getValidate() {
		return validate;
	}

	public void setValidate(String validate) {
		this.validate = validate;
	}

	public Advert getAdvert() {
		return advert;
	}

	public void setAdvert(Advert advert) {
		this.advert = advert;
	}

	public Map<String, Integer> getAdvertClicks() {
		return advertClicks;
	}

	public void setAdvertClicks(Map<String, Integer> advertClicks) {
		this.advertClicks = advertClicks;
	}

	public Integer getProgress() {
		return progress;
	}

	public void setProgress(Integer progress) {
		this.progress = progress;
	}
}
