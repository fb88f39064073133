package com.caldetro.liantong;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

public class RecordsTest extends AppTest {
	/** Checks the list's title and only row, taps it and checks the details screen that opens. */
	static void checkRecord(BaoXiuJiLuActivity records, String title, Class<? extends Activity> details,
			String... fields) throws InterruptedException {
		assertEquals(title, view(records, R.id.tv_title).getText().toString());
		ListView list = list(records, R.id.list_order);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Activity shown = next(records, details);
		int[] ids = { R.id.et_ren, R.id.et_tel, R.id.et_address, R.id.et_tel1, R.id.et_tel111 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(fields[i], view(shown, ids[i]).getText().toString());
		}
	}

	@Test
	public void repairRecordsListOnlyTheUsersRepairs() throws Exception {
		checkRecord(fromUserCentre(R.id.fabu_baoxiu, BaoXiuJiLuActivity.class), "联通报修记录",
				BaoXiudetailsActivity.class, "张三", "阳光花园", "宽带断线", PHONE, "2026-12-01");
	}

	@Test
	public void appointmentRecordsOpenTheirDetails() throws Exception {
		checkRecord(fromUserCentre(R.id.re_jilu, BaoXiuJiLuActivity.class), "联通预约记录",
				YuYuedetailsActivity.class, "张三", "阳光花园", "预约安装宽带", PHONE, "2026-12-05");
	}

	@Test
	public void userWithoutRecordsSeesAnEmptyList() throws Exception {
		MainActivity main = next(login("13800000002", "654321"), MainActivity.class);
		main.findViewById(R.id.re_jilu).performClick();
		BaoXiuJiLuActivity records = next(main, BaoXiuJiLuActivity.class);
		assertEquals(0, list(records, R.id.list_order).getAdapter().getCount());
	}
}
