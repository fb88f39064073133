package com.caldetro.liantong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.StubServer;

/** Runs the app from LoginActivity against a fresh stub server, as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final String PHONE = "13800000001", PWD = "123456";
	private HttpServer server;

	@Before
	public void startStub() throws Exception {
		server = StubServer.start(8090);
	}

	@After
	public void stopStub() {
		server.stop(0);
	}

	/** Runs the main looper until done holds, while requests are under way. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static boolean requestDone() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null || !dialog.isShowing();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static TextView view(Activity activity, int id) {
		return (TextView) activity.findViewById(id);
	}

	static LoginActivity loginScreen() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** Types phone and password on a new login screen and taps the login control. */
	static LoginActivity login(String phone, String pwd) throws InterruptedException {
		LoginActivity login = loginScreen();
		view(login, R.id.telephone).setText(phone);
		view(login, R.id.password).setText(pwd);
		view(login, R.id.user_login).performClick();
		await(AppTest::requestDone);
		return login;
	}

	/** The screen that from started, created as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Logs in as the seeded user and taps a row of the user centre. */
	static <T extends Activity> T fromUserCentre(int row, Class<T> type) throws InterruptedException {
		MainActivity main = next(login(PHONE, PWD), MainActivity.class);
		main.findViewById(row).performClick();
		return next(main, type);
	}

	static ListView list(Activity activity, int id) throws InterruptedException {
		await(AppTest::requestDone);
		return (ListView) activity.findViewById(id);
	}
}
