package com.google.nativetemplates.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows the ad slot once a native ad has arrived; an ad that arrives after the screen is gone is
 * destroyed.
 */
public final class NativeAdSlotListener implements NativeAd.OnNativeAdLoadedListener {
    public final Context context;
    public final FrameLayout container;
    public final Activity activity;

    public NativeAdSlotListener(Context context, FrameLayout container, Activity activity) {
        this.context = context;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // An ad that arrives after the screen is destroyed is released here and the slot is left
        // as it was, so no view is shown on a dead activity.
        if (activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        // Only the visibility changes here; this method does not add the ad to the container.
        container.setVisibility(View.VISIBLE);
    }
}
