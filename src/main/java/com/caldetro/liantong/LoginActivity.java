/*
 * Login screen that prefills the last submitted phone number, posts the credentials and, on a
 * non-empty reply, stores the first record's id, tel and pwd in the MyApplication singleton before
 * opening MainActivity. onCreate also sends a separate GET whose reply sets MyApplication.states.
 * Both replies come back through HttpConnection callbacks, which treat the literal "fail" as a
 * failed request. The back key exits the app.
 */
package com.caldetro.liantong;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.caldetro.liantong.model.LoginListObject;
import com.caldetro.liantong.model.LoginObject;
import com.caldetro.liantong.utils.Constant;
import com.caldetro.liantong.utils.HttpConnection;
import com.caldetro.liantong.utils.Utils;

import java.util.ArrayList;

public class LoginActivity extends Activity implements View.OnClickListener {
	private ImageButton l_bank;
	private TextView user_login, login_r,login_d;
	private EditText telephone,password;
	private ProgressDialog progressDialog = null;
	private String islogin;
	private static final String FILE_NAME = "saveUserNamePwd";
	private LoginListObject mLoginListObject;
	private ArrayList<LoginObject> mLoginObject_list = new ArrayList<LoginObject>();
	private RelativeLayout ws_no;
	private RelativeLayout ws_yes;
	private String user_name;
	private String user_pass;
	/**
	 * initView must bind the views before initListnner attaches listeners; getAD then sends the
	 * status request when the screen opens, whether or not the user logs in.
	 */
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
		initListnner();
		getAD();

	}
	/**
	 * phone is set in onClick before the request and read by saveUserName inside the callback, so
	 * it holds the number that was submitted.
	 */
	private String phone,pwd;
	/**
	 * Writes the number under the "username" key of the private "CodoInfo" preferences, the key
	 * initView reads to prefill the field; commit writes synchronously.
	 */
	private void saveUserName() {

		SharedPreferences sp = getSharedPreferences("CodoInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor spEd = sp.edit();
		spEd.putString("username", phone);
		spEd.commit();

	}

	private void initView() {
		l_bank = findViewById(R.id.l_bank);
		user_login = findViewById(R.id.user_login);
		login_r = findViewById(R.id.login_r);
		login_d=findViewById(R.id.login_d);
		telephone = findViewById(R.id.telephone);
		password =findViewById(R.id.password);
		islogin = getIntent().getStringExtra("islogin");
		SharedPreferences sp = getSharedPreferences("CodoInfo", Context.MODE_PRIVATE);
		String us = sp.getString("username", "");
		if (!us.equals("")) {
			telephone.setText(us);
		}
	}

	private void initListnner() {
		l_bank.setOnClickListener(this);
		user_login.setOnClickListener(this);
		login_r.setOnClickListener(this);
		login_d.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.l_bank:
			finish();
			break;
		case R.id.user_login:
			if (!telephone.getText().toString().equals("")) {
				phone = telephone.getText().toString();
				// Parameters are key/value String pairs; the "fun" pair selects the server
				// operation.
				ArrayList<String[]> params = new ArrayList<String[]>();
				String[] funParam = { "fun", "liantonglogin" };
				String[] teleParam = { "username", phone };
				String[] pwdParam = { "pwd", password.getText().toString() };

				params.add(funParam);
				params.add(teleParam);
				params.add(pwdParam);

				// The check result goes into the shared Constant.NET_STATUS and decides between
				// sending the request and showing a toast.
				Constant.NET_STATUS = Utils.getCurrentNetWork(this);

				if (Constant.NET_STATUS) {
					// The dialog stays in progressDialog until the callback dismisses and clears
					// it.
					progressDialog = ProgressDialog.show(this, null, getString(R.string.tv_dialog_context2), false);
					progressDialog.setCancelable(true);

					new HttpConnection().post(Constant.URL, params, login_callbackListener);
				} else {
					Utils.DisplayToast(this, getString(R.string.check_network));
				}
			} else {
				if (telephone.getText().toString().equals("")) {
					telephone.requestFocus();
					telephone.setError("请输入电话号码");
				}
			}
			break;
		}
	}

	private HttpConnection.CallbackListener login_callbackListener = new HttpConnection.CallbackListener() {
		@Override

		public void callBack(String result) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			
			
			// A "fail" result gets no message; the dialog has already been closed.
			if (!result.equals("fail")) {
				mLoginListObject = JSON.parseObject(result, LoginListObject.class);
				mLoginObject_list = mLoginListObject.getResponse();
				// The number is saved before the list is checked, so it is remembered even when no
				// record comes back.
				saveUserName();
               // Only the first record is used; its id, tel and pwd become the session values
               // MainActivity and PwdActivity read.
               if(mLoginObject_list.size()>0){
            	   MyApplication.getInstance().ID=mLoginObject_list.get(0).id;
            	   MyApplication.getInstance().tel=mLoginObject_list.get(0).tel;
            	   MyApplication.getInstance().pwd=mLoginObject_list.get(0).pwd;
            	   MyApplication.IS_LOGIN=true;
            	   Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
            	   Intent mIntent=new Intent(LoginActivity.this,MainActivity.class);
            	   startActivity(mIntent);
            	   finish();
            	   
               }else{
            	   Toast.makeText(LoginActivity.this, "用户名错误或密码", Toast.LENGTH_SHORT).show();
               }
			
			}
		}
	};
	// 退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back exits the whole app through Utils.ExitApp and returns true to consume the key;
		// other keys keep default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			System.out.println("--------------------------");
			Utils.ExitApp(this.getApplicationContext());
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private HttpConnection.CallbackListener shielding_callbackListener = new HttpConnection.CallbackListener() {
		@Override

		public void callBack(String result) {
			Log.d("返回数据", result);
			if (!result.equals("fail")) {
				// Parsing happens only when the raw text contains "OK"; otherwise
				// MyApplication.states keeps its previous value.
				if (result.indexOf("OK") != -1) {
					mLoginListObject = JSON.parseObject(result, LoginListObject.class);
					mLoginObject_list = mLoginListObject.getResponse();
					if(mLoginObject_list.size()>0){
						MyApplication.states=mLoginObject_list.get(0).states;
					}
					
				}

			}
		}
	};
	/**
	 * Uses GET on Constant.URLL, not the login endpoint, and shows a toast instead of retrying
	 * when offline.
	 */
	private void getAD() {
		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {
			ArrayList<String[]> params = new ArrayList<String[]>();// 添加请求参数
			params.clear();
			String[] methodParam = { "fun", "getshielding" };
			params.add(methodParam);
			new HttpConnection().get(Constant.URLL, params, shielding_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();

		}
	}
}
