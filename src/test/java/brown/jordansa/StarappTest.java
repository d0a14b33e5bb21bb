/*
 * Drives starapp under Robolectric against stub ad networks. Each stub's static fill flag decides
 * whether its loads succeed, and the tests check results through the log lines the stubs write and
 * the views starapp builds. Stub callbacks and starapp messages are posted to the main looper, so
 * most steps idle it, or advance its clock when work is delayed. Because starapp and the stubs
 * keep state in static fields, resetProcess restores those fields before every test.
 */
package brown.jordansa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.chartboost.sdk.Chartboost;
import com.inmobi.monetization.IMInterstitial;
import com.jirbo.adcolony.AdColonyNativeAdView;
import com.startapp.android.publish.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AdColonyState;
import unnamed.AdMobInterstitial;

@RunWith(RobolectricTestRunner.class)
public class StarappTest {
	private ActivityController<starapp> controller;
	private starapp activity;

	/**
	 * Static fields outlive each test, so a cached ad, a set flag or a pending exit from an
	 * earlier test would change this one's outcome. Every fill flag goes back to false, so no
	 * network has an ad until a test sets it.
	 */
	@Before
	public void resetProcess() {
		starapp.activityContext = null;
		starapp.firstLaunch = true;
		starapp.adMobInterstitial = null;
		starapp.imInterstitial = null;
		starapp.adColonyReady = false;
		starapp.exitPending = false;
		starapp.moreAppsPending = false;
		starapp.adMobUnitId = "YOUR_ADMOB_INTERSTITIAL_ID";
		AdColonyState.configured = false;
		Chartboost.fill = false;
		AdMobInterstitial.fill = false;
		IMInterstitial.fill = false;
		StartAppAd.fill = false;
		AdColonyState.fill = false;
	}

	/**
	 * setup takes the activity through create, start, resume and visible. The idle after it lets
	 * callbacks posted by the stubs during start-up, such as cache results, run before the test
	 * goes on.
	 */
	private void launch() {
		controller = Robolectric.buildActivity(starapp.class).setup();
		activity = controller.get();
		idle();
	}

	/**
	 * Runs only tasks already due on the main looper; work posted with a delay needs
	 * ShadowLooper.idleMainLooper with a duration.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void send(int code) {
		starapp.uiHandler.sendEmptyMessage(code);
		idle();
	}

	/**
	 * Matching is by prefix, so logged("StartApp", "showAd") also counts the stub's "showAd: no
	 * ad", and logged("AdMob", "loadAd") counts loads for any unit id.
	 */
	private static int logged(String tag, String message) {
		return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(message)).count();
	}

	/**
	 * xy holds x,y pairs, one pointer each, with ids 0, 1 and so on. For a pointer action the
	 * caller puts the pointer index in bits 8 and up, so ACTION_POINTER_UP | (1 << 8) lifts the
	 * second pointer.
	 */
	private boolean touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return activity.vkFrameLayout.dispatchTouchEvent(
				MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static AlertDialog exitDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void launchSetsUpScreenAndAds() {
		launch();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(activity.findViewById(android.R.id.content), activity.vkFrameLayout.getParent());
		assertEquals(1, logged("Chartboost", "session started"));
		assertEquals(Boolean.FALSE, AdColonyState.zoneStatus.get("YOUR_ADCOLONY_ZONE_ID"));
		assertTrue(AdColonyState.configured);
		// The banner is its own root view with WindowManager layout params, so it sits in a
		// separate window above the activity instead of in the activity's layout.
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) starapp.imBanner.getLayoutParams();
		assertEquals(Gravity.LEFT | Gravity.TOP, params.gravity);
		assertEquals(0.7f, params.alpha, 0);
		assertEquals(starapp.imBanner, starapp.imBanner.getRootView());
		assertTrue(starapp.imBanner.isShown());

		// The unit id changes after launch and is still the one used, so the first interstitial is
		// made from the current id when a 10 s delay ends: nothing has happened at 9 s, and the
		// load comes at 10 s.
		starapp.adMobUnitId = "unit-now";
		ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
		assertNull(starapp.adMobInterstitial);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("unit-now", starapp.adMobInterstitial.impl.adUnitId);
		assertEquals(1, logged("AdMob", "loadAd unit-now"));

		// A second activity in the same process, with the interstitial cleared, sees no load even
		// after 11 s, so only the process's first launch gets the delayed load.
		starapp.adMobInterstitial = null;
		Robolectric.buildActivity(starapp.class).setup();
		ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
		assertNull(starapp.adMobInterstitial);
	}

	@Test
	public void keysComeAndGoSizedByScreenWidth() {
		launch();
		// Code 4 adds the four keys to vkFrameLayout. Code 3 removes them and empties keyViews, so
		// keyViews lists just the keys on screen.
		send(4);
		assertEquals(4, activity.vkFrameLayout.getChildCount());
		assertEquals(80, starapp.vkView.leftOuterKey.getWidth());
		assertEquals(100, starapp.vkView.leftInnerKey.getLeft());
		send(3);
		assertEquals(0, activity.vkFrameLayout.getChildCount());
		assertTrue(starapp.vkView.keyViews.isEmpty());
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp")
	public void keysOnAWideScreen() {
		launch();
		send(4);
		// The qualifier keeps mdpi, so 1280 dp is 1280 px. The inner right key ends 180 px from
		// the right edge, mirroring the inner left key, which starts 180 px from the left. Its
		// bottom is the 720 px screen bottom because the keys use bottom gravity with no bottom
		// margin.
		assertEquals(150, starapp.vkView.rightOuterKey.getWidth());
		assertEquals(180, starapp.vkView.leftInnerKey.getLeft());
		assertEquals(1280 - 180, starapp.vkView.rightInnerKey.getRight());
		assertEquals(720, starapp.vkView.rightInnerKey.getBottom());
	}

	@Test
	public void touchingKeysSendsThemToTheGame() {
		launch();
		send(4);
		View left = starapp.vkView.leftOuterKey;
		View up = starapp.vkView.rightOuterKey;
		// All keys share one size and bottom gravity, so the left key's top is also the up key's
		// top.
		float leftX = left.getLeft() + 5, upX = up.getLeft() + 5, y = left.getTop() + 5;

		assertTrue(touch(MotionEvent.ACTION_DOWN, leftX, y));
		assertEquals(1, logged("Runtime", "key down " + KeyEvent.KEYCODE_DPAD_LEFT));
		// The second pointer goes down on the up key while the first still holds left. Lifting
		// that pointer releases only up, and left stays down until the final ACTION_UP.
		assertTrue(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), leftX, y, upX, y));
		assertEquals(1, logged("Runtime", "key down " + KeyEvent.KEYCODE_DPAD_UP));
		assertTrue(touch(MotionEvent.ACTION_POINTER_UP | (1 << 8), leftX, y, upX, y));
		assertEquals(1, logged("Runtime", "key up " + KeyEvent.KEYCODE_DPAD_UP));
		assertEquals(0, logged("Runtime", "key up " + KeyEvent.KEYCODE_DPAD_LEFT));
		assertTrue(touch(MotionEvent.ACTION_UP, leftX, y));
		assertEquals(1, logged("Runtime", "key up " + KeyEvent.KEYCODE_DPAD_LEFT));

		// A touch exactly on the key's left edge, 5 px below its top, is not consumed and sends no
		// key, so the key-down count stays at the earlier two.
		assertFalse(touch(MotionEvent.ACTION_DOWN, left.getLeft(), y));
		assertEquals(2, logged("Runtime", "key down"));
	}

	@Test
	public void bannerHidesWhenLaidOutAndFollowsTheLifecycle() {
		controller = Robolectric.buildActivity(starapp.class).create();
		starapp.hideBanner();
		assertEquals(View.VISIBLE, starapp.imBanner.getVisibility());
		// Before this point the activity was only created, so hideBanner had no effect. Once the
		// window has focus, code 1 hides the banner and code 2 shows it. Pause and resume do the
		// same, and destroy detaches the banner and clears imBanner.
		controller.start().resume().visible().windowFocusChanged(true);
		idle();
		send(1);
		assertEquals(View.INVISIBLE, starapp.imBanner.getVisibility());
		send(2);
		assertEquals(View.VISIBLE, starapp.imBanner.getVisibility());
		controller.pause();
		idle();
		assertEquals(View.INVISIBLE, starapp.imBanner.getVisibility());
		controller.resume();
		idle();
		assertEquals(View.VISIBLE, starapp.imBanner.getVisibility());
		View banner = starapp.imBanner;
		controller.pause().stop().destroy();
		idle();
		assertNull(starapp.imBanner);
		assertFalse(banner.isAttachedToWindow());
	}

	@Test
	public void interstitialChainFallsThroughTheNetworks() {
		launch();
		// With no fill anywhere, the AdMob load fails, InMobi fails next, and the chain ends at
		// StartApp. Both StartApp entries read "showAd: no ad". Setting fill on InMobi and then on
		// AdMob shows that an earlier network wins once it loads.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(1, logged("AdMob", "loadAd"));
		idle();
		assertEquals(0, logged("AdMob", "showInterstitial"));
		assertEquals(0, logged("InMobi", "show interstitial"));
		assertEquals(2, logged("StartApp", "showAd"));
		assertFalse(starapp.moreAppsPending);

		IMInterstitial.fill = true;
		starapp.loadAdMobInterstitial();
		idle();
		assertEquals(1, logged("InMobi", "show interstitial"));

		AdMobInterstitial.fill = true;
		starapp.loadAdMobInterstitial();
		idle();
		assertEquals(1, logged("AdMob", "showInterstitial"));
	}

	@Test
	public void codeSixShowsChartboostOrLoadsAdMob() {
		launch();
		send(6);
		assertEquals(1, logged("AdMob", "loadAd"));
		Chartboost.fill = true;
		// The cache result is posted before message 6, so the idle in send caches the interstitial
		// before code 6 checks for it.
		starapp.chartboost.cacheInterstitial();
		send(6);
		assertEquals(1, logged("Chartboost", "showInterstitial"));
	}

	@Test
	public void backShowsCachedAdThenExitDialog() {
		Chartboost.fill = true;
		launch();
		// The interstitial cached at launch shows before any dialog. With fill now cleared the
		// re-cache fails, and the exit dialog appears only once idle delivers the stub's dismiss
		// callback.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(exitDialog());
		Chartboost.fill = false;
		idle();
		assertTrue(exitDialog().isShowing());

		// Back while the dialog is up shows the more-apps page cached at launch. A second back
		// before the looper runs again shows neither more apps nor another interstitial.
		activity.onBackPressed();
		idle();
		assertEquals(1, logged("Chartboost", "showMoreApps"));
		activity.onBackPressed();
		assertEquals(1, logged("Chartboost", "showMoreApps"));
		assertEquals(1, logged("Chartboost", "showInterstitial"));
	}

	@Test
	public void exitDialogYesShowsBackAdAndFinishes() {
		launch();
		activity.onBackPressed();
		exitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, logged("StartApp", "back ad"));
		assertFalse(activity.isFinishing());
		// Finishing comes 2.5 s after the back ad, together with the runtime's own exit.
		ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
		assertTrue(activity.isFinishing());
		assertEquals(1, logged("Runtime", "exit"));

		controller.pause().stop().destroy();
		// A fresh launch after destroy reattaches the key layer and can exit again, so the first
		// exit leaves no static state that blocks the next one.
		launch();
		assertEquals(activity.findViewById(android.R.id.content), activity.vkFrameLayout.getParent());
		activity.onBackPressed();
		exitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitDialogYesPlaysReadyVideoThenFinishes() {
		AdColonyState.fill = true;
		launch();
		// With AdColony fill the zone is ready after launch, so Yes plays the video and finishes
		// at once, with no 2.5 s wait and no StartApp back ad.
		assertTrue(starapp.adColonyReady);
		activity.onBackPressed();
		exitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, logged("AdColony", "[ADC] Playing video in zone YOUR_ADCOLONY_ZONE_ID"));
		assertTrue(activity.isFinishing());
		assertEquals(0, logged("StartApp", "back ad"));
	}

	@Test
	public void exitDialogNoAndMoreKeepTheGameGoing() {
		launch();
		activity.onBackPressed();
		AlertDialog dialog = exitDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		activity.onBackPressed();
		exitDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals(1, logged("StartApp", "showAd"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void moreFollowsItsOrderOfPreference() {
		Chartboost.fill = true;
		AdColonyState.fill = true;
		launch();
		// Launch cached both Chartboost items, and with fill now off nothing re-caches. Each call
		// therefore uses up one choice and the next call falls through, in this order: more apps,
		// interstitial, AdColony video, StartApp.
		Chartboost.fill = false;
		starapp.showMoreAppsOrInterstitial();
		idle();
		assertEquals(1, logged("Chartboost", "showMoreApps"));
		starapp.showMoreAppsOrInterstitial();
		idle();
		assertEquals(1, logged("Chartboost", "showInterstitial"));
		starapp.showMoreAppsOrInterstitial();
		assertEquals(1, logged("AdColony", "[ADC] Playing video"));
		starapp.adColonyReady = false;
		starapp.showMoreAppsOrInterstitial();
		assertEquals(1, logged("StartApp", "showAd"));
	}

	@Test
	public void pauseStopsAPlayingNativeAdVideo() {
		launch();
		// The stub adds each new native ad view to AdColonyState.nativeAdViews. After pause, the
		// test expects the video stopped, the overlay visible again and k_2 set.
		AdColonyNativeAdView adView = new AdColonyNativeAdView(activity);
		adView.a_4.start();
		adView.a_10.setVisibility(View.GONE);
		controller.pause();
		assertFalse(adView.a_4.isPlaying());
		assertEquals(View.VISIBLE, adView.a_10.getVisibility());
		assertTrue(adView.k_2);
	}

	@Test
	public void onlineConfigReplacesTheAdMobUnitIdUnlessEmpty() {
		// Mode 0 is MODE_PRIVATE. An empty ADMOB_FULL_ID keeps the default unit id, and a
		// non-empty one replaces it at the next launch.
		RuntimeEnvironment.getApplication().getSharedPreferences("online_config", 0).edit().putString("ADMOB_FULL_ID", "").commit();
		launch();
		assertEquals("YOUR_ADMOB_INTERSTITIAL_ID", starapp.adMobUnitId);
		activity.getSharedPreferences("online_config", 0).edit().putString("ADMOB_FULL_ID", "from-config").commit();
		launch();
		assertEquals("from-config", starapp.adMobUnitId);
	}

	@Test
	public void portraitAsksForLandscapeAgain() {
		launch();
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		RuntimeEnvironment.setQualifiers("+port");
		controller.configurationChange();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void randomAdShowsOneOfTwo() {
		Chartboost.fill = true;
		launch();
		starapp.showRandomAd();
		assertEquals(1, logged("Chartboost", "showMoreApps") + logged("AdMob", "loadAd"));
	}

	@Test
	public void gameSendsMessagesThroughItsExtension() {
		launch();
		// createContext stores its context in starapp.freContext, and sendMessage(4) has the same
		// effect as send(4).
		FREContext context = new mainads().createContext("mainads");
		assertEquals(starapp.freContext, context);
		context.getFunctions().get("sendMessage").call(context, new FREObject[] {FREObject.newObject(4)});
		idle();
		assertEquals(4, starapp.vkView.keyViews.size());
		assertNotNull(starapp.vkView.leftOuterKey.getParent());
	}
}
