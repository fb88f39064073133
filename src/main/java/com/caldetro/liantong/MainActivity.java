/*
 * Post-login menu that shows the phone number cached in MyApplication and routes four tiles to
 * other screens. Both repair tiles open BaoXiuJiLuActivity, passing the mode as the "type" extra
 * and also in static MyApplication.baoxiu: "0" for fabu_baoxiu, "1" for re_jilu.
 */
package com.caldetro.liantong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MainActivity extends Activity implements View.OnClickListener {
	private RelativeLayout rl_xiaoqu, fabu_baoxiu, re_jilu,mima_xiugai;
	private TextView user_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		initView();
		initListnner();
	}

	private void initView() {
		rl_xiaoqu = findViewById(R.id.rl_xiaoqu);
		fabu_baoxiu = findViewById(R.id.fabu_baoxiu);
		re_jilu = findViewById(R.id.re_jilu);
		mima_xiugai=findViewById(R.id.mima_xiugai);
		user_name=findViewById(R.id.user_name);
		// tel is filled by LoginActivity's login callback before this screen is started.
		user_name.setText(MyApplication.getInstance().tel);
	}

	private void initListnner() {
		rl_xiaoqu.setOnClickListener(this);
		fabu_baoxiu.setOnClickListener(this);
		re_jilu.setOnClickListener(this);
		mima_xiugai.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_xiaoqu:
			Intent xIntent = new Intent(this, XiaoQuActivity.class);
			startActivity(xIntent);

			break;
		case R.id.mima_xiugai:
			Intent xIntent3 = new Intent(this, PwdActivity.class);
			startActivity(xIntent3);

			break;
		case R.id.fabu_baoxiu:
			// The static copy is written before starting the activity, so code reading
			// MyApplication.baoxiu sees the same mode as the extra.
			MyApplication.baoxiu="0";
			Intent xIntent1 = new Intent(this, BaoXiuJiLuActivity.class);
			xIntent1.putExtra("type", "0");
			startActivity(xIntent1);

			break;
		case R.id.re_jilu:
			MyApplication.baoxiu="1";
			Intent xIntent2 = new Intent(this, BaoXiuJiLuActivity.class);
			xIntent2.putExtra("type", "1");
			startActivity(xIntent2);

			break;
		}
	}

}
