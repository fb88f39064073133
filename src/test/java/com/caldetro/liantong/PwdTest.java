package com.caldetro.liantong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.caldetro.liantong.utils.Constant;
import com.caldetro.liantong.utils.HttpConnection;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class PwdTest extends AppTest {
	static void type(PwdActivity screen, String old, String pwd, String again) {
		view(screen, R.id.wj_phone).setText(old);
		view(screen, R.id.wj_xmima).setText(pwd);
		view(screen, R.id.wj_qmima).setText(again);
		view(screen, R.id.btn_queren).performClick();
	}

	@Test
	public void changedPasswordLogsInAndOldOneNoLonger() throws Exception {
		PwdActivity screen = fromUserCentre(R.id.mima_xiugai, PwdActivity.class);
		type(screen, PWD, "abc123", "abc123");
		await(AppTest::requestDone);
		assertEquals("修改成功", toast());
		assertTrue(screen.isFinishing());
		login(PHONE, PWD);
		assertEquals("用户名错误或密码", toast());
		login(PHONE, "abc123");
		assertEquals("登录成功", toast());
	}

	@Test
	public void serverRefusesChangeWithoutTheCurrentPassword() throws Exception {
		PwdActivity screen = fromUserCentre(R.id.mima_xiugai, PwdActivity.class);
		// Meanwhile the password is changed from another device.
		String[] reply = new String[1];
		new HttpConnection().post(Constant.URL, new ArrayList<>(List.of(new String[] { "fun", "upliantongpwd" },
				new String[] { "uid", "1" }, new String[] { "oldpwd", PWD }, new String[] { "pwd", "other1" })), r -> reply[0] = r);
		await(() -> reply[0] != null);
		type(screen, PWD, "abc123", "abc123");
		await(AppTest::requestDone);
		assertEquals("修改失败", toast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void badInputShowsItsMessageAndSendsNothing() throws Exception {
		PwdActivity screen = fromUserCentre(R.id.mima_xiugai, PwdActivity.class);
		ShadowDialog.reset();
		String[][] cases = { { "", "a", "a", "请输入旧密码" }, { "000000", "a", "a", "旧密码输入错误，请重新输入" },
				{ PWD, "", "a", "请输入密码" }, { PWD, "a", "", "请再次输入密码" } };
		int[] fields = { R.id.wj_phone, R.id.wj_phone, R.id.wj_xmima, R.id.wj_qmima };
		for (int i = 0; i < cases.length; i++) {
			type(screen, cases[i][0], cases[i][1], cases[i][2]);
			TextView field = view(screen, fields[i]);
			assertEquals(cases[i][3], field.getError().toString());
			field.setError(null);
		}
		type(screen, PWD, "a", "b");
		assertEquals("密码不一致，请重新输入", toast());
		assertEquals("", view(screen, R.id.wj_qmima).getText().toString());
		assertNull("a request was sent", ShadowDialog.getLatestDialog());
		assertFalse(screen.isFinishing());
	}
}
