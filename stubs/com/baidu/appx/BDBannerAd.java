package com.baidu.appx;

import android.app.Activity;
import android.widget.TextView;

/**
 * Stand-in for a banner ad SDK that no registry serves: a placeholder text marked as an ad. It
 * loads nothing, so the listener is never called.
 */
public class BDBannerAd extends TextView {
	public BDBannerAd(Activity activity, String appKey, String adPlaceId) {
		super(activity);
		setText("[广告占位] 横幅广告");
	}

	public void setAdSize(int size) {
	}

	public void setAdListener(BannerAdListener listener) {
	}

	public interface BannerAdListener {
		void onAdvertisementViewWillStartNewIntent();

		void onAdvertisementDataDidLoadFailure();

		void onAdvertisementViewDidClick();

		void onAdvertisementDataDidLoadSuccess();

		void onAdvertisementViewDidShow();
	}
}
