/*
 * Describes one advert as the server sends it. Gson fills it when a Response with adverts is
 * parsed, and it is serialized again when set on a Request. imgPath has no setter, so only parsing
 * gives it a value.
 */
package com.s518.client.vo;

/**
 * 广告
 */
public class Advert {

	private String id;

	private String name;

	private String type;

	private String url;

	private String imgPath;

	private Integer score;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgPath() {
		return imgPath;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}
}
