/*
 * Sets the show layout as its screen when created and does nothing else in onCreate.
 */
package com.elvelix.buyushijiea;

import android.app.Activity;
import android.os.Bundle;

public class show extends Activity {
	private final int SPLASH_DISPLAY_LENGTH = 3000;//启动画面显示时长（毫秒）

	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.show);
	 }
}
