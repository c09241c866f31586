/*
 * Keeps four corner shortcut slots, each pairing a preference key with a touch rectangle and a
 * chosen index into the names array. The init block loads the indices from SharedPreferences named
 * after R.string.app_name. initTouchArea must run before checkTouchArea or drawShortCuts, because
 * every rect starts empty. checkTouchArea and drawShortCuts both go through activeCorners, so a
 * touch can only hit a slot that is drawn. doShortCuts turns an index into an intent.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces.shortcut

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.provider.AlarmClock
import android.provider.Settings
import android.text.TextPaint
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.R
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.toast

/**
 * The four corner shortcuts of the face. Each corner holds the position the phone chose for it
 * (`tl_position`, ...), an index into R.array.shortcut_names; 0 is "None".
 */
class VectorAppShortCut(val context: Context) {

    class ShortCut(val key: String) {
        val rect = Rect()
        /**
         * Stays 0 when the key has never been stored.
         */
        var mKeyValue = 0
    }

    val topLeft = ShortCut("tl_position")
    val topRight = ShortCut("tr_position")
    val bottomLeft = ShortCut("bl_position")
    val bottomRight = ShortCut("br_position")
    /**
     * This order sets which corner checkTouchArea returns first if two rects overlap.
     */
    private val corners = listOf(topLeft, topRight, bottomLeft, bottomRight)
    private val names: Array<String> = context.resources.getStringArray(R.array.shortcut_names)

    init {
        getCurrentValue()
    }

    /**
     * Rereads all four indices; a key that is missing yields 0.
     */
    fun getCurrentValue() {
        val prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
        corners.forEach { it.mKeyValue = prefs.getInt(it.key, 0) }
    }

    fun initTouchArea(isRound: Boolean, scale: Float, width: Int, height: Int) {
        // A round screen cuts the corners off, so there the areas sit further in.
        val size = width / 5
        // Integer math on width only: for a width of 350, size is 70 and the inset is 50 when
        // round or 14 when square, so topLeft spans 50..120 or 14..84 on both axes.
        val inset = if (isRound) width / 7 else width / 25
        topLeft.rect.set(inset, inset, inset + size, inset + size)
        topRight.rect.set(width - inset - size, inset, width - inset, inset + size)
        bottomLeft.rect.set(inset, height - inset - size, inset + size, height - inset)
        bottomRight.rect.set(width - inset - size, height - inset - size, width - inset, height - inset)
    }

    /** A digital face whose time stands on one side (not at the bottom) keeps that side's corners free. */
    private fun activeCorners(isDigital: Boolean, isBottom: Boolean, isleft: Boolean) = when {
        !isDigital || isBottom -> corners
        // Example: a digital face, not at the bottom, with isleft true gives only topRight and
        // bottomRight.
        isleft -> listOf(topRight, bottomRight)
        else -> listOf(topLeft, bottomLeft)
    }

    /**
     * Returns null when no active rect holds the point, which covers every touch made before
     * initTouchArea.
     */
    fun checkTouchArea(isDigital: Boolean, isBottom: Boolean, isleft: Boolean, x: Int, y: Int): ShortCut? =
        activeCorners(isDigital, isBottom, isleft).firstOrNull { it.rect.contains(x, y) }

    fun doShortCuts(keyValue: Int, isDigital: Boolean, isleft: Boolean, isBottom: Boolean) {
        // Only indices 1 to 5 build an intent; 0 or any other value returns at once.
        val intent = when (keyValue) {
            1 -> Intent(AlarmClock.ACTION_SHOW_ALARMS)
            2 -> Intent(AlarmClock.ACTION_SHOW_TIMERS)
            3 -> Intent(Settings.ACTION_SETTINGS)
            4 -> Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR)
            5 -> Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CONTACTS)
            else -> return
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an
            // activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // keyValue is 1..5 here, so names needs at least six entries.
            toast(context, names[keyValue] + " not found")
        }
    }

    fun drawShortCuts(canvas: Canvas, paint: TextPaint, isDigital: Boolean, isBottom: Boolean, isleft: Boolean) {
        for (corner in activeCorners(isDigital, isBottom, isleft)) {
            if (corner.mKeyValue <= 0) continue
            val name = names[corner.mKeyValue]
            // Centred horizontally by half the measured width; textSize / 3 below the centre
            // places the baseline so the text sits roughly in the middle of the rect.
            canvas.drawText(name, corner.rect.exactCenterX() - paint.measureText(name) / 2,
                corner.rect.exactCenterY() + paint.textSize / 3, paint)
        }
    }
}
