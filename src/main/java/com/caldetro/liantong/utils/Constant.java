package com.caldetro.liantong.utils;

/**
 * The server's addresses, here the stub server of stubs/ on this machine, and the last network check.
 */
public class Constant {
	public static boolean NET_STATUS = false;
	public static String URL = "http://127.0.0.1:8090/liantong";
	public static String URLL = "http://127.0.0.1:8090/shielding";
	public static String URL1 = "http://127.0.0.1:8090/liantong1";
}
