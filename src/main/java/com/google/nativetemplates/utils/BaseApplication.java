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
 * The application; it keeps the app-open ad manager in k, which the splash hands over to.
 */
public class BaseApplication extends Application {
    public static a_2 k;

    @Override
    public void onCreate() {
        super.onCreate();
        k = new a_2();
        k.b(this);
    }

    /**
     * App-open ad manager: a is the loaded ad, c is true while it shows, a() tells whether an ad is
     * ready and b(context) loads the next one.
     */
    public static final class a_2 {
        public AppOpenAd a;
        public boolean c;
        private boolean isLoadingAd;

        public final boolean a() {
            return a != null;
        }

        public final void b(Context context) {
            if (isLoadingAd || a() || new PrefsHelper(context).isAdRemoved()) {
                return;
            }
            isLoadingAd = true;
            AppOpenAd.load(context, context.getString(R.string.app_open_ad_unit_id), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    a = ad;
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
