package com.caldetro.liantong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caldetro.liantong.R;
import com.caldetro.liantong.model.FangWenObject;

import java.util.ArrayList;

/** Rows of repair or appointment records: LivingName, contents and createdate. */
public class BaoXiu1Adapter extends ArrayAdapter<FangWenObject> {
	public BaoXiu1Adapter(Context context, ArrayList<FangWenObject> list) {
		super(context, R.layout.item_baoxiu, R.id.tv_name, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		FangWenObject record = getItem(position);
		((TextView) view.findViewById(R.id.tv_name)).setText(record.LivingName);
		((TextView) view.findViewById(R.id.tv_contents)).setText(record.contents);
		((TextView) view.findViewById(R.id.tv_date)).setText(record.createdate);
		return view;
	}
}
