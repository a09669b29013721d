/*
 * Holds the result codes the server returns in Response.getResult(); every command shares them by
 * implementing this interface.
 */
package com.s518.client.action;

public interface Command {

	public static final String STATUS_OK = "0";

	public static final String STATUS_OK_NOTICE = "00";

	public static final String STATUS_92 = "92";

	public static final String STATUS_93 = "93";

}
