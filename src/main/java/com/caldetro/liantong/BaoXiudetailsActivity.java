/*
 * Shows one repair record, received as a serialized FangWenObject under the intent key
 * "showMessage", in read-only text views; the back button closes the screen.
 */
package com.caldetro.liantong;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.caldetro.liantong.model.FangWenObject;

public class BaoXiudetailsActivity extends Activity implements View.OnClickListener{
	private TextView et_ren,et_tel,et_tel1,et_address,et_tel111;
	private ImageButton br_bank;
	private FangWenObject showMessage;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baixiudetails);
		initView();
		initListnner();
	}
	
	private void initView() {
		br_bank = findViewById(R.id.br_bank);
		et_ren = findViewById(R.id.et_ren);
		et_tel = findViewById(R.id.et_tel);
		et_address = findViewById(R.id.et_address);
		et_tel1 = findViewById(R.id.et_tel1);
		et_tel111 = findViewById(R.id.et_tel111);
		// The launching intent must carry this extra, because the fields are read from it without
		// a null check.
		showMessage = (FangWenObject) getIntent().getSerializableExtra("showMessage");
		et_ren.setText(showMessage.name);
		// Despite the view names, et_tel shows the compound name, et_tel1 shows the phone number
		// and et_tel111 shows the creation date.
		et_tel.setText(showMessage.LivingName);
		et_address.setText(showMessage.contents);
		et_tel1.setText(showMessage.tel);
		et_tel111.setText(showMessage.createdate);
	}
	
	private void initListnner() {
		br_bank.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.br_bank:
			finish();
			break;	
		}
	}
}
