/*
 * Searches compounds by name and lists the matches, so the user can pick one to add. The search
 * button checks that the name field is not empty, then searchXiaoQu sends "searchLivingName" to
 * Constant.URL and shows a cancelable progress dialog. search_callbackListener closes the dialog
 * and, when matches come back, swaps in a new list and adapter together. Tapping a row passes that
 * row's LivingName and ID to AddXiaoQu1Activity and closes this screen.
 */
package com.caldetro.liantong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.liantong.adapter.XiaoQu1Adapter;
import com.caldetro.liantong.model.XiaoQuListObject;
import com.caldetro.liantong.model.XiaoQuObject;
import com.caldetro.liantong.utils.Constant;
import com.caldetro.liantong.utils.HttpConnection;
import com.caldetro.liantong.utils.Utils;

import java.util.ArrayList;

public class AddXiaoQuActivity extends Activity implements View.OnClickListener{
	private ImageButton br_bank;
	private Button btn_search;
	private EditText et_ren,et_tel;
	private ListView list_xiaoqu;
	private XiaoQu1Adapter adapter;
	/**
	 * The click handler indexes this list by row position, so it must always be the same list the
	 * current adapter shows; the callback replaces both together.
	 */
	private ArrayList<XiaoQuObject> list = new ArrayList<XiaoQuObject>();
	private ProgressDialog progressDialog = null;
	private XiaoQuListObject mXiaoQuListObject;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addxiaoqu);
		initView();
		initListnner();
	}
	
	private void initView() {
		br_bank = findViewById(R.id.br_bank);
		et_ren = findViewById(R.id.et_ren);
		list_xiaoqu = findViewById(R.id.list_xiaoqu);
		// The adapter starts bound to the empty list, so the screen is blank until a search
		// returns matches.
		adapter = new XiaoQu1Adapter(this, list);
		list_xiaoqu.setAdapter(adapter);
		btn_search = findViewById(R.id.btn_search);		
		
		list_xiaoqu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Intent mIntent = new Intent(AddXiaoQuActivity.this,AddXiaoQu1Activity.class);
				mIntent.putExtra("name", list.get(position).LivingName);
				mIntent.putExtra("ID", list.get(position).ID);
				startActivity(mIntent);
				// This screen closes after a pick, so backing out of the confirm screen does not
				// return to the search results.
				finish();
			}
		});
		
	}
	private void initListnner() {
		br_bank.setOnClickListener(this);
		btn_search.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;	
		case R.id.btn_search:
			// Only an empty name is rejected; whitespace-only text is still sent as a search.
			if (et_ren.getText().toString().equals("") || et_ren.getText().toString()==null) {
				Toast.makeText(AddXiaoQuActivity.this, "请输入小区名称", Toast.LENGTH_LONG).show();
			}else{
				searchXiaoQu();
			}
			
			break;
		}
	}
	
	private void searchXiaoQu() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(AddXiaoQuActivity.this);		
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] methodParam = new String[] { "fun", "searchLivingName" };
			String[] nameParam = new String[] { "LivingName",et_ren.getText().toString() };	
			params.add(methodParam);			
			params.add(nameParam);
			
			// The dialog is not dismissed on a "fail" reply by any other path, so the callback
			// must always run its dismiss step first.
			progressDialog = ProgressDialog.show(AddXiaoQuActivity.this, null, getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL, params, search_callbackListener);
		} else {
			Toast.makeText(AddXiaoQuActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}

	private HttpConnection.CallbackListener search_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			if (progressDialog != null) {
				progressDialog.dismiss();
				// Clearing the field means a later callback does not try to dismiss the same
				// dialog again.
				progressDialog = null;
			}
			// A "fail" reply is dropped silently: there is no toast, and the previous results
			// stay.
			if (!v.equals("fail")) {
				mXiaoQuListObject = JSON.parseObject(v, XiaoQuListObject.class);
				// An empty result shows a message and leaves the current adapter, and list, in place.
				if (mXiaoQuListObject.getResponse().size()>0) {
					list = mXiaoQuListObject.getResponse();
					adapter = new XiaoQu1Adapter(AddXiaoQuActivity.this, list);
					list_xiaoqu.setAdapter(adapter);
				}else{
					Toast.makeText(AddXiaoQuActivity.this, "没有搜索到数据", Toast.LENGTH_LONG).show();
				}
			}
		}
	};
}
