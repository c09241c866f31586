package com.google.nativetemplates.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.InterstitialHelper;
import app.views.PrefsHelper;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

public final class AdUtils {
    /** Loads a native ad unless ads are removed; the listener places it when one arrives. */
    public static void loadNativeAd(Activity activity, NativeAd.OnNativeAdLoadedListener listener) {
        // With ads removed, no request is made and the listener is never called.
        if (new PrefsHelper(activity).isAdRemoved()) {
            return;
        }
        // A new loader and request on every call. Nothing is cached here.
        new AdLoader.Builder(activity, activity.getString(R.string.native_ad_unit_id)).forNativeAd(listener).build().loadAd(new AdRequest.Builder().build());
    }

    /** Offers an interstitial after the caller has moved to another screen. */
    public static void showInterstitial(Activity activity) {
        InterstitialHelper.getInstance(activity).showAd(activity, false);
    }
}
