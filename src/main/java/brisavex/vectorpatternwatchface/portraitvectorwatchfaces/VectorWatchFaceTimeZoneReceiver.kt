/*
 * Updates the engine's calendar time zone and asks it to redraw.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.util.TimeZone

class VectorWatchFaceTimeZoneReceiver(val engine: VectorWatchFace.Engine) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Uses the device's current default time zone.
        engine.mCalendar.timeZone = TimeZone.getDefault()
        engine.invalidate()
    }
}
