/*
 * Calls LibFun's dialog helpers directly on a show screen. Through Robolectric's dialog and toast
 * shadows, each test checks which offer each button opens and whether the host is finished. alert
 * picks the newest AlertDialog and dialog the newest of any kind, so each check reads the dialog
 * just opened.
 */
package com.elvelix.buyushijiea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LibFunTest extends Screens {
	static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void leaveDialogOffersMoreOrLeaves() {
		show host = open(show.class);
		LibFun.Show_jf_none("捕鱼", host);
		assertEquals("要离开游戏捕鱼吗？", shadowOf(alert()).getMessage());
		// The positive button opens app offers and leaves the host running; only the negative
		// button finishes it.
		assertEquals("[广告占位] 应用推荐", tap(alert().getButton(AlertDialog.BUTTON_POSITIVE)));
		assertFalse(host.isFinishing());
		tap(alert().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertTrue(host.isFinishing());
	}

	@Test
	public void notEnoughPointsDialogsOpenTheOffers() {
		show host = open(show.class);
		LibFun.Show_GetJf("道具", 7, host);
		assertTrue(shadowOf(alert()).getMessage().toString().contains("您当前积分为：7"));
		assertEquals("[广告占位] 积分墙", tap(alert().getButton(AlertDialog.BUTTON_POSITIVE)));
		LibFun.Show_GetJf("道具", 7, host);
		assertEquals("[广告占位] 积分墙", tap(alert().getButton(AlertDialog.BUTTON_NEUTRAL)));
		// Show_GetJifen takes any object as the balance: null is printed as null, and a float is
		// accepted too.
		LibFun.Show_GetJifen("道具", null, host);
		assertTrue(shadowOf(alert()).getMessage().toString().contains("您当前游戏币为：null"));
		assertEquals("[广告占位] 应用推荐", tap(alert().getButton(AlertDialog.BUTTON_POSITIVE)));
		LibFun.Show_GetJifen("道具", 3f, host);
		assertEquals("[广告占位] 应用推荐", tap(alert().getButton(AlertDialog.BUTTON_NEUTRAL)));
	}

	@Test
	public void ownPointsDialogKeepsOfferingPoints() {
		LibFun.Show_GetJifen_zdy("道具", 4, open(show.class));
		assertEquals("[广告占位] 插屏广告", ShadowToast.getTextOfLatestToast());
		Dialog own = dialog();
		assertTrue(text(own, R.id.tv_hitrate).contains("您当前游戏币为：4!"));
		assertEquals("[广告占位] 积分墙", tap(own.findViewById(R.id.btn_ok)));
		assertEquals("[广告占位] 积分墙", tap(own.findViewById(R.id.btn_cancel)));
		// Neither button closes the custom dialog.
		assertTrue(own.isShowing());
	}

	@Test
	public void exitGameDialogsSendWhatOne() {
		show host = open(show.class);
		// An array lets the anonymous handler record the message, since a captured local must be
		// effectively final.
		int[] sent = { 0 };
		Handler handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				sent[0] = msg.what;
			}
		};
		LibFun.showJwelsExitGame(handler, host);
		assertEquals("[广告占位] 应用推荐", tap(dialog().findViewById(R.id.btn_ok)));
		tap(dialog().findViewById(R.id.btn_cancel));
		// btn_cancel of either exit dialog posts what 1 to the handler, and the idle inside tap
		// delivers it. The dialog itself does not finish the host.
		assertEquals(1, sent[0]);
		sent[0] = 0;
		ShadowToast.reset();
		LibFun.showJwelsExitGameCp(handler, host);
		assertEquals("[广告占位] 插屏广告", ShadowToast.getTextOfLatestToast());
		tap(dialog().findViewById(R.id.btn_cancel));
		assertEquals(1, sent[0]);
		assertFalse(host.isFinishing());
	}
}
