package com.xy.leng.cck;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for an ad and points SDK that no registry serves. It loads no ads: each call that
 * would show one leaves a plain Toast or a placeholder text marked as an ad.
 */
public class AppConnect {
	private static AppConnect instance;
	/** The points balance: 0, unpaid. Only a test's own call sets it otherwise. */
	public static int points = 0;

	public static AppConnect getInstance(String appId, String channel, Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public static AppConnect getInstance(Context context) {
		return getInstance(null, null, context);
	}

	public void close() {
		instance = null;
	}

	/** The Java system property of that name, "false" (the normal build) where it is unset. */
	public String getConfig(String key) {
		return System.getProperty(key, "false");
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("积分", points);
	}

	public void showOffers(Context context) {
		toast(context, "积分墙");
	}

	public void showAppOffers(Context context) {
		toast(context, "应用推荐");
	}

	public void showPopAd(Context context) {
		toast(context, "插屏广告");
	}

	public void showBannerAd(Context context, LinearLayout layout) {
		place(context, layout, "广告条");
	}

	public void showMiniAd(Context context, LinearLayout layout, int seconds) {
		place(context, layout, "迷你广告");
	}

	public void initAdInfo() {
	}

	public void initPopAd(Context context) {
	}

	public void initFunAd(Context context) {
	}

	private static void toast(Context context, String what) {
		Toast.makeText(context, "[广告占位] " + what, Toast.LENGTH_SHORT).show();
	}

	private static void place(Context context, LinearLayout layout, String what) {
		TextView ad = new TextView(context);
		ad.setText("[广告占位] " + what);
		layout.addView(ad);
	}
}
