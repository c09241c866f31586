package brisavex.vectorpatternwatchface.portraitvectorwatchfaces

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

fun log(context: Context, tag: String, message: String) {
    Log.d(tag, message)
}

/** Shows a short toast; callers on worker threads are handed to the main thread first. */
fun toast(context: Context, message: String) {
    // Posting defers the toast even for a caller already on the main thread.
    Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
}
