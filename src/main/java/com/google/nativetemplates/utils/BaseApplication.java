package com.google.nativetemplates.utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.views.PrefsHelper;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

/**
 * The application; it keeps the app-open ad manager in appOpenAdManager, which the splash hands
 * over to.
 */
public class BaseApplication extends Application {
    /**
     * Static so every activity reaches the one manager. It is set in onCreate, so it is null
     * before the application starts.
     */
    public static AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenAdManager = new AppOpenAdManager();
        // The first ad starts loading at start-up, ahead of the splash.
        appOpenAdManager.loadAd(this);
    }

    /**
     * App-open ad manager: appOpenAd is the loaded ad, isShowingAd is true while it shows,
     * isAdAvailable() tells whether an ad is ready and loadAd(context) loads the next one.
     */
    public static final class AppOpenAdManager {
        public AppOpenAd appOpenAd;
        public boolean isShowingAd;
        private boolean isLoadingAd;

        public final boolean isAdAvailable() {
            return appOpenAd != null;
        }

        public final void loadAd(Context context) {
            // At most one load runs at a time. None starts while a loaded ad waits unused, or once
            // ads are removed.
            if (isLoadingAd || isAdAvailable() || new PrefsHelper(context).isAdRemoved()) {
                return;
            }
            isLoadingAd = true;
            AppOpenAd.load(context, context.getString(R.string.app_open_ad_unit_id), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    // The loading flag is cleared on both outcomes. If either path left it set,
                    // every later load would be skipped.
                    isLoadingAd = false;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Log.d("AppOpenAdManager", "load failed: " + error.getMessage());
                    isLoadingAd = false;
                }
            });
        }

        /** What the caller does once the app-open ad is over (closed or failed to show). */
        public interface OnShowAdCompleteListener {
            void proceed();
        }
    }
}
