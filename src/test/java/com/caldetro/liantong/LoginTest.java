package com.caldetro.liantong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class LoginTest extends AppTest {
	@Test
	public void startShowsLoginScreenAndReadsShieldingState() throws Exception {
		MyApplication.states = "0";
		LoginActivity login = loginScreen();
		assertTrue(login.getApplication() instanceof MyApplication);
		assertEquals("登录", view(login, R.id.user_login).getText().toString());
		await(() -> MyApplication.states.equals("1"));
	}

	@Test
	public void seededUserLogsInAndPhoneIsKeptForNextStart() throws Exception {
		LoginActivity login = login(PHONE, PWD);
		assertEquals("登录成功", toast());
		assertTrue(login.isFinishing());
		assertEquals(PHONE, view(next(login, MainActivity.class), R.id.user_name).getText().toString());
		assertEquals(PHONE, view(loginScreen(), R.id.telephone).getText().toString());
	}

	@Test
	public void userCentreRowsOpenTheirScreens() throws Exception {
		MainActivity main = next(login(PHONE, PWD), MainActivity.class);
		int[] rows = { R.id.rl_xiaoqu, R.id.mima_xiugai, R.id.fabu_baoxiu, R.id.re_jilu };
		Class<?>[] screens = { XiaoQuActivity.class, PwdActivity.class, BaoXiuJiLuActivity.class, BaoXiuJiLuActivity.class };
		String[] types = { null, null, "0", "1" };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(types[i], intent.getStringExtra("type"));
		}
	}

	@Test
	public void refusedLoginsStayOnLoginScreen() throws Exception {
		LoginActivity wrong = login(PHONE, "000000");
		assertEquals("用户名错误或密码", toast());
		assertFalse(wrong.isFinishing());
		assertNull(shadowOf(wrong).getNextStartedActivity());

		ShadowDialog.reset();
		LoginActivity empty = login("", PWD);
		assertEquals("请输入电话号码", view(empty, R.id.telephone).getError().toString());
		assertNull("a request was sent", ShadowDialog.getLatestDialog());

		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		LoginActivity offline = login(PHONE, PWD);
		assertEquals(offline.getString(R.string.check_network), toast());
		assertNull(shadowOf(offline).getNextStartedActivity());
	}

	@Test
	public void backLeavesTheApp() {
		LoginActivity login = loginScreen();
		assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
