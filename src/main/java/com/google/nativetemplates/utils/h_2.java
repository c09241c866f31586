package com.google.nativetemplates.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callback of a showing app-open ad: when it closes or fails to show, the manager is cleared, the
 * caller moves on and the next ad is loaded.
 */
public final class h_2 extends FullScreenContentCallback {
    public final BaseApplication.a_2 manager;
    public final BaseApplication.a_2.OnShowAdCompleteListener listener;
    public final Activity activity;

    public h_2(BaseApplication.a_2 manager, BaseApplication.a_2.OnShowAdCompleteListener listener, Activity activity) {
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

    private void finish() {
        manager.a = null;
        manager.c = false;
        listener.proceed();
        manager.b(activity);
    }
}
