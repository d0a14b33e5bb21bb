/*
 * Echoes the app's log to standard output and starts starapp with window focus. It then acts as
 * the game runtime: it initializes the extension, asks for the keys through sendMessage(4),
 * advances the clock and prints how many keys are on screen and whether the banner shows.
 */
package brown.jordansa;

import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start: launches starapp as a phone's launcher does and plays the game runtime's part once. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void launch() {
		// ShadowLog otherwise keeps entries in memory; this prints each stub's log line as it
		// happens.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(starapp.class).setup().windowFocusChanged(true);
		FREExtension extension = new mainads();
		extension.initialize();
		FREContext context = extension.createContext("mainads");
		context.getFunctions().get("sendMessage").call(context, new FREObject[] {FREObject.newObject(4)});
		// 11 s passes the 10 s delayed AdMob load that a first launch schedules.
		ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
		System.out.println("keys on screen: " + starapp.vkView.keyViews.size()
				+ ", banner visible: " + (starapp.imBanner.getVisibility() == View.VISIBLE));
	}
}
