/*
 * Menu screen. onCreate connects AppConnect with the key and channel held in fengmianActivity,
 * reads the IS_WHITE_USER config into shenhe and copies it to fengmianActivity.shenhe. When that
 * value is "false", the screen shows pop, banner and mini ads, and buttons 2–4 open the game list
 * with a pop ad. Otherwise the play button is hidden and the list opens without one. Button 1 goes
 * to SelectActivity and back goes to fengmianActivity, and each finishes this screen.
 */
package com.elvelix.buyushijiea;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.xy.leng.cck.AppConnect;
import com.xy.leng.cck.UpdatePointsNotifier;

public class MainList extends Activity implements UpdatePointsNotifier,
		View.OnClickListener {
	private MediaPlayer player;
	public static SoundPlay soundPlay;
	private static boolean soundOn = true;
	/**
	 * Static copy of the IS_WHITE_USER config string; it stays null until onCreate sets it.
	 */
	public static String shenhe;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainlist);
		ImageButton button = (ImageButton) findViewById(R.id.button_play);
		ImageButton btn_next = (ImageButton) findViewById(R.id.btn_next);
		ImageButton btn_prev = (ImageButton) findViewById(R.id.btn_prev);

		Button button1 = (Button) findViewById(R.id.button01);
		Button button2 = (Button) findViewById(R.id.button02);
		Button button3 = (Button) findViewById(R.id.button03);
		Button button4 = (Button) findViewById(R.id.button04);
		// This is the first AppConnect call here and the only one given the key and channel; the
		// later calls pass just the context.
		AppConnect.getInstance(fengmianActivity.jf_wpkey,
				fengmianActivity.jf_wpqd, this);
		shenhe = AppConnect.getInstance(this).getConfig("IS_WHITE_USER");
		AppConnect.getInstance(this).initPopAd(this);

		fengmianActivity.shenhe = shenhe;

		// Only the exact string "false" enables ads; any other value, "true" included, hides the
		// play button instead. equals is called on the config value, so it must not be null.
		if (fengmianActivity.shenhe.equals("false")) {
			AppConnect.getInstance(this).showPopAd(this);
			LinearLayout mLayout = (LinearLayout) findViewById(R.id.AdLinearLayout);
			AppConnect.getInstance(this).showBannerAd(this, mLayout);

			LinearLayout miniLayout = (LinearLayout) findViewById(R.id.miniAdLinearLayout);
			AppConnect.getInstance(this).showMiniAd(this, miniLayout, 10);
		} else {
			findViewById(R.id.button_play).setVisibility(View.GONE);// 隐藏按钮
		}
		// The music loops for the whole life of the screen and is stopped and released in onDestroy.
		player = MediaPlayer.create(this, R.raw.game_bg);
		player.setLooping(true);// 循环播放
		player.start();
		button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The "game" argument changes nothing, because dianjin_jifen calls showAppOffers
				// for any type.
				LibFun.dianjin_jifen("game", MainList.this);
			}
		});

		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MainList.this,
						SelectActivity.class);
				startActivity(intent);
				// Finishing removes this menu from the back stack, so leaving SelectActivity does
				// not return here.
				finish();
			}
		});
		// Buttons 2, 3 and 4 share the same handler body: they pass app_name as msg to the game
		// list, adding a pop ad only when shenhe is "false".
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (fengmianActivity.shenhe.equals("false")) {
					LibFun.Show_gamelist(getResources().getString(
							R.string.app_name), MainList.this);

				} else {
					LibFun.Show_gamelist_nocp(getResources().getString(
							R.string.app_name), MainList.this);
				}
			}
		});
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (fengmianActivity.shenhe.equals("false")) {
					LibFun.Show_gamelist(getResources().getString(
							R.string.app_name), MainList.this);

				} else {
					LibFun.Show_gamelist_nocp(getResources().getString(
							R.string.app_name), MainList.this);
				}
			}
		});
		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (fengmianActivity.shenhe.equals("false")) {
					LibFun.Show_gamelist(getResources().getString(
							R.string.app_name), MainList.this);

				} else {
					LibFun.Show_gamelist_nocp(getResources().getString(
							R.string.app_name), MainList.this);
				}
			}
		});
	}

	/**
	 * Required by View.OnClickListener; nothing shown registers this activity as a listener, since
	 * each button gets its own anonymous listener.
	 */
	public void onClick(View v) {

	}

	protected void onResume() {
		super.onResume();
	}

	public void onDestroy() {
		super.onDestroy();
		player.stop();
		player.release();
	}

	/**
	 * The points callbacks are empty, so this screen keeps no balance reported by AppConnect.
	 */
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {

	}

	@Override
	public void getUpdatePointsFailed(String error) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent intent = new Intent(MainList.this,
					fengmianActivity.class);
			startActivity(intent);
			finish();

		}
		// Back returns true without reaching super, after the explicit move to fengmianActivity;
		// every other key gets the result of the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
