// Stand-in for AdMob's internal ad request parcel (ad service).
package com.google.android.gms.internal;

import android.content.Context;

import unnamed.InternalAdRequest;

public class z {
	public z(Context context, InternalAdRequest request) {
	}
}
