/*
 * Checks the active network before a store call and returns true only when one is connected;
 * otherwise it shows a message dialog whose retry button runs the caller's listener, and returns
 * false so the caller stops until the retry.
 */
package network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R;

/** Checks the network before a store call; offline, it shows a dialog whose retry button gets the listener. */
public final class ConnectionChecker {
    /**
     * Private so the class is used only through its static method.
     */
    private ConnectionChecker() {
    }

    public static boolean isConnected(Activity activity, DialogInterface.OnClickListener retryListener, int theme) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network and one that exists but is not connected both fall through to the
        // dialog.
        if (info != null && info.isConnected()) {
            return true;
        }
        // The dialog shows as a side effect of the false result; cancel has no listener, so it
        // only closes the dialog.
        new AlertDialog.Builder(activity, theme)
                .setMessage(R.string.subscribe_no_connection)
                .setPositiveButton(R.string.subscribe_retry, retryListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return false;
    }
}
