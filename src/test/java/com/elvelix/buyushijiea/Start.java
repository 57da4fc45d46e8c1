/*
 * Runs the app under Robolectric, either as a test of its own that prints the visible view tree of
 * the launcher screen, or through launch, which the screen tests call. launch registers the music
 * and finds the launcher activity in the manifest. It then takes that activity through its whole
 * start-up with the launch intent and idles the main looper. print walks the views depth first.
 */
package com.elvelix.buyushijiea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the program under Robolectric, its host here: mvn -q test -Dtest=Start. It launches the
 * launcher activity and prints each view shown on the screen: its id name, class and text.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** The host decodes no media: MediaPlayer.create answers null for a source it was not told of. */
	static void registerMusic() {
		Context context = RuntimeEnvironment.getApplication();
		// The source gets 500 ms of duration and no preparation delay. Its URI is the
		// android.resource form of R.raw.game_bg under this package.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ context.getPackageName() + "/" + R.raw.game_bg), new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/** Launches the activity that the manifest names for MAIN/LAUNCHER. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		registerMusic();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// The first match is used; with no match, get(0) throws.
		String name = context.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
		ActivityController<? extends Activity> cover = Robolectric.buildActivity(
				Class.forName(name).asSubclass(Activity.class), intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return cover;
	}

	@Test
	public void start() throws Exception {
		print(launch().get().getWindow().getDecorView());
	}

	private static void print(View view) {
		// A view that is not shown hides its whole subtree, so returning here skips its children
		// too.
		if (!view.isShown()) {
			return;
		}
		// Views without an id print as "-".
		String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(id + " " + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
