package com.caldetro.liantong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.liantong.adapter.XiaoQu1Adapter;
import com.caldetro.liantong.model.XiaoQuListObject;
import com.caldetro.liantong.model.XiaoQuObject;
import com.caldetro.liantong.utils.Constant;
import com.caldetro.liantong.utils.HttpConnection;
import com.caldetro.liantong.utils.Utils;

import java.util.ArrayList;

/**
 * Lists the current user's communities. The add control opens AddXiaoQuActivity and closes this
 * screen; a successful add opens it again with the new list.
 */
public class XiaoQuActivity extends Activity implements View.OnClickListener{
	private ImageButton br_bank;
	private TextView tv_add;
	private ListView list_xiaoqu;
	private ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaoqu);
		br_bank = findViewById(R.id.br_bank);
		tv_add = findViewById(R.id.tv_add);
		list_xiaoqu = findViewById(R.id.list_xiaoqu);
		list_xiaoqu.setAdapter(new XiaoQu1Adapter(this, new ArrayList<XiaoQuObject>()));
		br_bank.setOnClickListener(this);
		tv_add.setOnClickListener(this);
		getXiaoQu();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;
		case R.id.tv_add:
			startActivity(new Intent(XiaoQuActivity.this, AddXiaoQuActivity.class));
			finish();
			break;
		}
	}
	
	private void getXiaoQu() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(XiaoQuActivity.this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.add(new String[] { "fun", "getxiaoqu" });
			params.add(new String[] { "uid", MyApplication.getInstance().ID });
			progressDialog = ProgressDialog.show(XiaoQuActivity.this, null, getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL1, params, xiaoqu_callbackListener);
		} else {
			Toast.makeText(XiaoQuActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	
	private HttpConnection.CallbackListener xiaoqu_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!v.equals("fail")) {
				ArrayList<XiaoQuObject> list = JSON.parseObject(v, XiaoQuListObject.class).getResponse();
				list_xiaoqu.setAdapter(new XiaoQu1Adapter(XiaoQuActivity.this, list));
			}else{
				Utils.DisplayToast(XiaoQuActivity.this, "无数据");
			}
		}
	};
}
