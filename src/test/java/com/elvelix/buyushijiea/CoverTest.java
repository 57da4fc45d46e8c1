/*
 * Launches the program's launcher screen through Start.launch and checks the cover: its music,
 * ads, points and progress dialog. It also checks how the review build hides the offers button and
 * changes the leave dialog, and how the sound button and its lasting mute work. The last tests
 * cover what closing the cover releases and the name on the show splash screen. AppConnect.points
 * is set before each launch because the points are read while the screen starts.
 */
package com.elvelix.buyushijiea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xy.leng.cck.AppConnect;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class CoverTest extends Screens {
	@Test
	public void opensWithMusicBannerAdsAndPoints() throws Exception {
		AppConnect.points = 30;
		Activity cover = Start.launch().get();
		assertTrue(cover instanceof fengmianActivity);
		// The progress dialog was made with this message, but it is no longer showing once the
		// launch has idled the main looper.
		assertEquals("获取数据中...", shadowOf((ProgressDialog) dialog()).getMessage());
		assertFalse(dialog().isShowing());
		assertEquals(30, fengmianActivity.jifen);
		// player is whichever MediaPlayer was created last, caught by the listener that Screens
		// installs.
		assertTrue(player.isPlaying() && player.isLooping());
		assertEquals(1, children(cover, R.id.appx_banner_container));
		assertEquals(1, children(cover, R.id.miniAdLinearLayout));
		assertEquals(View.VISIBLE, cover.findViewById(R.id.play_3).getVisibility());
	}

	@Test
	public void reviewBuildHidesOffersAndAsksBeforeLeaving() throws Exception {
		review();
		Activity cover = Start.launch().get();
		assertEquals(View.GONE, cover.findViewById(R.id.play_3).getVisibility());
		assertEquals(0, children(cover, R.id.miniAdLinearLayout));
		back(cover);
		// In the review build, btn_ok of the leave dialog only closes the dialog, and btn_cancel
		// finishes the cover.
		assertEquals("取消", text(dialog(), R.id.btn_ok));
		tap(dialog().findViewById(R.id.btn_ok));
		assertFalse(dialog().isShowing() || cover.isFinishing());
		back(cover);
		assertEquals("确定离开", text(dialog(), R.id.btn_cancel));
		tap(dialog().findViewById(R.id.btn_cancel));
		assertTrue(cover.isFinishing());
	}

	@Test
	public void exitDialogOffersFreeItemsThenLeaves() throws Exception {
		Activity cover = Start.launch().get();
		// play_4 opens the exit dialog after a pop ad. The dialog's btn_ok opens the offers wall
		// and keeps the cover, while btn_cancel finishes it.
		assertEquals("[广告占位] 插屏广告", tap(cover.findViewById(R.id.play_4)));
		Dialog exit = dialog();
		assertEquals("[广告占位] 积分墙", tap(exit.findViewById(R.id.btn_ok)));
		assertFalse(cover.isFinishing());
		tap(exit.findViewById(R.id.btn_cancel));
		assertTrue(cover.isFinishing());
	}

	@Test
	public void startOpensTheMenuWithThePoints() throws Exception {
		AppConnect.points = 12;
		Activity cover = Start.launch().get();
		tap(cover.findViewById(R.id.play_1));
		assertEquals(MainList.class.getName(), started(cover));
		assertTrue(cover.isFinishing());
		assertEquals(12, fengmianActivity.jf_wp);
	}

	@Test
	public void moreGamesOpensTheOffersWall() throws Exception {
		assertEquals("[广告占位] 应用推荐", tap(Start.launch().get().findViewById(R.id.play_3)));
	}

	@Test
	public void soundButtonStopsAndRestartsTheMusic() throws Exception {
		Activity cover = Start.launch().get();
		MediaPlayer first = player;
		View sound = cover.findViewById(R.id.btn_sound);
		tap(sound);
		assertFalse(first.isPlaying());
		assertEquals(R.drawable.sound_off, shadowOf(sound.getBackground()).getCreatedFromResId());
		tap(sound);
		// Turning sound back on creates a new MediaPlayer rather than restarting the stopped one.
		assertNotSame(first, player);
		assertTrue(player.isPlaying() && player.isLooping());
		assertEquals(R.drawable.sound_on, shadowOf(sound.getBackground()).getCreatedFromResId());
	}

	@Test
	public void muteLastsWhenTheCoverIsMadeAgain() throws Exception {
		// The first cover is muted and left alive; the second one reads the mute at start and
		// never starts its music.
		tap(Start.launch().get().findViewById(R.id.btn_sound));
		Activity cover = Start.launch().get();
		MediaPlayer muted = player;
		View sound = cover.findViewById(R.id.btn_sound);
		assertFalse(muted.isPlaying());
		assertEquals(R.drawable.sound_off, shadowOf(sound.getBackground()).getCreatedFromResId());
		tap(sound);
		assertTrue(player.isPlaying());
		// The muted cover's player was not restarted; the music now playing comes from a new
		// player.
		assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(muted).getState());
	}

	@Test
	public void closingTheCoverClosesAppConnectAndTheMusic() throws Exception {
		ActivityController<? extends Activity> cover = Start.launch();
		AppConnect connect = AppConnect.getInstance(cover.get());
		cover.pause().stop().destroy();
		// Destroying the cover closes AppConnect, so getInstance hands out a new object; it also
		// stops the music.
		assertNotSame(connect, AppConnect.getInstance(cover.get()));
		assertFalse(player.isPlaying());
	}

	@Test
	public void splashShowsTheName() {
		// The splash screen's content view holds the name as its first child.
		ViewGroup content = open(show.class).findViewById(android.R.id.content);
		assertEquals("捕鱼主题连连看游戏", ((TextView) content.getChildAt(0)).getText().toString());
	}
}
