/*
 * Wraps one private SharedPreferences file named after the app's name string, with typed getters
 * and setters plus shortcuts for the ad-removal and premium flags. All setters share a single
 * editor made in the constructor and apply each change at once, so a later get already sees it.
 */
package app.views;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

public final class PrefsHelper {
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public PrefsHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.app_name), 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…e), Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences.edit()");
        // The one editor is reused by every setter; each apply commits only that call's pending
        // change.
        this.editor = editor;
    }

    public final int getInt(String key, int i) {
        return this.prefs.getInt(key, i);
    }

    public final boolean getBoolean(String key, boolean z) {
        return this.prefs.getBoolean(key, z);
    }

    public final String getString(String key, String str) {
        // String.valueOf turns a null result into the text "null", so a missing key with a null
        // default returns "null" rather than null.
        return String.valueOf(this.prefs.getString(key, str));
    }

    public final boolean isAdRemoved() {
        // Reads false until setRemoveAd stores a value.
        return this.prefs.getBoolean("isRemoveAd", false);
    }

    public final void setInt(String key, int i) {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        this.editor.putInt(key, i).apply();
    }

    public final void putBoolean(String key, boolean z) {
        this.editor.putBoolean(key, z).apply();
    }

    public final void setString(String key, String str) {
        this.editor.putString(key, str).apply();
    }

    public final void setRemoveAd(boolean z) {
        this.editor.putBoolean("isRemoveAd", z).apply();
    }

    /** True once setPremium(1) is stored. */
    public final boolean isPremium() {
        // Any stored value other than 1, such as 0 or 2, reads as not premium.
        return this.prefs.getInt("Premium", 0) == 1;
    }

    public final void setPremium(int i) {
        this.editor.putInt("Premium", i).apply();
    }
}
