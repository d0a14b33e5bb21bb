/*
 * Hosts the game screen and layers ads and optional on-screen keys over it. onCreate stores the
 * instance in the static activityContext, which the static ad helpers and listeners use; it then
 * builds a transparent full-screen key frame, starts several ad SDKs and adds an InMobi banner in
 * its own window. Interstitial requests pass down a chain: a cached Chartboost ad, else an AdMob
 * load, whose failure tries InMobi, whose failure tries Chartboost again or sets a More Apps
 * fallback. StartApp is the last resort along several paths. Lifecycle and focus callbacks post
 * numbered messages to uiHandler (1 hide banner, 2 show banner, 3 remove keys, 4 add keys, 6
 * Chartboost interstitial), and a back press sets exitPending so the ad's dismiss callback opens
 * the exit dialog.
 */
package brown.jordansa;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.a;
import com.google.android.gms.internal.ab;
import com.google.android.gms.internal.z;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.jirbo.adcolony.AdColonyNativeAdView;
import com.startapp.android.publish.StartAppAd;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import unnamed.AdAvailabilityListener;
import unnamed.AdColonyConfigureTimeout;
import unnamed.AdColonyLoader;
import unnamed.AdColonyLog;
import unnamed.AdColonyResumeTask;
import unnamed.AdColonyState;
import unnamed.AdFinishListener;
import unnamed.AdListenerAdapter;
import unnamed.AdLog;
import unnamed.AdManagerFactory;
import unnamed.AdMobInterstitial;
import unnamed.AdMobRequest;
import unnamed.AppEventListenerAdapter;
import unnamed.InternalAdRequest;
import unnamed.InterstitialAdCore;
import unnamed.InterstitialListener;
import unnamed.OnlineConfig;
import unnamed.OnlineConfigListener;
import unnamed.VideoAd;

/**
 * Nearly all state is static, so the anonymous SDK listeners and static helpers reach it without
 * holding an instance.
 */
public class starapp extends a {
	/**
	 * Gates creating the key frame in onCreate and handling messages 3 and 4; delayedKeysEnabled
	 * must also be true for resume, stop and focus gain to post message 4.
	 */
	public static boolean vkEnabled = true;
	public static boolean delayedKeysEnabled = false;
	public static boolean adsEnabled = true;
    /**
     * Shared by uiHandler and the frame's touch listener; it stays null unless onCreate ran with
     * vkEnabled set.
     */
    public static vkview vkView = null; 
    public FrameLayout vkFrameLayout = null;
    
    /**
     * When true, the next Chartboost cache event shows that interstitial once and clears the flag.
     */
    public static boolean showInterstitialWhenCached = false;
    /**
     * Static, so the 10-second delayed AdMob load in onCreate runs once per process, not once per
     * activity instance.
     */
    public static boolean firstLaunch = true;
    public static FREContext freContext = null;
    public static starapp activityContext = null;
    
	/**
	 * Set by onBackPressed just before a Chartboost ad is shown; the interstitial and More Apps
	 * dismiss callbacks clear it and open the exit dialog.
	 */
	public static boolean exitPending = false;
    public static Chartboost chartboost = null;
	/**
	 * Set by showChartboostInterstitialOrDefer when nothing is cached; didFailToLoadInterstitial
	 * consumes it to try More Apps instead.
	 */
	public static boolean moreAppsPending = false;

	/**
	 * Copied into the interstitial core only when loadAdMobInterstitial first creates the
	 * interstitial, so a later value from refreshAdMobId reaches only a newly created
	 * interstitial.
	 */
	public static String adMobUnitId = "YOUR_ADMOB_INTERSTITIAL_ID";
	public static AdMobInterstitial adMobInterstitial = null;
	/**
	 * Shows the AdMob interstitial as soon as it loads; a load failure moves the chain on to
	 * InMobi.
	 */
	public static InterstitialListener adMobListener = new InterstitialListener() {
		@Override
		public void onAdLoaded() {
			InterstitialAdCore core = adMobInterstitial.impl;
			try {
				core.checkReady("show");
				core.adManager.showInterstitial();
			} catch (RemoteException e) {
				AdLog.warn("Failed to show interstitial.", e);
			}
		}
		@Override
		public void onAdFailedToLoad() {
			loadInMobiInterstitial(); // try InMobi for an ad
		}
	};

	public static WindowManager windowManager = null;
    public static WindowManager.LayoutParams bannerLayoutParams = null;
	public static IMBanner imBanner = null;
	public static String inMobiAppId = "YOUR_INMOBI_APP_ID";
	public static String inMobiBannerId = "YOUR_INMOBI_BANNER_ID";
	public static IMInterstitial imInterstitial = null;
	/**
	 * Shows the InMobi interstitial when it loads and, on failure, hands off to Chartboost through
	 * the variant that never calls AdMob.
	 */
	public static IMInterstitialListener imInterstitialListener = new IMInterstitialListener() {
		public void onInterstitialInteraction(IMInterstitial interstitial, Map<String, String> params) {}
		public void onInterstitialLoaded(IMInterstitial imInterstitial) {
			if (starapp.imInterstitial != null) {
				starapp.imInterstitial.show();
			}
		}
		public void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorCode) {
			showChartboostInterstitialOrDefer();
		}
		public void onLeaveApplication(IMInterstitial interstitial) {}
		public void onDismissInterstitialScreen(IMInterstitial interstitial) {}
		public void onShowInterstitialScreen(IMInterstitial interstitial) {}
	};
	
	/**
	 * Set true by the availability listener registered in initAds; the exit, More and fallback
	 * paths check it before trying an AdColony video.
	 */
	public static boolean adColonyReady = false;
	
	public static StartAppAd startAppAd = null;
	
	/**
	 * Every should* callback returns true, so Chartboost may request and display in any session;
	 * the did* callbacks re-cache ads and act on the pending flags.
	 */
	public ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
		public boolean shouldRequestInterstitial(String location) { return true; }
		public boolean shouldDisplayInterstitial(String location) { return true; }
		public void didCacheInterstitial(String location) {
			if (showInterstitialWhenCached) {
				showInterstitialWhenCached = false;
				chartboost.showInterstitial();
				chartboost.cacheInterstitial(); // cache the next interstitial
			}
		}
		// Only acts when an earlier request deferred to More Apps. If More Apps is not cached
		// either, showMoreAppsOrInterstitial checks it again, then an interstitial, an AdColony
		// video and finally StartApp.
		public void didFailToLoadInterstitial(String location) {
			if (moreAppsPending) {
				moreAppsPending = false;
				if (chartboost.hasCachedMoreApps()) {
					chartboost.showMoreApps();
					chartboost.cacheMoreApps(); // cache the next More Apps page
				} else {
					showMoreAppsOrInterstitial();
				}
				// Requests a new interstitial after a deferred request fails.
				chartboost.cacheInterstitial();
			}
		}
		public boolean shouldRequestInterstitialsInFirstSession() { return true; }
		// Re-caching first means the next request can find an ad; exitPending turns a back-press
		// ad into the exit dialog once it is dismissed.
		public void didDismissInterstitial(String location) {
			chartboost.cacheInterstitial(); // cache the next interstitial 
			if (exitPending) {
				exitPending = false;
				showExitDialog();
			}
		}
		public void didShowInterstitial(String location) { }
		public void didClickInterstitial(String location) { }
		public void didCloseInterstitial(String location) { }
		
		public boolean shouldDisplayLoadingViewForMoreApps() { return true; }
		public boolean shouldRequestMoreApps() { return true; }
		public boolean shouldDisplayMoreApps() { return true; }
		public void didFailToLoadMoreApps() { chartboost.hasCachedMoreApps(); }
		public void didShowMoreApps() { }
		public void didCacheMoreApps() { }
		public void didCloseMoreApps() { }
		public void didClickMoreApps() { }
		// Same exit handling as didDismissInterstitial, for the More Apps page a back press may
		// have opened.
		public void didDismissMoreApps() {
			chartboost.cacheMoreApps();
			if (exitPending) {
				exitPending = false;
				showExitDialog();
			}
		}
		public void didFailToLoadUrl(String url) { }
	};
	
	/**
	 * Shows a cached Chartboost interstitial or falls back to AdMob, then requests another cache
	 * either way; it does nothing before initAds sets chartboost.
	 */
	public static void showChartboostInterstitial() {
		if (chartboost != null) {
			if (chartboost.hasCachedInterstitial()) {
				chartboost.showInterstitial();
			}
			else {
				loadAdMobInterstitial();
			}
			chartboost.cacheInterstitial();
		}
	}
	
	/**
	 * Unlike showChartboostInterstitial it never calls loadAdMobInterstitial, so the AdMob →
	 * InMobi → Chartboost chain stops here instead of circling back to AdMob.
	 */
	public static void showChartboostInterstitialOrDefer() {
		if (chartboost != null) {
			if (chartboost.hasCachedInterstitial()) {
				chartboost.showInterstitial();
			} else { // if no interstitial is ready, fall back to More Apps when loading fails
				moreAppsPending = true;
			}
			chartboost.cacheInterstitial();
		}
	}
	
	/**
	 * Creates the AdMob interstitial on first use, then runs a load on each call. The core's ad
	 * manager is built only when it is missing, and adMobListener is attached after the load is
	 * started so a loaded ad is shown at once.
	 */
	public static void loadAdMobInterstitial() {
		if (adMobInterstitial == null) {
			adMobInterstitial = new AdMobInterstitial(activityContext);
			InterstitialAdCore core = adMobInterstitial.impl;
			// The interstitial was just constructed, so its unit ID can be set only here, once per
			// interstitial.
			if (core.adUnitId != null) {
				throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
			}
			core.adUnitId = adMobUnitId;
		}
		if (adMobInterstitial != null) {
			// Builds a request from an empty builder, so no targeting options are added.
			AdMobRequest request = new AdMobRequest(new AdMobRequest.Builder(), (byte) 0);
			InterstitialAdCore core = adMobInterstitial.impl;
			InternalAdRequest internalRequest = request.toInternal();
			try {
				// The manager is built once; later calls reuse it and only issue loadAd again.
				if (core.adManager == null) {
					if (core.adUnitId == null) {
						core.checkReady("loadAd");
					}
					core.adManager = AdManagerFactory.create(core.context, new ab(), core.adUnitId, core.adapterCreator);
					if (core.adListener != null) {
						core.adManager.setAdListener(new AdListenerAdapter(core.adListener));
					}
					if (core.appEventListener != null) {
						core.adManager.setAppEventListener(new AppEventListenerAdapter(core.appEventListener));
					}
				}
				// Extras from the request reach the adapter creator only when loadAd reports that
				// it started.
				if (core.adManager.loadAd(new z(core.context, internalRequest))) {
					core.adapterCreator.setExtras(internalRequest.getExtras());
				}
			} catch (RemoteException e) {
				AdLog.warn("Failed to load ad.", e);
			}

			// Reattaches adMobListener on every call, wrapped in an adapter, so the manager's
			// listener is the one that shows the ad.
			core = adMobInterstitial.impl;
			try {
				core.adListener = adMobListener;
				if (core.adManager != null) {
					core.adManager.setAdListener(adMobListener != null ? new AdListenerAdapter(adMobListener) : null);
				}
			} catch (RemoteException e) {
				AdLog.warn("Failed to set the AdListener.", e);
			}
		}
	}
	
	/**
	 * Reuses one InMobi interstitial, re-attaches the listener and starts a load. If the state
	 * right after that call is still INIT or LOADING, a StartApp ad is shown at once as well.
	 */
	public static void loadInMobiInterstitial() {
		if (imInterstitial == null) {
	        imInterstitial = new IMInterstitial(activityContext, inMobiAppId);
	    }
		imInterstitial.setIMInterstitialListener(imInterstitialListener);
        imInterstitial.loadInterstitial();
		if (imInterstitial != null) {
			IMInterstitial.State intState = imInterstitial.getState();
	        if (intState == IMInterstitial.State.INIT || intState == IMInterstitial.State.LOADING) {
	        	showStartAppAd();
	        }
		}
    }

    public static Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1) {
                hideBanner();
            }
            else if (msg.what==2) {
                showBanner();
            }
            else if (msg.what==3) {
                if (vkEnabled) {
                	// keysShown makes a repeated message 3 harmless; clearing keyViews lets
                	// message 4 rebuild the list from empty.
                	if (vkView.keysShown && vkEnabled) {
						vkView.keysShown = false;
	                    for (int i=0;i<vkView.keyViews.size();i++) {
		                	vkview.KeyView keyView = vkView.keyViews.get(i);
		                	vkView.container.removeView(keyView);
	                    }
	                    vkView.keyViews.clear();
                	}
                }
            }
            else if (msg.what==4) {
                if (vkEnabled) {
                	if (!vkView.keysShown && vkEnabled) {
	                    // Key size and margin come from screen width; widths under 320 keep the
	                    // defaults 80 and 10. At width 1280 size is 150 and margin 20, so outer
	                    // keys get 10 and inner keys 10+150+20 = 180 as the third argument.
	                    int size = 80;
	                    int margin = 10;
	                    // Cleared before the four adds so the list matches exactly the keys placed
	                    // in the container.
	                    vkView.keyViews.clear();
	                    if (vkView.screenWidth>=1800) {
	                        size = 200;
	                        margin = 25;
	                    }
	                    else if (vkView.screenWidth>=1280) {
	                        size = 150;
	                        margin = 20;
	                    }
	                    else if (vkView.screenWidth>=800) {
	                        size = 100;
	                        margin = 15;
	                    }
	                    else if (vkView.screenWidth>=320) {
	                        size = 80;
	                        margin = 10;
	                    }
	                    
	                    vkView.container.addView(vkView.leftInnerKey, vkview.leftLayoutParams(size, size, 10+size+margin));
	                    vkView.keyViews.add(vkView.leftInnerKey);
	                    
	                    vkView.container.addView(vkView.leftOuterKey, vkview.leftLayoutParams(size, size, 10));
	                    vkView.keyViews.add(vkView.leftOuterKey);
	                    
	                    vkView.container.addView(vkView.rightOuterKey, vkview.rightLayoutParams(size, size, 10));
	                    vkView.keyViews.add(vkView.rightOuterKey);
	                    
	                    vkView.container.addView(vkView.rightInnerKey, vkview.rightLayoutParams(size, size, 10+size+margin));
	                    vkView.keyViews.add(vkView.rightInnerKey);
                    
						// Marked shown only after all four keys are placed; message 3 removes them
						// and resets it.
						vkView.keysShown = true;
                	}
                }
            }
            else if (msg.what==5) {
                // no action for this message
            }
            else if (msg.what==6) {
                // Ignored until an activity exists, because the Chartboost fallback chain needs
                // activityContext.
                if (activityContext != null) {
                    showChartboostInterstitial();
                }
            }
        }
    };

    public static void showBanner() {
        if (imBanner!=null) {
            imBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides only a banner that has been laid out with positive width and height, so one not yet
     * measured stays visible.
     */
    public static void hideBanner() {
        if (imBanner!=null) {
        	if (imBanner.getWidth() > 0 && imBanner.getHeight() > 0) {
        		imBanner.setVisibility(View.INVISIBLE);
        	}
        }
    }

    /**
     * Starts Chartboost with a session and pre-caches an interstitial and More Apps, initializes
     * InMobi, preloads a StartApp ad, then loads and configures AdColony and registers the
     * listener that sets adColonyReady.
     */
    private void initAds() {
    	// Chartboost
        this.chartboost = Chartboost.sharedChartboost();
        this.chartboost.onCreate(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE", this.chartboostDelegate);
        this.chartboost.startSession();
        this.chartboost.cacheInterstitial();
        this.chartboost.cacheMoreApps();
        
        InMobi.initialize(activityContext, inMobiAppId);
        
        startAppAd = new StartAppAd(activityContext);
        startAppAd.loadAd();

    	// AdColony
    	String[] zones = {"YOUR_ADCOLONY_ZONE_ID"};
    	AdColonyLoader.loaded = false;
    	// From Honeycomb on, execute() runs tasks one at a time, so the load task is sent to the
    	// thread pool explicitly.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
    		new AdColonyLoader.LoadTask(activityContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    	} else {
    		new AdColonyLoader.LoadTask(activityContext).execute(new Void[0]);
    	}
    	AdColonyState.nativeAdViews.clear();
    	Handler handler = new Handler();
    	AdColonyConfigureTimeout configureTimeout = new AdColonyConfigureTimeout();
    	// configure only once unless a reconfiguration is forced
    	configure: {
    		if (!AdColonyState.configured || AdColonyState.forceConfigure) {
    			if (AdColonyState.disabled) {
    				break configure;
    			}
    			if (zones.length == 0) {
    				AdColonyState.disable("No Zone IDs provided - disabling AdColony.");
    				break configure;
    			}
    			AdColonyState.initActivity(activityContext);
    			AdColonyState.controller.configure("YOUR_ADCOLONY_APP_ID", zones);
    			AdColonyState.started = true;
    			AdColonyState.configured = true;
    			// Starts a two-minute (120000 ms) configure timeout on the main-thread handler.
    			handler.postDelayed(configureTimeout, 120000L);
    		}
    		if (AdColonyState.manager == null) {
    			AdColonyState.newManager = true;
    		}
    		AdColonyState.adQueue.clear();
    		AdColonyState.zoneListeners.clear();
    		// Every configured zone starts out marked false.
    		AdColonyState.zoneStatus = new HashMap<>();
    		for (int i = 0; i < zones.length; i++) {
    			AdColonyState.zoneStatus.put(zones[i], false);
    		}
    	}
		AdAvailabilityListener listener = new AdAvailabilityListener() {
			@Override
			public void onAdAvailable() {
				adColonyReady = true;
			}
		};
		if (!AdColonyState.zoneListeners.contains(listener)) {
			AdColonyState.zoneListeners.add(listener);
		}
	}
    
    /**
     * With exit true the app closes once the video finishes, through BackAdListener. If
     * adColonyReady is set but the video reports unavailable, the fallback runs and show() is
     * still called; without AdColony only the fallback runs.
     */
    public static void showExitAd(boolean exit) {
    	BackAdListener listener = new BackAdListener(exit);
    	if (adColonyReady) {
	    	VideoAd videoAd = new VideoAd().withListener(listener);
	        boolean available = videoAd.isAvailable();
	        if (available == false) {
	        	if (exit) {
	        		showStartAppAd();
	        	} else {
	        		loadAdMobInterstitial();
	        	}
	        }
	        videoAd.show();
    	} else if (exit) {
    		showStartAppAd();
    	} else {
    		loadAdMobInterstitial();
    	}
    }
    
    public static void showRandomAd() {
    	Random generator = new Random();
    	// nextInt(2) returns 0 or 1, giving an even split between Chartboost and AdMob.
    	if (generator.nextInt(2) == 0) {
    		showMoreAppsOrInterstitial();
    	} else {
    		loadAdMobInterstitial();
    	}
    }
    
    private static void showStartAppAd() {
    	if (startAppAd != null) {
    		// Loads the next ad right after showing one, so the following call has an ad ready.
    		startAppAd.showAd();
    		startAppAd.loadAd();
    	}
    }
    
    /**
     * Tries Chartboost More Apps, then a Chartboost interstitial, then an AdColony video, then
     * StartApp. It needs chartboost set by initAds.
     */
    public static void showMoreAppsOrInterstitial() {
    	if (chartboost.hasCachedMoreApps()) {
    		chartboost.showMoreApps();
    		chartboost.cacheMoreApps();
    	} else if (chartboost.hasCachedInterstitial()) {
    		chartboost.showInterstitial();
    		chartboost.cacheInterstitial();
    	} else if (adColonyReady) {
    		showExitAd(false);
    	} else {
    		showStartAppAd();
    	}
    }
    
    /**
     * Used as the video finish listener; it closes the activity and calls starapp.j() only when
     * built with exit true.
     */
    static class BackAdListener implements AdFinishListener {
    	public boolean exitOnFinish;
    	public BackAdListener(boolean exit) {
    		exitOnFinish = exit;
    	}
    	@Override
    	public void onAdFinished() {
    		if (exitOnFinish) {
    			activityContext.finish();
    			starapp.j();
    		}
    	}
    }

    /**
     * An empty config value keeps the current ID; a new one is used only by an interstitial
     * created afterwards.
     */
    public static void refreshAdMobId() {
		String id = OnlineConfig.getConfigParam(activityContext, "ADMOB_FULL_ID");
		if (id.length() != 0) {
			if (adMobUnitId != id) {
				adMobUnitId = id;
			}
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new instance becomes activityContext. All static ad helpers use it.
        activityContext = this;
        StartAppAd.init(activityContext, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
        
        new mainads();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        OnlineConfig.updateOnlineConfig(this);
		
		// Each time online config data arrives, the AdMob unit ID is refreshed from it.
		OnlineConfig.setOnlineConfigListener(new OnlineConfigListener() {
			@Override
			public void onDataReceived() {
				Log.i("OnlineConfigure", "onDataReceived");
				if (activityContext != null) {
					refreshAdMobId();
				}
			}
		});

        if (vkEnabled) {
        	System.out.println("===createVkView===");
        	// The frame covers the whole content area and is transparent, so the game shows
        	// through and only the key views are visible.
        	vkFrameLayout = new FrameLayout(activityContext);
        	vkView = new vkview(activityContext, vkFrameLayout);
        	vkFrameLayout.setBackgroundColor(Color.TRANSPARENT);
    		vkFrameLayout.setFocusable(true);
    		vkFrameLayout.setFocusableInTouchMode(true);
        	vkFrameLayout.setOnTouchListener(new View.OnTouchListener() {
        		public boolean onTouch(View view, MotionEvent event) {
        			boolean result = false;
        			// Bits above ACTION_POINTER_INDEX_SHIFT hold the pointer index: a second
        			// finger down gives action 0x0105, so index 1 and masked action
        			// ACTION_POINTER_DOWN.
        			int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    // Drops events whose index does not match any current pointer.
                    if (pointerIndex >= event.getPointerCount()) {
                    	return false;
                    }
                    int x;
                    int y;
                    int left;
                    int right;
        			switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // ACTION_UP is the last finger lifting; only the first key still holding a
                    // pointer is released, because the loop breaks after one.
                    case MotionEvent.ACTION_UP:
                        for (int i = 0; i < vkView.keyViews.size(); i++) {
                            vkview.KeyView keyView = vkView.keyViews.get(i);
                            if (keyView.pointerIndex != -1) {
                                keyView.setClick(false);
                                keyView.update();
                                keyView.pointerIndex = -1;
                                result = true;
                                break;
                            }
                        }
                    	break;
        			case MotionEvent.ACTION_DOWN:
        			case MotionEvent.ACTION_POINTER_DOWN:
        				x = (int) event.getX(pointerIndex);
        				y = (int) event.getY(pointerIndex);
                        for (int i=0;i<vkView.keyViews.size();i++) {
                            vkview.KeyView keyView = vkView.keyViews.get(i);
                            left = keyView.getLeft();
                            right = keyView.getRight();
                            // Bounds are strict, so a touch exactly on a key's edge misses; the
                            // first key in list order that contains the point wins.
                            if (x>left && x<right && y>keyView.getTop() && y<keyView.getBottom()) {
                                keyView.setClick(true);
                                keyView.touchX = x;
                                keyView.touchY = y;
                                // ACTION_POINTER_UP below matches keys by this same index, and -1
                                // means no finger is on the key.
                                keyView.pointerIndex = pointerIndex;
                                keyView.update();
                                result = true;
                                break;
                            }
                        }
        				
        				break;

        			case MotionEvent.ACTION_POINTER_UP:
        				for (int i=0;i<vkView.keyViews.size();i++) {
                            vkview.KeyView keyView = vkView.keyViews.get(i);
                            if (keyView.pointerIndex == pointerIndex) {
                                keyView.setClick(false);
                                keyView.update();
                                keyView.pointerIndex = -1;
                                result = true;
                                break;
                            }
                        }
        				break;
        			}
        			// Returns true only when a key changed state, so other touches are left
        			// unhandled by this listener.
        			return result;
        		}
        	});
        	activityContext.addContentView(vkFrameLayout, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, 0, 0, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.RGBA_8888));
        }

        initAds();
        
        int bannerRefreshInterval = 15;
        imBanner = new IMBanner(activityContext, inMobiBannerId, bannerRefreshInterval);
        // Show ad banner
		windowManager = (WindowManager) activityContext.getApplicationContext().getSystemService(WINDOW_SERVICE);
	    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
	    params.type = WindowManager.LayoutParams.TYPE_PHONE;
	    params.format = PixelFormat.RGBA_8888;
	    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
	    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
	    // Not focusable and not touch-modal, so touches outside the banner reach the windows
	    // beneath; alpha 0.7 leaves it partly see-through at the top-left.
	    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
	    params.alpha = 0.7f;
	    params.gravity = Gravity.LEFT | Gravity.TOP;
	    
	    windowManager.addView(imBanner, params);
	    
	    imBanner.setRefreshInterval(60);
        imBanner.loadBanner();
        imBanner.setVisibility(View.VISIBLE);
        
        if (firstLaunch) {
        	Handler handler = new Handler();
	    	// Runs one AdMob load 10000 ms after the first launch.
	    	handler.postDelayed(new Runnable() {
	    		public void run() {
	    			starapp.loadAdMobInterstitial();
	    		}
	    	}, 10000); // 10 sec after launch
	    	firstLaunch = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (chartboost != null) {
            chartboost.onStart(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        
        OnlineConfig.onResume(this, "YOUR_ANALYTICS_APP_KEY");
        
        // Sending with zero delay queues the work, so the banner and keys change after this
        // callback returns.
        this.uiHandler.sendEmptyMessageDelayed(2, 0);
        if (vkEnabled && delayedKeysEnabled) {
        	this.uiHandler.sendEmptyMessageDelayed(4, 0);
        }
        if (startAppAd != null) {
        	startAppAd.onResume();
        }
        
        // AdColony
        AdColonyLog.info.print("[ADC] AdColony resume called.");
        // Marks AdColony resumed and runs its resume work on a new thread, off the main thread.
        AdColonyState.paused = false;
        AdColonyState.setActivity(this);
        AdColonyState.suspended = false;
        if (this == null) {
            AdColonyLog.error.print("Activity reference is null. Disabling AdColony.");
            AdColonyState.disabled = true;
        } else {
            Thread t = new Thread(new AdColonyResumeTask(this));
			t.start();
			AdColonyState.resumePending = false;
        }
    }

    @Override
    public void onPause() {
        OnlineConfig.onPause(this);
        super.onPause();
        
        startAppAd.onPause();
        
        // Hides the banner window and removes the keys while the activity is paused.
        this.uiHandler.sendEmptyMessageDelayed(1, 0);
        if (vkEnabled) {
        	this.uiHandler.sendEmptyMessageDelayed(3, 0);
        }
        // AdColony
        AdColonyLog.info.print("[ADC] AdColony pause called.");
        AdColonyState.paused = true;
        
        // Flags each non-null native ad view, and for those whose player is playing calls d(); its
        // a_10 view is shown first only when AdColonyState.newManager is set.
        for (int i=0;i<AdColonyState.nativeAdViews.size();i++)
        {
            if (AdColonyState.nativeAdViews.get(i)!=null)
            {
                AdColonyNativeAdView adView = AdColonyState.nativeAdViews.get(i);
                adView.k_2 = true;
                if (adView.a_4!=null && adView.f_3==false) {
                    if (adView.a_4.isPlaying()) {
                        if (AdColonyState.newManager) {
                            adView.a_10.setVisibility(View.VISIBLE);
                        }
                        adView.d();
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        
        // With delayed keys enabled, stopping also queues message 4, which adds the keys when they
        // are not already shown.
        if (vkEnabled && delayedKeysEnabled) {
        	this.uiHandler.sendEmptyMessageDelayed(4, 0);
        }
        if (chartboost != null) {
            chartboost.onStop(this);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the banner window before super.onDestroy; nulling the field turns showBanner and
        // hideBanner into no-ops.
        if (imBanner != null) {
            windowManager.removeView(imBanner);
            imBanner = null;
        }
        
        if (chartboost != null) {
        	chartboost.onDestroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Acts only when Chartboost has not consumed the press itself; exitPending is set before
        // an ad is shown so its dismiss callback opens the exit dialog.
        if (!chartboost.onBackPressed()) {
            if (chartboost.hasCachedInterstitial()) {
            	exitPending = true;
        		chartboost.showInterstitial();
        		chartboost.cacheInterstitial();
            } else if (chartboost.hasCachedMoreApps()) {
            	exitPending = true;
            	chartboost.showMoreApps();
        		chartboost.cacheMoreApps();
            } else {
            	showExitDialog();
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result = false;
    	if (keyCode == KeyEvent.KEYCODE_MENU) { // menu key loads an AdMob interstitial
    		loadAdMobInterstitial();
    		result = true;
    	} else if (keyCode == KeyEvent.KEYCODE_BACK) {
        	onBackPressed();
        	result = true;
        } else {
        	result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes plain down, move and up events; any other action, including multi-finger ones,
        // goes to the default handling.
        int action = event.getAction();
        if (action!=MotionEvent.ACTION_MOVE&&action!=MotionEvent.ACTION_DOWN&&action!=MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus mirrors onResume and losing it mirrors onPause, using the same message
        // codes.
        if (hasFocus) {
            this.uiHandler.sendEmptyMessageDelayed(2, 0);
            if (vkEnabled && delayedKeysEnabled) {
                this.uiHandler.sendEmptyMessageDelayed(4, 0);
            }
        }
        else {
            this.uiHandler.sendEmptyMessageDelayed(1, 0);
            if (vkEnabled) {
                this.uiHandler.sendEmptyMessageDelayed(3, 0);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The condition holds only in portrait, which is then switched back to landscape.
        if (getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE&&getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onConfigurationChanged(newConfig);
    }
    
	/**
	 * YES leads to exit, NO only closes the dialog, and More shows an ad without exiting.
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Exit Game");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // With AdColony the exit waits for the video to finish; otherwise StartApp gets
                // the back press and the activity closes 2500 ms later.
                if (adColonyReady) {
                	showExitAd(true);
                } else {
	            	if(startAppAd != null)
	                	startAppAd.onBackPressed();
	            	Handler handler = new Handler();
	                handler.postDelayed(new Runnable() {
	                    public void run() {
	                        activityContext.finish();
	                        starapp.j();
	                    }
	                }, 2500);
                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setNeutralButton("More", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	showMoreAppsOrInterstitial();
            }
        });
        builder.show();
	}

}
