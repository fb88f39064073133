package com.caldetro.liantong.model;

import java.util.ArrayList;

public class FangWenListObject {
	public ArrayList<FangWenObject> response = new ArrayList<FangWenObject>();
}
