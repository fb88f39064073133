package com.caldetro.liantong.model;

import java.util.ArrayList;

public class LoginListObject {
	public ArrayList<LoginObject> response = new ArrayList<LoginObject>();

	public ArrayList<LoginObject> getResponse() {
		return response;
	}
}
