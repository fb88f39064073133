/*
 * Lets the user confirm adding the residential compound chosen on the search screen, whose display
 * name and ID arrive as intent extras. Pressing the confirm view first sends a "getxiaoqu1" query
 * for that ID and the current user; check_callbackListener reads the first returned record and
 * either reports that the compound is already added or calls addXiaoQu. addXiaoQu sends
 * "addliantongxiaoqu", and add_callbackListener opens XiaoQuActivity and closes this screen when
 * the reply is anything other than "fail". The name and ID fields must be filled by initView
 * before either request is built.
 */
package com.caldetro.liantong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.liantong.model.XiaoQuListObject;
import com.caldetro.liantong.model.XiaoQuObject;
import com.caldetro.liantong.utils.Constant;
import com.caldetro.liantong.utils.HttpConnection;
import com.caldetro.liantong.utils.Utils;

import java.util.ArrayList;

public class AddXiaoQu1Activity extends Activity implements View.OnClickListener{
	private ImageButton br_bank;
	private TextView tv_sure,et_ren;
	private EditText et_tel;
	/**
	 * Holds the records from the latest check reply; only the first entry is read.
	 */
	private ArrayList<XiaoQuObject> list = new ArrayList<XiaoQuObject>();
	private ProgressDialog progressDialog = null;
	private XiaoQuListObject mXiaoQuListObject;
	/**
	 * Both come from the launching intent; ID is sent in both requests, and name is only shown.
	 */
	private String name,ID;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addxiaoqu1);
		initView();
		initListnner();
	}
	
	private void initView() {
		br_bank = findViewById(R.id.br_bank);
		tv_sure = findViewById(R.id.tv_sure);
		et_ren = findViewById(R.id.et_ren);
		et_tel = findViewById(R.id.et_tel);
		name = getIntent().getStringExtra("name");
		ID = getIntent().getStringExtra("ID");
		// The name is only displayed here and is not sent to the server.
		et_ren.setText(name);
	}
	private void initListnner() {
		br_bank.setOnClickListener(this);
		tv_sure.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;	
		// Confirm never adds directly: it runs the existence check, and its callback decides
		// whether addXiaoQu runs.
		case R.id.tv_sure:
			checkXiaoQu();
			break;
		default:
			break;
		}
	}
	
	//添加
	private void addXiaoQu() {
		ArrayList<String[]> params = new ArrayList<String[]>();
		String[] funParam = new String[] { "fun", "addliantongxiaoqu" };
		// The "name" parameter carries the compound ID extra, not the display name.
		String[] nameParam = new String[] { "name", ID };
		String[] uidParam = new String[] { "uid", MyApplication.getInstance().ID} ;					
		String[] addressParam = new String[] { "address", "0"};
		params.add(funParam);
		params.add(nameParam);
		params.add(uidParam);	
		params.add(addressParam);
		
		// When there is no network, this sends nothing and shows no message; the check step has
		// already shown the network toast in that case.
		Constant.NET_STATUS = Utils.getCurrentNetWork(AddXiaoQu1Activity.this);
		if(Constant.NET_STATUS){
			new HttpConnection().get(Constant.URL1, params, add_callbackListener);
		}
	}
	
	private void checkXiaoQu() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(AddXiaoQu1Activity.this);		
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] methodParam = new String[] { "fun", "getxiaoqu1" };
			String[] idParam = new String[] { "id", ID };
			String[] uidParam = new String[] { "uid", MyApplication.getInstance().ID };
			params.add(methodParam);
			params.add(idParam);
			params.add(uidParam);
			new HttpConnection().get(Constant.URL1, params, check_callbackListener);
		} else {
			Toast.makeText(AddXiaoQu1Activity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	
	private HttpConnection.CallbackListener add_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			// Any reply other than the exact string "fail" counts as success.
			if (!v.equals("fail")) {				
			Toast.makeText(AddXiaoQu1Activity.this, "添加成功", Toast.LENGTH_LONG).show();
			Intent mIntent = new Intent(AddXiaoQu1Activity.this, XiaoQuActivity.class);
			startActivity(mIntent);
			// Finishing removes this screen, so going back from XiaoQuActivity skips it.
			finish();
			}else{
				Toast.makeText(AddXiaoQu1Activity.this, "添加失败", Toast.LENGTH_LONG).show();
			}
		}
	};
	
	private HttpConnection.CallbackListener check_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			if (!v.equals("fail")) {
				mXiaoQuListObject = JSON.parseObject(v, XiaoQuListObject.class);
				list = mXiaoQuListObject.getResponse();
				// The idd value of the first record is parsed as an integer: for example, "3"
				// means the compound is already linked and only a toast appears, while "0" goes on
				// to addXiaoQu.
				if (Integer.parseInt(list.get(0).idd)>0) {
					Toast.makeText(AddXiaoQu1Activity.this, "该小区已添加", Toast.LENGTH_LONG).show();
					
				}else{
					addXiaoQu();
				}
			}
		}
	};
}
