package com.caldetro.liantong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.caldetro.liantong.model.XiaoQuObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommunityTest extends AppTest {
	static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.append(i == 0 ? "" : ",").append(((XiaoQuObject) list.getAdapter().getItem(i)).LivingName);
		}
		return names.toString();
	}

	static ListView search(AddXiaoQuActivity screen, String name) throws InterruptedException {
		view(screen, R.id.et_ren).setText(name);
		view(screen, R.id.btn_search).performClick();
		return list(screen, R.id.list_xiaoqu);
	}

	/** From the user centre's communities row to the search screen. */
	static AddXiaoQuActivity searchScreen() throws InterruptedException {
		XiaoQuActivity mine = fromUserCentre(R.id.rl_xiaoqu, XiaoQuActivity.class);
		view(mine, R.id.tv_add).performClick();
		return next(mine, AddXiaoQuActivity.class);
	}

	/** Picks row i of the search's matches and confirms it. */
	static AddXiaoQu1Activity pickAndConfirm(AddXiaoQuActivity screen, int i, String name) throws InterruptedException {
		ListView list = list(screen, R.id.list_xiaoqu);
		list.performItemClick(null, i, i);
		AddXiaoQu1Activity confirm = next(screen, AddXiaoQu1Activity.class);
		assertEquals(name, view(confirm, R.id.et_ren).getText().toString());
		int toasts = ShadowToast.shownToastCount();
		view(confirm, R.id.tv_sure).performClick();
		await(() -> ShadowToast.shownToastCount() > toasts);
		return confirm;
	}

	@Test
	public void userCentreListsTheUsersCommunities() throws Exception {
		XiaoQuActivity mine = fromUserCentre(R.id.rl_xiaoqu, XiaoQuActivity.class);
		assertEquals("阳光花园", names(list(mine, R.id.list_xiaoqu)));
	}

	@Test
	public void searchedCommunityIsAddedAndListed() throws Exception {
		AddXiaoQuActivity screen = searchScreen();
		assertEquals("阳光花园,阳光小区", names(search(screen, "阳光")));
		AddXiaoQu1Activity confirm = pickAndConfirm(screen, 1, "阳光小区");
		assertEquals("添加成功", toast());
		XiaoQuActivity mine = next(confirm, XiaoQuActivity.class);
		assertEquals("阳光花园,阳光小区", names(list(mine, R.id.list_xiaoqu)));
	}

	@Test
	public void communityAlreadyAddedIsNotAddedAgain() throws Exception {
		AddXiaoQuActivity screen = searchScreen();
		search(screen, "花园");
		AddXiaoQu1Activity confirm = pickAndConfirm(screen, 0, "阳光花园");
		assertEquals("该小区已添加", toast());
		assertNull(shadowOf(confirm).getNextStartedActivity());
		XiaoQuActivity mine = Robolectric.buildActivity(XiaoQuActivity.class).setup().get();
		assertEquals("阳光花园", names(list(mine, R.id.list_xiaoqu)));
	}

	@Test
	public void searchWithoutMatchesKeepsTheRowsOnScreen() throws Exception {
		AddXiaoQuActivity screen = searchScreen();
		ShadowDialog.reset();
		search(screen, "");
		assertEquals("请输入小区名称", toast());
		assertNull("a request was sent", ShadowDialog.getLatestDialog());
		search(screen, "阳光");
		assertEquals("阳光花园,阳光小区", names(search(screen, "不存在")));
		assertEquals("没有搜索到数据", toast());
		pickAndConfirm(screen, 1, "阳光小区");
	}
}
