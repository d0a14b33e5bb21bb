// Stand-in for the game runtime's entry activity (the host program): it logs the keys that reach the game.
package com.google;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;

public class a extends Activity {
	/** The runtime's own exit. */
	public static void j() {
		Log.i("Runtime", "exit");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("Runtime", "key down " + keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.i("Runtime", "key up " + keyCode);
		return super.onKeyUp(keyCode, event);
	}
}
