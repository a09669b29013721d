/*
 * A notice from a Response's notices list; it has no setters, so only Gson sets its fields.
 */
package com.s518.client.vo;

import java.util.Date;

/**
 * 站内公告
 */
public class Notice {

	private String name;

	private String note;

	private Date time;

	public String getName() {
		return name;
	}

	public String getNote() {
		return note;
	}

	public Date getTime() {
		return time;
	}
}
