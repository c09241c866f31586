package com.google.nativetemplates.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callback of a showing app-open ad: when it closes or fails to show, the manager is cleared, the
 * caller moves on and the next ad is loaded.
 */
public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final BaseApplication.AppOpenAdManager manager;
    public final BaseApplication.AppOpenAdManager.OnShowAdCompleteListener listener;
    public final Activity activity;

    public AppOpenAdCallback(BaseApplication.AppOpenAdManager manager, BaseApplication.AppOpenAdManager.OnShowAdCompleteListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        finish();
    }

    /**
     * Dismissal and a failed show end the same way. The ad is cleared before loadAd, because
     * loadAd returns early while an ad is still available.
     */
    private void finish() {
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        listener.proceed();
        manager.loadAd(activity);
    }
}
