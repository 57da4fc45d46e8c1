/*
 * Opens SelectActivity, the level screen, and checks its 18-cell grid against the unlocked level
 * in preferences, along with its points and ads. It also checks what a tap on a level cell does.
 * In the normal build, a pop ad and a ready dialog come before the game; in the review build the
 * game starts at once. A locked level opens the game list instead. unlocked writes the same file
 * and key as LinkLinerdd, so a test can choose the level before a screen opens.
 */
package com.elvelix.buyushijiea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.xy.leng.cck.AppConnect;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SelectTest extends Screens {
	static void unlocked(int level) {
		// commit writes synchronously, so the next screen created reads the new value.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.babaqunale.lianlian", Context.MODE_WORLD_READABLE).edit()
				.putInt("levelCustom", level).commit();
	}

	/** The drawable that level cell i shows. */
	static int cell(SelectActivity select, int i) {
		ImageView image = ((GridView) select.findViewById(R.id.level_grid)).getChildAt(i).findViewById(R.id.image);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	/** Taps level cell i and answers the text of the toast that this tap showed, or null. */
	static String tapCell(SelectActivity select, int i) {
		ShadowToast.reset();
		GridView grid = select.findViewById(R.id.level_grid);
		// The cell view, its position and its id are all i; they reach the grid's item click
		// listener as a user tap would.
		grid.performItemClick(grid.getChildAt(i), i, i);
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void opensWithTheUnlockedLevelsPointsAndAds() {
		unlocked(3);
		AppConnect.points = 5;
		SelectActivity select = open(SelectActivity.class);
		GridView grid = select.findViewById(R.id.level_grid);
		assertEquals(18, grid.getChildCount());
		for (int i = 0; i < 18; i++) {
			// With 3 stored, cells 0 to 2 show as cleared and the rest as locked.
			assertEquals(i < 3 ? R.drawable.lv_clear : R.drawable.lv_unclearoff, cell(select, i));
			assertEquals(String.valueOf(i + 1), ((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText());
		}
		// The 5 points reach both SelectActivity.jifen and fengmianActivity.jf_wp.
		assertEquals(5, SelectActivity.jifen);
		assertEquals(5, fengmianActivity.jf_wp);
		assertEquals("[广告占位] 插屏广告", ShadowToast.getTextOfLatestToast());
		assertEquals(1, children(select, R.id.AdLinearLayout));
	}

	@Test
	public void unlockedLevelAsksThenStartsTheGame() {
		SelectActivity select = open(SelectActivity.class);
		assertEquals("[广告占位] 插屏广告", tapCell(select, 0));
		AlertDialog ready = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("准备好了吗？开始捕鱼吧！", shadowOf(ready).getMessage());
		// Nothing starts until the dialog's neutral button is tapped.
		assertNull(started(select));
		tap(ready.getButton(AlertDialog.BUTTON_NEUTRAL));
		Intent game = shadowOf(select).getNextStartedActivity();
		assertEquals(LinkLinerdd.class.getName(), game.getComponent().getClassName());
		assertEquals("normal", game.getStringExtra("mode"));
	}

	@Test
	public void reviewBuildStartsTheGameAtOnce() {
		review();
		SelectActivity select = open(SelectActivity.class);
		assertEquals(View.GONE, select.findViewById(R.id.button_play).getVisibility());
		tapCell(select, 0);
		assertEquals(LinkLinerdd.class.getName(), started(select));
	}

	@Test
	public void lockedLevelOpensTheGameList() {
		SelectActivity select = open(SelectActivity.class);
		// With the default stored level of 1, only cell 0 is unlocked, so cell 1 opens the game
		// list instead of a game.
		assertEquals("[广告占位] 插屏广告", tapCell(select, 1));
		assertTrue(dialog().isShowing() && text(dialog(), R.id.tv_hitrate).contains("捕鱼主题连连看游戏"));
		assertNull(started(select));
	}

	@Test
	public void offersButtonAndBack() {
		SelectActivity select = open(SelectActivity.class);
		assertEquals("[广告占位] 应用推荐", tap(select.findViewById(R.id.button_play)));
		back(select);
		assertEquals(MainList.class.getName(), started(select));
		assertTrue(select.isFinishing());
	}
}
