package com.caldetro.liantong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caldetro.liantong.R;
import com.caldetro.liantong.model.XiaoQuObject;

import java.util.ArrayList;

/** Rows of communities, each showing its LivingName. */
public class XiaoQu1Adapter extends ArrayAdapter<XiaoQuObject> {
	public XiaoQu1Adapter(Context context, ArrayList<XiaoQuObject> list) {
		super(context, R.layout.item_xiaoqu, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).LivingName);
		return view;
	}
}
