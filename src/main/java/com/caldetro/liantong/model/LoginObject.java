package com.caldetro.liantong.model;

/** A row of liantonglogin (id, tel, pwd) or of getshielding (states). */
public class LoginObject {
	public String id;
	public String tel;
	public String pwd;
	public String states;
}
