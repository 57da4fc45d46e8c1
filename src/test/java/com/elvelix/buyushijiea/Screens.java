/*
 * Base class for the screen tests, which it runs under Robolectric. Before each test it registers
 * the music source and records the latest MediaPlayer; after each test it resets the build switch
 * and the points. The static helpers open screens, tap views, press Back and read dialogs and
 * started screens. Each helper idles the main looper, so posted work has run before the test
 * checks.
 */
package com.elvelix.buyushijiea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xy.leng.cck.AppConnect;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests share: the host's music, the two builds and the taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
	/**
	 * Static so that the listener and the tests share it; every new MediaPlayer replaces it.
	 */
	static MediaPlayer player;

	@Before
	public void host() {
		Start.registerMusic();
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
	}

	@After
	public void normalBuild() {
		System.clearProperty("IS_WHITE_USER");
		AppConnect.points = 0;
	}

	static void review() {
		// AppConnect.getConfig answers this value for IS_WHITE_USER instead of its default
		// "false".
		System.setProperty("IS_WHITE_USER", "true");
	}

	static <T extends Activity> T open(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the view and answers the text of the toast that this tap showed, or null. */
	static String tap(View view) {
		// Reset first so that a toast from an earlier step is not taken for this tap's toast.
		ShadowToast.reset();
		view.performClick();
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static int children(Activity activity, int id) {
		return ((ViewGroup) activity.findViewById(id)).getChildCount();
	}

	/** The screen that the activity started, or null. */
	static String started(Activity activity) {
		// getNextStartedActivity takes the intent off the queue, so a later call sees the next
		// start.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
