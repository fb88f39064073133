/*
 * Password change screen that checks the old, new and confirmation fields locally, then posts the
 * change and updates the cached password on success. onClick runs the checks in a fixed order and
 * stops at the first problem with a field error or toast. Only when all pass does updatePwd send
 * fun, uid, pwd and oldpwd to Constant.URL. pwd_callbackListener parses the reply as
 * XiaoQuListObject and treats a meta msg of "OK" as success.
 */
package com.caldetro.liantong;

import android.app.Activity;
import android.app.ProgressDialog;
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

public class PwdActivity extends Activity implements View.OnClickListener {
	private ImageButton mm_bank;
	private EditText wj_phone,wj_xmima,wj_qmima;
	private TextView btn_queren;
	private XiaoQuListObject mXiaoQuListObject;
	private ArrayList<XiaoQuObject> list = new ArrayList<XiaoQuObject>();
	private ProgressDialog progressDialog = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd);
		initView();
		initListnner();
		
	}
	private void initView() {
		
		mm_bank=findViewById(R.id.mm_bank);
		wj_phone=findViewById(R.id.wj_phone);
		wj_xmima=findViewById(R.id.wj_xmima);
		wj_qmima=findViewById(R.id.wj_qmima);
		btn_queren=findViewById(R.id.btn_queren);
	
	}
	private void initListnner() {
		mm_bank.setOnClickListener(this);
		btn_queren.setOnClickListener(this);
	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mm_bank:
			finish();
			break;
		case R.id.btn_queren:
			// wj_phone holds the old password; each check below marks the first failing field and
			// stops there.
			if(wj_phone.getText().toString().equals("")){
				wj_phone.requestFocus();
				wj_phone.setError("请输入旧密码");
			}else{
				// The old password is compared with the pwd cached at login, so this needs a prior
				// successful login; the server receives it again as oldpwd.
				if(!MyApplication.getInstance().pwd.equals(wj_phone.getText().toString())){
					wj_phone.requestFocus();
					wj_phone.setError("旧密码输入错误，请重新输入");
				}else{
					if(wj_xmima.getText().toString().equals("")){
						wj_xmima.requestFocus();
						wj_xmima.setError("请输入密码");
					}else{
						if(wj_qmima.getText().toString().equals("")){
							wj_qmima.requestFocus();
							wj_qmima.setError("请再次输入密码");
						}else{
							// On mismatch only the confirmation field is cleared; the new password
							// stays for retyping.
							if(!wj_xmima.getText().toString().equals(wj_qmima.getText().toString())){
								wj_qmima.setText("");
								Toast.makeText(this, "密码不一致，请重新输入", Toast.LENGTH_LONG).show();
							}else{
								updatePwd();
							}
						}
					}
				}
			}
			break;
		}

	}
	private void updatePwd() {

		Constant.NET_STATUS = Utils.getCurrentNetWork(this);
		if (Constant.NET_STATUS) {

			ArrayList<String[]> params = new ArrayList<String[]>();// 添加请求参数
			params.clear();
			String[] methodParam = { "fun", "upliantongpwd" };
			String[] idParam = { "uid", MyApplication.getInstance().ID };
			// The confirmation value is sent; after the equality check it is identical to
			// wj_xmima.
			String[] pwdParam = { "pwd", wj_qmima.getText().toString() };
			String[] oldParam = { "oldpwd", wj_phone.getText().toString() };
			
			
			params.add(methodParam);
			params.add(idParam);
			params.add(pwdParam);
			params.add(oldParam);
			// The callback dismisses and clears this dialog first, whatever the outcome.
			progressDialog = ProgressDialog.show(PwdActivity.this, null, getString(R.string.tv_dialog_context2), false);
			progressDialog.setCancelable(true);
			new HttpConnection().post(Constant.URL, params, pwd_callbackListener);
		} else {
			Toast.makeText(this, "请检查网络连接！", Toast.LENGTH_LONG).show();

		}
	}
	private HttpConnection.CallbackListener pwd_callbackListener = new HttpConnection.CallbackListener() {
		@Override

		public void callBack(String result) {
			Log.d("返回数据", result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (!result.equals("fail")) {
				mXiaoQuListObject = JSON.parseObject(result, XiaoQuListObject.class);
				list = mXiaoQuListObject.getResponse();
				// Success depends only on the meta message equalling "OK"; any other message shows
				// the failure toast.
				if (mXiaoQuListObject.getMeta().getMsg().equals("OK")) {
					// Updating the cached pwd makes the next change on this screen compare against
					// the new password.
					MyApplication.getInstance().pwd = wj_qmima.getText().toString();
					Toast.makeText(PwdActivity.this, "修改成功", Toast.LENGTH_LONG).show();
					finish();
				}else{
					Toast.makeText(PwdActivity.this, "修改失败", Toast.LENGTH_LONG).show();
				}
			}else{
				// Unlike login, a "fail" result here shows the same failure toast as a rejected
				// change.
				Toast.makeText(PwdActivity.this, "修改失败", Toast.LENGTH_LONG).show();
			}
		}
	};
}
