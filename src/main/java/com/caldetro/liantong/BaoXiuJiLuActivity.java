/*
 * Shows the current user's repair records (type "0") or appointment records (type "1"), and opens
 * the matching detail screen for a tapped row. initView reads the type extra, sets the title,
 * binds an empty adapter and immediately calls getJiLu. getJiLu sends "getbaoxiu1" with the uid
 * and type to Constant.URL1 behind a cancelable progress dialog. jilu_callbackListener replaces
 * the list and adapter with the reply, and the row click handler reads that same list field.
 */
package com.caldetro.liantong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.liantong.adapter.BaoXiu1Adapter;
import com.caldetro.liantong.model.FangWenListObject;
import com.caldetro.liantong.model.FangWenObject;
import com.caldetro.liantong.utils.Constant;
import com.caldetro.liantong.utils.HttpConnection;
import com.caldetro.liantong.utils.Utils;

import java.util.ArrayList;

public class BaoXiuJiLuActivity extends Activity implements View.OnClickListener{
	private ImageButton br_bank;
	private TextView tv_title;
	/**
	 * It is replaced wholesale by each reply, and row clicks index into whatever list is current.
	 */
	private ArrayList<FangWenObject> list = new ArrayList<FangWenObject>();
	private BaoXiu1Adapter mBaoXiu1Adapter;
	private ListView list_order;
	private ProgressDialog progressDialog;	
	private FangWenListObject mFangWenListObject;
	/**
	 * Copied from the intent extra and sent unchanged as the request's type parameter; it also
	 * picks the title and the detail screen.
	 */
	private String type;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoxiujilu);
		initView();
		initListnner();
	}
	
	private void initView() {
		tv_title = findViewById(R.id.tv_title);
		br_bank = findViewById(R.id.br_bank);
		type = getIntent().getStringExtra("type");
		// initView calls type.equals, so the launching intent must supply the type extra. Any
		// value other than "0" or "1" leaves the layout's default title.
		if (type.equals("0")) {
			tv_title.setText("联通报修记录");
		}else if(type.equals("1")){			
			tv_title.setText("联通预约记录");
		}
		list_order = findViewById(R.id.list_order);
		mBaoXiu1Adapter = new BaoXiu1Adapter(this, list);
		list_order.setAdapter(mBaoXiu1Adapter);
		// The request starts before initListnner runs, but rows only exist after the reply
		// arrives, so the item listener is in place by then.
		getJiLu();
	}
	
	private void initListnner() {
		br_bank.setOnClickListener(this);
		
		list_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// Only "0" opens the repair detail screen; every other type, including unexpected
				// values, opens YuYuedetailsActivity.
				if (type.equals("0")) {
					FangWenObject showMessage = list.get(position);
					Bundle bundle = new Bundle();
					// The whole record travels as a Serializable under the key "showMessage",
					// which is the key BaoXiudetailsActivity reads.
					bundle.putSerializable("showMessage", showMessage);
					Intent mIntent = new Intent(BaoXiuJiLuActivity.this, BaoXiudetailsActivity.class);
					mIntent.putExtras(bundle);
					startActivity(mIntent);
				}else{
					FangWenObject showMessage = list.get(position);
					Bundle bundle = new Bundle();
					bundle.putSerializable("showMessage", showMessage);
					Intent mIntent = new Intent(BaoXiuJiLuActivity.this, YuYuedetailsActivity.class);
					mIntent.putExtras(bundle);
					startActivity(mIntent);
				}
				
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;	
		}
	}
	
	private void getJiLu() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(BaoXiuJiLuActivity.this);		
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();
			params.clear();
			String[] methodParam = new String[] { "fun", "getbaoxiu1" };
			String[] uidParam = new String[] { "uid",MyApplication.getInstance().ID };
			String[] typeParam = new String[] { "type",type };
			params.add(methodParam);			
			params.add(uidParam);
			params.add(typeParam);
			progressDialog = ProgressDialog.show(BaoXiuJiLuActivity.this, null, getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().get(Constant.URL1, params, jilu_callbackListener);
		} else {
			Toast.makeText(BaoXiuJiLuActivity.this, "请检查网络连接！", Toast.LENGTH_LONG).show();
		}
	}
	
	private HttpConnection.CallbackListener jilu_callbackListener = new HttpConnection.CallbackListener() {
		@Override
		public void callBack(String v) {
			Log.d("返回数据", v);
			if (progressDialog != null) {
				progressDialog.dismiss();
				// Nulled after dismissing so that a second callback does not dismiss the same
				// dialog again.
				progressDialog = null;
			}
			if (!v.equals("fail")) {
				mFangWenListObject =  JSON.parseObject(v, FangWenListObject.class);
				// The adapter is rebuilt instead of notified, so that it and the list field point
				// to the same data.
				list = mFangWenListObject.response;
				mBaoXiu1Adapter = new BaoXiu1Adapter(BaoXiuJiLuActivity.this,list);
				list_order.setAdapter(mBaoXiu1Adapter);
			}else{
				// Only the exact reply "fail" shows the no-data toast; the list shown before stays
				// as it is.
				Utils.DisplayToast(BaoXiuJiLuActivity.this, "无数据");
			}
		}
	};
}
