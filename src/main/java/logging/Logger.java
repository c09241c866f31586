package logging;

import android.content.Context;
import android.util.Log;

/**
 * Log lines under the app's package name: log at info level, logD at debug level.
 */
public final class Logger {
    /**
     * The tag is the package name, so logcat can be filtered on it.
     */
    public static void log(Context context, String message) {
        Log.i(context.getPackageName(), message);
    }

    public static void logD(Context context, String message) {
        Log.d(context.getPackageName(), message);
    }
}
