/*
 * Talks to the server over HTTP for the rest of the client. remote(action, request) posts the
 * Request as JSON in a form body and parses the JSON reply into a Response; remote(url) fetches a
 * page as plain text; getValidateImage saves the captcha image to a file. All three send the
 * static sessionId as the JSESSIONID cookie and replace it whenever a reply carries a "sessionId"
 * header, so every call after that reply runs in one server session.
 */
package com.s518.client.action;

import com.google.gson.Gson;
import com.s518.client.UserContext;
import com.s518.client.vo.Request;
import com.s518.client.vo.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

public class S518Proxy {

	/**
	 * One Gson serves both directions: Request to JSON in buildBody, and reply JSON to Response in
	 * remote.
	 */
	private static final Gson gson = new Gson();

	public static final String ACTION_LOGIN = "login";

	public static final String ACTION_LOGOUT = "logout";

	public static final String ACTION_VALIDATE = "validate";

	public static final String ACTION_ADVERT = "advert";

	public static final String ACTION_COUNT = "count";

	/**
	 * The action name becomes the value of the action query parameter, e.g. "login" gives
	 * ...client?action=login; nothing else goes in the URL.
	 */
	private static String baseUrl = "http://www.client-host.example/servlet/client?action=";

	/**
	 * Null until a reply brings a "sessionId" header; until then no cookie is sent.
	 */
	private static String sessionId = null;

	/**
	 * Milliseconds of the last reply that remote(action, request) parsed without an exception;
	 * failed calls leave it unchanged.
	 */
	public static long lastRequest=0;

	/**
	 * The HTTP status is never checked, so any body goes to Gson. Every exception, from the
	 * network or from a body that is not JSON, yields result "9" with the exception message in the
	 * note. An empty body is different: Gson returns null for it, and so does this method.
	 */
	public static Response remote(String action, Request request) {
		Response response = null;
		try {
			HttpClient httpClient = new HttpClient();
			// The parameters, the member's password among them, go in the body, not in the URL.
			PostMethod method = new PostMethod(baseUrl + action);
			method.setRequestEntity(new StringRequestEntity(buildBody(action, request), "application/x-www-form-urlencoded", "UTF-8"));
			if (sessionId != null) {
				method.addRequestHeader(new Header("Cookie", "JSESSIONID=" + sessionId));
			}
			httpClient.executeMethod(method);
			String responseData = method.getResponseBodyAsString();
			
			// The session arrives in this custom header, not in Set-Cookie.
			Header sessionHeader = method.getResponseHeader("sessionId");
			if (sessionHeader != null) {
				sessionId = sessionHeader.getValue();
			}

			response = gson.fromJson(responseData, Response.class);
			lastRequest=System.currentTimeMillis();
		} catch (Exception e) {
			e.printStackTrace();
			response = new Response();
			response.setResult("9");
			response.setNote("服务器响应错误[" + e.getMessage() + "]");
		}
		return response;
	}

	/**
	 * Clears ./Image/captcha first; listFiles gives null for a missing folder, which skips the
	 * clearing. The current milliseconds go into both the file name and the URL, so no fetch
	 * reuses either. The name is returned even when the download failed, so that file may not
	 * exist.
	 */
	public static String getValidateImage() {
		File[] files = new File("./Image/captcha/").listFiles();
		if (files != null) {
			for (File temp : files) {
				temp.delete();
			}
		}

		HttpClient client = new HttpClient();

		String fileName = "./Image/captcha/" + System.currentTimeMillis() + ".jpeg";

		String httpUrl = UserContext.URL_VALIDATE + System.currentTimeMillis();

		// 写入到指定目录
		try {
			GetMethod get = new GetMethod(httpUrl);
			if (sessionId != null) {
				get.addRequestHeader(new Header("Cookie", "JSESSIONID=" + sessionId));
			}
			client.executeMethod(get);
			File storeFile = new File(fileName);
			try (FileOutputStream output = new FileOutputStream(storeFile)) {
				// 得到网络资源的字节数组,并写入文件
				output.write(get.getResponseBody());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fileName;
	}

	/**
	 * For validate the code is sent twice, as j_captcha and inside the JSON, e.g.
	 * "j_captcha=ab12&param=" followed by the encoded JSON. A null code goes out as the text
	 * "null", because that is what String.valueOf makes of null.
	 */
	private static String buildBody(String action, Request request) throws UnsupportedEncodingException {
		if (ACTION_VALIDATE.equals(action)) {
			return "j_captcha=" + URLEncoder.encode(String.valueOf(request.getValidate()),"UTF-8") + "&param="
					+ URLEncoder.encode(gson.toJson(request),"UTF-8");
		} else {
			return "param="+URLEncoder.encode(gson.toJson(request),"UTF-8");
		}
		
	}

	/**
	 * Returns the raw body, or null if anything throws, and like the POST path it picks up a new
	 * sessionId header.
	 */
	public static String remote(String url) {
		try {
			HttpClient httpClient = new HttpClient();
			GetMethod method = new GetMethod(url);
			if (sessionId != null) {
				method.addRequestHeader(new Header("Cookie", "JSESSIONID=" + sessionId));
			}
			httpClient.executeMethod(method);
			String data = method.getResponseBodyAsString();
			Header sessionHeader = method.getResponseHeader("sessionId");
			if (sessionHeader != null) {
				sessionId = sessionHeader.getValue();
			}
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
