// Stand-in for AdMob's internal ad size of an interstitial (ad service).
package com.google.android.gms.internal;

public class ab {
}
