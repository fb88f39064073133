package com.caldetro.liantong.model;

import java.util.ArrayList;

public class XiaoQuListObject {
	public Meta meta = new Meta();
	public ArrayList<XiaoQuObject> response = new ArrayList<XiaoQuObject>();

	public static class Meta {
		public String msg;

		public String getMsg() {
			return msg;
		}
	}

	public Meta getMeta() {
		return meta;
	}

	public ArrayList<XiaoQuObject> getResponse() {
		return response;
	}
}
