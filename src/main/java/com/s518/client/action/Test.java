/*
 * Standalone program that fetches one fixed page with the Apache Commons HttpClient GetMethod and
 * prints the body to standard output. It extends JFrame but never builds a window, and network
 * errors surface as thrown exceptions.
 */
package com.s518.client.action;

import java.io.IOException;

import javax.swing.JFrame;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.GetMethod;

public class Test extends JFrame {
	public static void main(String[] args) throws HttpException, IOException {
		String http = "http://www.ad-site.example/ymall-go-254.html";
		HttpClient httpClient = new HttpClient();
		GetMethod method = new GetMethod(http);
		httpClient.executeMethod(method);
		System.out.println(method.getResponseBodyAsString());
	}
}
