package com.caldetro.liantong.model;

/** A community; idd is how many times the user already has it (getxiaoqu1). */
public class XiaoQuObject {
	public String ID;
	public String LivingName;
	public String idd;
}
