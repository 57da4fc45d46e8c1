/*
 * Opens MainList, the menu reached from the cover, and checks its music, its ads and the offers
 * button that the review build hides. It also checks where Start and Back lead. Buttons 02 to 04
 * open a game list dialog, with a pop ad first in the normal build and none in the review build.
 */
package com.elvelix.buyushijiea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends Screens {
	@Test
	public void opensWithMusicAndAds() {
		MainList menu = open(MainList.class);
		assertEquals("[广告占位] 插屏广告", ShadowToast.getTextOfLatestToast());
		assertEquals(1, children(menu, R.id.AdLinearLayout));
		assertEquals(1, children(menu, R.id.miniAdLinearLayout));
		assertTrue(player.isPlaying() && player.isLooping());
	}

	@Test
	public void reviewBuildHidesTheOffersButton() {
		review();
		MainList menu = open(MainList.class);
		assertEquals(View.GONE, menu.findViewById(R.id.button_play).getVisibility());
		assertEquals(0, children(menu, R.id.AdLinearLayout));
	}

	@Test
	public void startOpensTheLevelScreen() {
		MainList menu = open(MainList.class);
		tap(menu.findViewById(R.id.button01));
		assertEquals(SelectActivity.class.getName(), started(menu));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void gameListComesAfterAPopAd() {
		MainList menu = open(MainList.class);
		assertEquals("[广告占位] 插屏广告", tap(menu.findViewById(R.id.button02)));
		Dialog list = dialog();
		assertTrue(text(list, R.id.tv_hitrate).contains("捕鱼主题连连看游戏"));
		assertEquals("[广告占位] 应用推荐", tap(list.findViewById(R.id.btn_ok)));
		assertTrue(list.isShowing());
		assertEquals("返回", text(list, R.id.btn_cancel));
		tap(list.findViewById(R.id.btn_cancel));
		assertFalse(list.isShowing());
	}

	@Test
	public void reviewBuildGameListHasNoPopAd() {
		review();
		MainList menu = open(MainList.class);
		for (int button : new int[] { R.id.button02, R.id.button03, R.id.button04 }) {
			// tap answers null when no toast appeared, so the review build shows no pop ad, yet
			// the list dialog still opens.
			assertNull(tap(menu.findViewById(button)));
			assertTrue(dialog().isShowing() && text(dialog(), R.id.btn_ok).equals("更多游戏"));
			dialog().dismiss();
		}
	}

	@Test
	public void offersButtonOpensTheOffersWall() {
		assertEquals("[广告占位] 应用推荐", tap(open(MainList.class).findViewById(R.id.button_play)));
	}

	@Test
	public void backReturnsToTheCover() {
		MainList menu = open(MainList.class);
		back(menu);
		assertEquals(fengmianActivity.class.getName(), started(menu));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void otherKeysAreLeftToTheSystem() {
		MainList menu = open(MainList.class);
		// Keys other than Back get the default handling, which does not consume volume-up here and
		// leaves the menu open.
		assertFalse(menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(menu.isFinishing());
	}
}
