package com.caldetro.liantong.model;

import java.io.Serializable;

/** A repair or appointment record. */
public class FangWenObject implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name;
	public String LivingName;
	public String contents;
	public String tel;
	public String createdate;
}
