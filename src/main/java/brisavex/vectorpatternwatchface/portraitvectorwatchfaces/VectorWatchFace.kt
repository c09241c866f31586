/*
 * Draws a Wear OS watch face on a canvas, in either an analog mode built from hand bitmaps or a
 * digital mode built from text laid out with DynamicLayout. It can also show complications, an
 * app-shortcut overlay and a looping GIF loading animation. Settings come from SharedPreferences:
 * file paths stored under index keys, a JSON layout and complication positions. They are loaded in
 * Engine.onCreate, fitted to the surface in onSurfaceChanged, and reloaded whenever a local
 * ".BG_CHANGE" broadcast reaches MessageReceiver. Screen positions are kept on a 1024-unit grid
 * and multiplied by the real width or height over 1024. While the face is visible and interactive,
 * EngineHandler keeps calling invalidate so onDraw repaints.
 */
package brisavex.vectorpatternwatchface.portraitvectorwatchfaces

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Movie
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.support.wearable.complications.ComplicationData
import android.support.wearable.complications.ComplicationHelperActivity
import android.support.wearable.complications.ComplicationProviderInfo
import android.support.wearable.complications.ProviderInfoRetriever
import android.support.wearable.complications.rendering.ComplicationDrawable
import android.support.wearable.watchface.CanvasWatchFaceService
import android.support.wearable.watchface.WatchFaceService
import android.support.wearable.watchface.WatchFaceStyle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.SparseArray
import android.util.TypedValue
import android.view.SurfaceHolder
import android.view.WindowInsets
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.Wearable
import org.json.JSONObject
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.shortcut.VectorAppShortCut
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors

/**
 * The service holds state that its engines read and write directly: the loading animation and its
 * flag, the digital text positions, the 12/24-hour choice and the complication provider table.
 * MessageReceiver and onDraw therefore share these fields through the outer instance.
 */
class VectorWatchFace : CanvasWatchFaceService() {

    /**
     * The loading animation, decoded once in onCreate. onDraw uses it only while isInProcess is
     * true.
     */
    var movie: Movie? = null
    /**
     * Uptime in milliseconds of the first animation frame, where 0 means the animation has not
     * started. It is set once and never reset, so each later loading phase resumes the loop at the
     * position that the total elapsed time points to.
     */
    var movieStart = 0L
    /**
     * Set by MessageReceiver when a broadcast carries LOADING=true without STOPLOADING. While it
     * is true, onDraw paints only the animation and skips the face.
     */
    var isInProcess = false

    /**
     * Opens the GIF asset, decodes it into movie and closes the stream. If the asset cannot be
     * opened, the stack trace is printed and the stream passed to decodeStream is null.
     */
    override fun onCreate() {
        super.onCreate()
        var `is`: InputStream?
        try {
            `is` = assets.open("progress_update.gif")
        } catch (e: IOException) {
            e.printStackTrace()
            `is` = null
        }
        movie = Movie.decodeStream(`is`)
        `is`?.close()
    }

    /**
     * Each call builds a fresh inner Engine, and every engine shares the outer fields above.
     */
    override fun onCreateEngine(): CanvasWatchFaceService.Engine {
        return Engine()
    }

    var mWatchFaceComponentName: ComponentName? = null
    var mProviderInfoRetriever: ProviderInfoRetriever? = null
    /**
     * x1, y1 through x3, y3 are positions on the 1024-unit grid, read from the layout JSON in
     * digitalWatchFaceData. onDraw places the time or hour text at (x1, y1), the minute text at
     * (x2, y2) and the date at (x3, y3). drawComplicationsBGView also uses x1 and y1 to line
     * complications up with the time.
     */
    var x1: Float = 0.toFloat()
    var x2: Float = 0.toFloat()
    var x3: Float = 0.toFloat()
    var y1: Float = 0.toFloat()
    var y2: Float = 0.toFloat()
    var y3: Float = 0.toFloat()
    /**
     * Comes from the JSON "is_bottom" flag. When true, onDraw writes one "HH:mm" string at (x1,
     * y1) and the left and right complications sit level with it. When false, the hour and minute
     * are drawn in separate slots and only the right complication is shown.
     */
    var isBottom = false
    /**
     * Vertical grid position used for the single complication when isBottom is false. The starting
     * 200 is replaced by the JSON "com_y1" value on every digital load.
     */
    var com_y1: Float = 200.toFloat()
    /**
     * Chooses "HH" over "hh" in every time format in onDraw. It changes only when MessageReceiver
     * rereads the "is24Hour" preference.
     */
    var is24Hour = true
    var mRightComplicationId = 1

    // system complication providers, picked by a stored 1-based position
    val COMPLICATION_VALUES = intArrayOf(2, 13, 16, 9, 3, 4, 12, 1, 5, 7)

    /**
     * The three ids are used both as complication ids and as keys into the engine's two
     * SparseArrays. MSG_UPDATE_TIME is the only message code that EngineHandler handles.
     */
    companion object {
        private const val LEFT_COMPLICATION_ID = 0
        private const val RIGHT_COMPLICATION_ID = 1
        private const val CENTER_COMPLICATION_ID = 2
        private const val MSG_UPDATE_TIME = 0
        // The repaint period in milliseconds. At 1, EngineHandler schedules the next repaint about
        // 1 ms after the current one for as long as the face stays visible and interactive.
        private const val INTERACTIVE_UPDATE_RATE_MS = 1L

        // The order of this array sets the tap priority in onTapCommand: left, then right, then
        // center. When bounds overlap, the first match wins.
        @JvmField
        val COMPLICATION_IDS = intArrayOf(
                LEFT_COMPLICATION_ID,
                RIGHT_COMPLICATION_ID,
                CENTER_COMPLICATION_ID
        )
    }

    /**
     * Implements the face itself. onCreate loads preferences and bitmaps, onSurfaceChanged scales
     * them to the surface, onDraw paints either the loading animation, the ambient face or the
     * interactive face, and MessageReceiver reloads everything at runtime.
     */
    inner class Engine : CanvasWatchFaceService.Engine() {

        /**
         * Assigned in onCreate. Every loader, onDraw and onTapCommand dereference it with !!, so
         * none of them may run before onCreate.
         */
        var sharedPreferences: SharedPreferences? = null
        /**
         * Created in onCreate. Its touch area is set in onApplyWindowInsets, and onTapCommand and
         * onDraw use it to hit-test and draw shortcuts.
         */
        lateinit var VectorAppShortCut: VectorAppShortCut
        var mRegisteredAnimationReceiver: Boolean = false
        lateinit var mBackgroundBitmap: Bitmap
        lateinit var mHourBitmap: Bitmap
        lateinit var mMinuteBitmap: Bitmap
        lateinit var mSecondBitmap: Bitmap
        lateinit var mOverlayBitmap: Bitmap
        /**
         * The background tile drawn behind analog complications. It starts as a bundled drawable,
         * may be replaced by a file whose key contains "complication" in analogWatchFaceData, and
         * is resized by drawComplicationsBGView on every layout pass.
         */
        var mComplicationBitmap: Bitmap? = null
        /**
         * The ratio of surface width to the unscaled background width, set by scaleAnalogData or
         * scaleDigitalData and passed to the shortcut touch-area setup.
         */
        var scale: Float = 0.toFloat()
        var mRegisteredTimeZoneReceiver = false
        var mCenterX: Float = 0.toFloat()
        var mCenterY: Float = 0.toFloat()
        var width: Int = 0
        var height: Int = 0
        /**
         * These file paths come from the preference list. They are only ever overwritten, never
         * cleared, so a later list that lacks a key keeps the earlier path.
         */
        var path: String? = null
        var hourPath: String? = null
        var minutePath: String? = null
        var secondPath: String? = null
        /**
         * A color string parsed with Color.parseColor for complication text and icons, and in
         * digital mode also for time and date text. A string that does not parse makes parseColor
         * throw IllegalArgumentException.
         */
        var mtimecolor: String? = null
        /**
         * The pivot offsets of the analog hands, measured in pixels of the unscaled hand bitmaps.
         * scaleAnalogData converts them into hourOffSet, minuteOffSet and secondOffSet for the
         * scaled bitmaps.
         */
        var offSetHourHeight = 48
        var offSetMinuteHeight = 48
        var offSetSecondHeight = 120
        var hourOffSet: Int = 0
        var minuteOffSet: Int = 0
        var secondOffSet: Int = 0
        /**
         * The path of a custom font file, chosen in digitalWatchFaceData when a key contains
         * "vector_art_myttf". When it is set, the digital text and the complications use this font
         * instead of the bundled ones.
         */
        var fontTimePath: String? = null
        var isDigital = true
        val mTimeTextPaint = TextPaint()
        val mDateTextPaint = TextPaint()
        var mshadowcolor: String = "#00000000"
        /**
         * Text sizes on the 1024 grid. For a 400 px wide surface, 156 gives 400*156/1024 = 60 px
         * by integer division. The digital loader replaces both sizes with the JSON "time" and
         * "date" values.
         */
        var timeFontSize: Int = 156
        var dateFontSize: Int = 35
        /**
         * Comes from the JSON "is_left" flag and is passed to the shortcut helper for hit-testing
         * and drawing. Nothing else in the engine reads it.
         */
        var isleft = true
        val mAnimationReceiver = MessageReceiver()
        /**
         * The bounds computed by drawComplicationsBGView. In analog mode onDraw draws
         * mComplicationBitmap at their top-left corners.
         */
        var rectRight: Rect? = null
        var rectLeft: Rect? = null
        var shortcutPaint: TextPaint = TextPaint()
        /**
         * Read from the "only_shortcut" preference in MessageReceiver and appended to the reply it
         * sends.
         */
        var isOnlyShotcut = false
        /**
         * The time color used when the bundled font and background are in use, meaning no custom
         * path or font was found.
         */
        var default_time_color: String = "#FFF6E7"

        /**
         * Handles the ".BG_CHANGE" local broadcast. A LOADING broadcast only switches the
         * animation on or off; any other broadcast reloads the whole face from preferences and
         * sends an acknowledgement.
         */
        inner class MessageReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // Summary: with LOADING=true, STOPLOADING=false turns the animation on and
                // STOPLOADING=true turns it off. Without LOADING, the else branch also turns it
                // off and reloads the face.
                val isgif = intent.getBooleanExtra("STOPLOADING", false)
                if (intent.getBooleanExtra("LOADING", false)) {
                    isInProcess = !isgif
                    invalidate()
                } else {
                    isInProcess = false
                    isDigital = sharedPreferences!!.getBoolean("watch_type_digital", true)
                    is24Hour = sharedPreferences!!.getBoolean("is24Hour", true)
                    isOnlyShotcut = sharedPreferences?.getBoolean("only_shortcut", false)!!
                    // The loaders decode fresh bitmaps before the scale methods run. Scaling
                    // therefore starts from the original resolutions, and repeated broadcasts do
                    // not shrink or grow the hands.
                    if (!isDigital) {
                        analogWatchFaceData()
                        scaleAnalogData()
                    } else {
                        digitalWatchFaceData()
                        scaleDigitalData()
                    }

                    // Must follow the loaders because it reads fontTimePath and path. It must also
                    // precede drawComplicationsBGView, which needs the heights of
                    // dynamicLayout_bottom and dynamicLayout_hour.
                    DyamicLayoutIntialization()
                    //set rect for complication view
                    drawComplicationsBGView()
                    // Restyles all three complication drawables with the new font and color, the
                    // same way initializeComplications does at startup.
                    for (complicationId in COMPLICATION_IDS) {
                        val complicationDrawable = mComplicationDrawableSparseArray!!.get(complicationId)

                        if (fontTimePath != null) {
                            complicationDrawable.setTextTypefaceActive(Typeface.createFromFile(fontTimePath))
                            complicationDrawable.setTitleTypefaceActive(Typeface.createFromFile(fontTimePath))
                            complicationDrawable.setTextTypefaceAmbient(Typeface.createFromFile(fontTimePath))
                            complicationDrawable.setTitleTypefaceAmbient(Typeface.createFromFile(fontTimePath))
                        } else {
                            complicationDrawable.setTextTypefaceActive(Typeface.createFromAsset(assets, "shortcut_font.ttf"))
                            complicationDrawable.setTitleTypefaceActive(Typeface.createFromAsset(assets, "shortcut_font.ttf"))
                            complicationDrawable.setTextTypefaceAmbient(Typeface.createFromAsset(assets, "shortcut_font.ttf"))
                            complicationDrawable.setTitleTypefaceAmbient(Typeface.createFromAsset(assets, "shortcut_font.ttf"))
                        }
                        complicationDrawable.setTextColorActive(Color.parseColor(mtimecolor))
                        complicationDrawable.setTitleColorActive(Color.parseColor(mtimecolor))
                        complicationDrawable.setIconColorActive(Color.parseColor(mtimecolor))
                        complicationDrawable.setRangedValuePrimaryColorActive(Color.parseColor(mtimecolor))

                        complicationDrawable.setTextColorAmbient(Color.parseColor(mtimecolor))
                        complicationDrawable.setTitleColorAmbient(Color.parseColor(mtimecolor))
                        complicationDrawable.setIconColorAmbient(Color.parseColor(mtimecolor))
                        complicationDrawable.setRangedValuePrimaryColorAmbient(Color.parseColor(mtimecolor))
                    }
                    // Each position p from 1 upward selects COMPLICATION_VALUES[p - 1], so the
                    // valid range is 1 to the array length, and 0 or less skips the provider. For
                    // example, the default right position 2 picks index 1, which holds 13.
                    val leftCompPosition = sharedPreferences!!.getInt("l_position", 1)
                    val rightCompPosition = sharedPreferences!!.getInt("r_position", 2)
                    val centerCompPosition = sharedPreferences!!.getInt("c_position", 3)
                    if (leftCompPosition > 0) {
                        setDefaultSystemComplicationProvider(LEFT_COMPLICATION_ID, COMPLICATION_VALUES[leftCompPosition - 1])
                    }
                    if (rightCompPosition > 0) {
                        setDefaultSystemComplicationProvider(RIGHT_COMPLICATION_ID, COMPLICATION_VALUES[rightCompPosition - 1])
                    }
                    // The center provider is reset here only in analog mode.
                    // drawComplicationsBGView gives the center drawable zero bounds in digital
                    // mode anyway.
                    if (centerCompPosition > 0 && !isDigital) {
                        setDefaultSystemComplicationProvider(CENTER_COMPLICATION_ID, COMPLICATION_VALUES[centerCompPosition - 1])
                    }
                    if (leftCompPosition > 0 || rightCompPosition > 0 || centerCompPosition > 0) {
                        retrieveInitialComplicationsData()
                    }
                    VectorAppShortCut.getCurrentValue()
                    invalidate()
                    // The reply is "done" followed by the flag, so a false only_shortcut produces
                    // "donefalse".
                    var data = "done"
                    data += isOnlyShotcut

                    // A client is built for each broadcast. The message sender runs on its own
                    // thread, so the receiver returns without waiting for it.
                    val mGoogleApiClient = GoogleApiClient.Builder(this@VectorWatchFace)
                            .addApi(Wearable.API)
                            .build()
                    val sendMessageThread = Thread { VectorWatchFaceMessageSender(mGoogleApiClient, data).run() }
                    sendMessageThread.start()
                    log(this@VectorWatchFace, "wear", "mAnimationReceiver received message")
                }
            }
        }


        /**
         * Drives the repaint loop through updateTimer. It is bound to the looper of the thread
         * that constructs the engine.
         */
        val mUpdateTimeHandler = EngineHandler(this)
        lateinit var mCalendar: Calendar
        /**
         * Registered only while the face is visible; see onVisibilityChanged.
         */
        val mTimeZoneReceiver = VectorWatchFaceTimeZoneReceiver(this)
        /**
         * Updated in onAmbientModeChanged. onDraw, updateTimer, onTapCommand and EngineHandler all
         * branch on it.
         */
        var mAmbient: Boolean = false
        lateinit var mBackgroundPaint: Paint
        var mWatchHandColor: Int = 0
        lateinit var mHourPaint: Paint
        lateinit var mMinutePaint: Paint
        lateinit var mSecondPaint: Paint

        /**
         * Whether the display supports fewer bits for each color in ambient mode.
         */
        var mLowBitAmbient: Boolean = false
        var mBurnInProtection: Boolean = false
        /**
         * Holds the latest data for each complication id, stored by onComplicationDataUpdate.
         * onTapCommand reads it to find tap actions; entries may be null.
         */
        var mActiveComplicationDataSparseArray: SparseArray<ComplicationData>? = null
        /**
         * Filled in initializeComplications. Every method that looks up an id here assumes that
         * method has already run.
         */
        var mComplicationDrawableSparseArray: SparseArray<ComplicationDrawable>? = null
        /**
         * The digital text color restored when leaving ambient mode. It is set from the JSON
         * "color" on each digital load.
         */
        var mWatchTextColor: Int = 0
        /**
         * Ambient backgrounds for each mode. onDraw rescales them to the canvas size on every
         * ambient frame.
         */
        lateinit var mAmbientBackgroundBitmap: Bitmap
        lateinit var mAmbientBackgroundBitmap_analog: Bitmap
        lateinit var mAmbientHourBitmap: Bitmap
        /**
         * Pivot offsets for the ambient hands after scaling, computed in onSurfaceChanged.
         */
        var hourAmbientOffSet: Int = 0
        var minuteAmbientOffSet: Int = 0
        /**
         * Text layouts used both for drawing and as size probes. They are lateinit, so
         * DyamicLayoutIntialization must run before onDraw in digital mode or before
         * drawComplicationsBGView.
         */
        lateinit var dynamicLayout_date: DynamicLayout
        lateinit var dynamicLayout_hour: DynamicLayout
        lateinit var dynamicLayout_min: DynamicLayout
        lateinit var dynamicLayout_bottom: DynamicLayout
        lateinit var mAmbientMinuteBitmap: Bitmap
        val mAmbientTimeTextPaint = TextPaint()

        /**
         * Slot sizes measured from placeholder text in DyamicLayoutIntialization. onDraw centers
         * the real text inside slots of these sizes.
         */
        var dynamic_hour_width = 0
        var dynamic_hour_height = 0
        var dynamic_min_width = 0
        var dynamic_min_height = 0
        var dynamic_bottom_width = 0
        var dynamic_bottom_height = 0

        /**
         * The order matters here. Preferences must exist before isDigital and the data loaders are
         * read. The loaders must run before initializeComplications, because the complication
         * styling parses mtimecolor and checks fontTimePath, which the loaders set.
         */
        override fun onCreate(holder: SurfaceHolder) {
            super.onCreate(holder)
            setWatchFaceStyle(WatchFaceStyle.Builder(this@VectorWatchFace)
                    .setAcceptsTapEvents(true)
                    .build())
            mCalendar = Calendar.getInstance()
            // The flag stops the receiver from being registered twice and lets onDestroy
            // unregister it only when it was registered.
            if (!mRegisteredAnimationReceiver) {
                mRegisteredAnimationReceiver = true
                // The action is the package name followed by ".BG_CHANGE". LocalBroadcastManager
                // delivers it only from senders inside this app process.
                val filter = IntentFilter(packageName + ".BG_CHANGE")
                LocalBroadcastManager.getInstance(this@VectorWatchFace).registerReceiver(mAnimationReceiver, filter)
            }
            VectorAppShortCut = VectorAppShortCut(this@VectorWatchFace)
            // The preferences file is named after the app_name string, so settings written under
            // that name elsewhere in the app are the ones read here.
            sharedPreferences = getSharedPreferences(resources.getString(
                    R.string.app_name), Context.MODE_PRIVATE)
            sharedPreferences!!.edit()
            // The overlay is decoded at its native size here and stretched to the surface width in
            // onSurfaceChanged.
            mOverlayBitmap = BitmapFactory.decodeResource(resources, R.drawable.shortcut_overlay)
            mComplicationBitmap = BitmapFactory.decodeResource(resources, R.drawable.vector_complication)

            shortcutPaint.setColor(Color.WHITE)
            shortcutPaint.setTypeface(ResourcesCompat.getFont(this@VectorWatchFace, R.font.shortcut))
            shortcutPaint.setTextSize(15f)

            // Read here so the matching loader can be chosen below; MessageReceiver rereads it on
            // each reload.
            isDigital = sharedPreferences!!.getBoolean("watch_type_digital", true)
            mAmbientBackgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.ambient_bg_digital)
            mAmbientBackgroundBitmap_analog = BitmapFactory.decodeResource(resources, R.drawable.ambient_bg_analog)

            mAmbientTimeTextPaint.setColor(Color.parseColor("#888888"))
            mAmbientTimeTextPaint.setTextSize(90f)
            mAmbientTimeTextPaint.setTypeface(ResourcesCompat.getFont(this@VectorWatchFace, R.font.ambient_ttf))

            mBackgroundPaint = Paint()
            mBackgroundPaint.setColor(-0x1000000)

            mWatchHandColor = -0x1
            mHourPaint = Paint()
            mHourPaint.color = mWatchHandColor
            mHourPaint.strokeWidth = 5f
            mHourPaint.isAntiAlias = true
            mHourPaint.strokeCap = Paint.Cap.ROUND
            mHourPaint.isFilterBitmap = true
            mMinutePaint = Paint()
            mMinutePaint.color = mWatchHandColor
            mMinutePaint.strokeWidth = 3f
            mMinutePaint.isAntiAlias = true
            mMinutePaint.strokeCap = Paint.Cap.ROUND
            mMinutePaint.isFilterBitmap = true
            mSecondPaint = Paint()
            mSecondPaint.color = Color.WHITE
            mSecondPaint.strokeWidth = 2f
            mSecondPaint.isAntiAlias = true
            mSecondPaint.strokeCap = Paint.Cap.ROUND
            mSecondPaint.isFilterBitmap = true

            /* Set defaults for colors */
            mWatchTextColor = Color.WHITE
            setTimeAndDate()
            // Only one loader runs. The other mode's bitmaps stay unset, so later code must branch
            // on isDigital before touching them.
            if (!isDigital) {
                analogWatchFaceData()
            } else {
                digitalWatchFaceData()
            }
            initializeComplications()
        }

        /**
         * Sets the time paint's font and size, then builds layouts from placeholder text ("00:00",
         * "00", "Thu Mon 00"). Their widths and heights become the fixed slot sizes that onDraw
         * centers the real text in, so the slot does not change as the digits change.
         */
        fun DyamicLayoutIntialization() {
            if (path == null || fontTimePath == null) {
                val typeface = ResourcesCompat.getFont(this@VectorWatchFace, R.font.vector_art_myttf)
                mTimeTextPaint.setTypeface(typeface)
                mTimeTextPaint.setColor((Color.parseColor(default_time_color)))
            } else {
                mTimeTextPaint.setTypeface(Typeface.createFromFile(fontTimePath))
                mDateTextPaint.setColor((Color.parseColor(mtimecolor)))
            }

            // Size is on the 1024 grid. With width 400 and the JSON default of 160, the size is
            // 400*160/1024 = 62 px by integer division.
            mTimeTextPaint.setTextSize((width * timeFontSize / 1024).toFloat())

            // Each layout width is the measured text width truncated to Int, so the placeholder
            // fits on one line. The stored width and height are what onDraw and
            // drawComplicationsBGView use.
            dynamicLayout_bottom = DynamicLayout("00:00", mTimeTextPaint, mTimeTextPaint.measureText("00:00").toInt(), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false)

            dynamic_bottom_width = dynamicLayout_bottom.width
            dynamic_bottom_height = dynamicLayout_bottom.height

            dynamicLayout_hour = DynamicLayout("00", mTimeTextPaint, mTimeTextPaint.measureText("00").toInt(), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false)

            dynamic_hour_width = dynamicLayout_hour.width
            dynamic_hour_height = dynamicLayout_hour.height

            dynamicLayout_min = DynamicLayout("00", mTimeTextPaint, mTimeTextPaint.measureText("00").toInt(), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false)

            dynamic_min_width = dynamicLayout_min.width
            dynamic_min_height = dynamicLayout_min.height

            // The date layout is built here for completeness, but onDraw rebuilds it from the real
            // date on each frame and stores no size from it.
            dynamicLayout_date = DynamicLayout("Thu Mon 00", mDateTextPaint, mDateTextPaint.measureText("Thu Mon 00").toInt(), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false)
        }

        /**
         * Loads analog settings: the hand pivot offsets, the complication color and file paths
         * from the preference list. It then decodes the four face bitmaps from those files, or
         * from bundled drawables if any one path is missing.
         */
        fun analogWatchFaceData() {
            // "size" is the number of entries stored under the keys "0" to "size-1". Each key must
            // exist, because mKey!! throws on a missing entry.
            val size = sharedPreferences!!.getInt("size", 0)
            offSetHourHeight = sharedPreferences!!.getInt("share_hour_offset", 48)
            offSetMinuteHeight = sharedPreferences!!.getInt("share_minute_offset", 48)
            offSetSecondHeight = sharedPreferences!!.getInt("share_second_offset", 120)
            // Sets the complication color. Only the analog loader reads this preference key; the
            // digital loader takes the color from the JSON instead.
            mtimecolor = sharedPreferences!!.getString("share_complicaion_color", "#f25a1d")

            for (i in 0 until size) {
                val mKey = sharedPreferences!!.getString(i.toString(), null)

                // The checks run in order, so a path containing "bg" is always taken as the
                // background, even if it also contains "hour" or another word. A "complication"
                // file is decoded at once instead of being kept as a path.
                if (mKey!!.contains("bg")) {
                    path = mKey
                } else if (mKey.contains("hour")) {
                    hourPath = mKey
                } else if (mKey.contains("minute")) {
                    minutePath = mKey
                } else if (mKey.contains("second")) {
                    secondPath = mKey
                } else if (mKey.contains("complication")) {
                    mComplicationBitmap = BitmapFactory.decodeFile(mKey)
                }
            }
            // The custom files are used only when all four are present. A set missing even one
            // hand falls back to the full bundled set, so custom and bundled pieces are never
            // mixed.
            if (path == null || hourPath == null || minutePath == null || secondPath == null) {
                mBackgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.vector_bg)
                mHourBitmap = BitmapFactory.decodeResource(resources, R.drawable.vector_hour)
                mMinuteBitmap = BitmapFactory.decodeResource(resources, R.drawable.vector_minute)
                mSecondBitmap = BitmapFactory.decodeResource(resources, R.drawable.vector_second)
            } else {
                mBackgroundBitmap = BitmapFactory.decodeFile(path)
                mHourBitmap = BitmapFactory.decodeFile(hourPath)
                mMinuteBitmap = BitmapFactory.decodeFile(minutePath)
                mSecondBitmap = BitmapFactory.decodeFile(secondPath)
            }
        }

        /**
         * Loads digital settings: the background and font paths from the preference list, then
         * every layout value from the JSON in "jsonString". It finally sets the fonts, colors and
         * shadows of the time and date paints.
         */
        fun digitalWatchFaceData() {
            val size = sharedPreferences!!.getInt("size", 0)
            // Unlike the analog chain, these two checks are independent, so one path containing
            // both words fills both fields.
            for (i in 0 until size) {
                val temp = sharedPreferences!!.getString(i.toString(), null)
                if (temp!!.contains("bg")) {
                    path = temp
                }
                if (temp.contains("vector_art_myttf")) {
                    fontTimePath = temp
                }
            }


            // This default JSON is used when no layout has been stored. Its values are strings,
            // and each is converted below.
            val jsonString = sharedPreferences!!.getString("jsonString", "{\n" +
                    "    \"time\": \"160\",\n" +
                    "\t\"date\": \"54\",\n" +
                    "\t\"x1\": \"293\",\n" +
                    "\t\"y1\": \"624\",\n" +
                    "\t\"x2\": \"0\",\n" +
                    "\t\"y2\": \"0\",\n" +
                    "\t\"x3\": \"360\",\n" +
                    "\t\"y3\": \"829\",\n" +
                    "\t\"com_y1\": \"0\",\n" +
                    "\t\"color\": \"#FFF6E7\",\n" +
                    "\t\"shadow_color\": \"#00000000\",\n" +
                    "\t\"is_bottom\": \"true\",\n" +
                    "\t\"is_left\": \"false\"\n" +
                    "}")
            // Each value goes through toString before conversion, so the JSON may hold numbers or
            // numeric strings. A missing key makes JSONObject's get throw JSONException, and a
            // non-numeric value makes toFloat or toInt throw NumberFormatException.
            val json = JSONObject(jsonString!!)
            x1 = json["x1"].toString().toFloat()
            y1 = json["y1"].toString().toFloat()
            x2 = json["x2"].toString().toFloat()
            y2 = json["y2"].toString().toFloat()
            x3 = json["x3"].toString().toFloat()
            y3 = json["y3"].toString().toFloat()
            timeFontSize = json["time"].toString().toInt()
            dateFontSize = json["date"].toString().toInt()
            mtimecolor = json["color"].toString()
            mshadowcolor = json["shadow_color"].toString()
            // Kotlin's toBoolean gives true only for "true" in any letter case; any other text
            // gives false.
            isBottom = json["is_bottom"].toString().toBoolean()
            com_y1 = json["com_y1"].toString().toFloat()
            mWatchTextColor = Color.parseColor(mtimecolor)
            isleft = json["is_left"].toString().toBoolean()

            // Both the background and the font must be custom for the custom look to apply.
            // Otherwise the bundled background, font and default_time_color are used, even if one
            // custom file exists.
            if (path == null || fontTimePath == null) {
                mBackgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.vector_bg)
                val typeface = ResourcesCompat.getFont(this@VectorWatchFace, R.font.vector_art_myttf)
                mTimeTextPaint.setTypeface(typeface)
                mDateTextPaint.setTypeface(typeface)
                mTimeTextPaint.setColor((Color.parseColor(default_time_color)))
                mDateTextPaint.setColor((Color.parseColor(default_time_color)))

            } else {
                mBackgroundBitmap = BitmapFactory.decodeFile(path)
                mTimeTextPaint.setTypeface(Typeface.createFromFile(fontTimePath))
                mDateTextPaint.setTypeface(Typeface.createFromFile(fontTimePath))
                mTimeTextPaint.setColor((Color.parseColor(mtimecolor)))
                mDateTextPaint.setColor((Color.parseColor(mtimecolor)))
            }

            // The shadow has a blur radius of 2 and an offset of (5, 4) px, in the color from the
            // JSON. With the default fully transparent color, the shadow is drawn but cannot be
            // seen.
            mTimeTextPaint.setShadowLayer(2f, 5f, 4f, Color.parseColor(mshadowcolor))
            mDateTextPaint.setShadowLayer(2f, 5f, 4f, Color.parseColor(mshadowcolor))
        }


        /**
         * Hands the round-or-square shape and the current scale and size to the shortcut helper,
         * then recomputes the complication bounds. Those values are whatever the last surface
         * change left.
         */
        override fun onApplyWindowInsets(insets: WindowInsets?) {
            super.onApplyWindowInsets(insets)
            val isRound = insets!!.isRound
            VectorAppShortCut.initTouchArea(isRound, scale, width, height)
            drawComplicationsBGView()
        }

        /**
         * Stops pending repaint messages and unregisters the broadcast receiver before the
         * superclass tears the engine down. The provider retriever is released if
         * initializeComplications created one.
         */
        override fun onDestroy() {
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME)
            if (mRegisteredAnimationReceiver) {
                mRegisteredAnimationReceiver = false
                LocalBroadcastManager.getInstance(this@VectorWatchFace).unregisterReceiver(mAnimationReceiver)
            }
            mProviderInfoRetriever?.release()
            super.onDestroy()
        }

        /**
         * Computes where the complications go and sets each drawable's bounds. A position of 0 or
         * less gives zero bounds, which hides the drawable and makes it untappable. rectLeft and
         * rectRight keep the layout for drawing the analog background tiles.
         */
        fun drawComplicationsBGView() {
            var complicationW: Int
            var complicationH: Int
            // Digital complications are width/5.5 square and analog ones width/5. For a 400 px
            // surface, that is 72 px (72.7 truncated) and 80 px.
            if (isDigital) {
                complicationW = (width / 5.5).toInt()
                complicationH = (width / 5.5).toInt()

            } else {
                complicationW = width / 5
                complicationH = width / 5
            }
            // The bitmap is resized to the target size on every call. Repeated calls therefore
            // keep it at the current size rather than compounding.
            mComplicationBitmap = Bitmap.createScaledBitmap(mComplicationBitmap!!, complicationW, complicationH, false)
            if (isDigital) {
                if (isBottom) {
                    val left = (complicationW / 2).toInt()
                    // The left complication sits half its width in from the left edge and is
                    // centered vertically on the time text. With height 400, y1 624, a 60 px
                    // layout height and a size of 72, top = 243.75 + 30 - 36 = 237.75, truncated
                    // to 237.
                    val top = (height * y1 / 1024 + dynamicLayout_bottom.height / 2 - complicationH / 2)
                    val right = (left + complicationW).toInt()
                    val bottom = (top + complicationH).toInt()
                    rectLeft = Rect(left, top.toInt(), right, bottom)
                    val drawable = mComplicationDrawableSparseArray!!.get(LEFT_COMPLICATION_ID)
                    val compLeftPosition = sharedPreferences!!.getInt("l_position", 1)
                    // Hidden complications keep zero bounds. onTapCommand requires a bounds width
                    // above 0, so they cannot be tapped.
                    if (compLeftPosition > 0) {
                        drawable.setBounds(Rect(left, top.toInt(), right, bottom))
                    } else {
                        drawable.setBounds(0, 0, 0, 0)
                    }

                    // Places the right complication 0.4 of its width in from the right edge. With
                    // width 400 and size 72: 400 - 72 - 28.8 = 299.2, so it spans 299 to 371.
                    val inleft = width - complicationW - complicationW / 2.5f
                    val inRight = inleft + complicationW
                    rectRight = Rect(inleft.toInt(), top.toInt(), inRight.toInt(), bottom)
                    val drawable1 = mComplicationDrawableSparseArray!!.get(RIGHT_COMPLICATION_ID)
                    val compRightPosition = sharedPreferences!!.getInt("r_position", 2)
                    if (compRightPosition > 0) {
                        drawable1.setBounds(Rect(inleft.toInt(), top.toInt(), inRight.toInt(), bottom))
                    } else {
                        drawable1.setBounds(0, 0, 0, 0)
                    }
                } else {
                    // With the hour and minute split, a single complication is centered
                    // horizontally over the hour slot at height com_y1. Its top is raised by the
                    // hour slot height divided by 1.2.
                    val leftF = width * x1 / 1024 + dynamicLayout_hour.width / 2 - complicationW / 2
                    val top = com_y1 * height / 1024 - dynamicLayout_hour.height / 1.2f
                    val left = leftF.toInt()
                    val right = (leftF + complicationW).toInt()
                    val bottom = (top + complicationH).toInt()
                    rectRight = Rect(left, top.toInt(), right, bottom)
                    val drawable = mComplicationDrawableSparseArray!!.get(RIGHT_COMPLICATION_ID)
                    val compRightPosition = sharedPreferences!!.getInt("r_position", 2)
                    if (compRightPosition > 0) {
                        drawable.setBounds(Rect(left, top.toInt(), right, bottom))
                    } else {
                        drawable.setBounds(0, 0, 0, 0)
                    }
                    val compLeftPosition = sharedPreferences!!.getInt("l_position", 1)
                    val drawable1 = mComplicationDrawableSparseArray!!.get(LEFT_COMPLICATION_ID)
                    // Only the right complication can appear in this layout, so the left one
                    // always gets zero bounds.
                    drawable1.setBounds(0, 0, 0, 0)
                }
                // The center complication is never shown in digital mode.
                val drawable12 = mComplicationDrawableSparseArray!!.get(CENTER_COMPLICATION_ID)
                drawable12.bounds = Rect(0, 0, 0, 0)

            } else {
                // The unit code 1 is TypedValue.COMPLEX_UNIT_DIP, so gap is 20 dp and the side
                // offset is 3 dp in pixels. At density 1 on a 400x400 surface with size 80, the
                // left complication spans x 117–197 and y 300–380.
                val gap = TypedValue.applyDimension(1, 20.toFloat(), resources.displayMetrics).toInt()
                val left = width / 2 - complicationW - TypedValue.applyDimension(1, 3.toFloat(), resources.displayMetrics).toInt()
                val top = height - complicationH - gap
                val right = (left + complicationW).toInt()
                val bottom = (top + complicationH).toInt()
                rectLeft = Rect(left, top.toInt(), right, bottom)
                val drawable = mComplicationDrawableSparseArray!!.get(LEFT_COMPLICATION_ID)
                // An unset position defaults to 1 and 2, as in the digital branch and the drawing.
                val compLeftPosition = sharedPreferences!!.getInt("l_position", 1)
                if (compLeftPosition > 0) {
                    drawable.setBounds(Rect(left, top.toInt(), right, bottom))
                } else {
                    drawable.setBounds(0, 0, 0, 0)
                }

                // The right complication starts 20 px to the right of the left one's right edge,
                // so at density 1 it spans x 217–297 on the same row.
                rectRight = Rect(right + 20, top.toInt(), (right + 20 + complicationW).toInt(), bottom)
                val complicationDrawable = mComplicationDrawableSparseArray!!.get(RIGHT_COMPLICATION_ID)
                val compRightPosition = sharedPreferences!!.getInt("r_position", 2)
                if (compRightPosition > 0) {
                    complicationDrawable.bounds = Rect(right + 20, top.toInt(), (right + 20 + complicationW).toInt(), bottom)
                } else {
                    complicationDrawable.bounds = Rect(0, 0, 0, 0)
                }
            }
        }


        fun setTimeAndDate() {
            val long = System.currentTimeMillis()
            val date = Date(long)
            val dateFormat = SimpleDateFormat("dd MMM yyyy")
            val time = dateFormat.format(date)

            val myBatteryManager = getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            val mlevel = myBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()
        }

        /**
         * Captures tap event (and tap type). The [WatchFaceService.TAP_TYPE_TAP] case can be
         * used for implementing specific logic to handle the gesture.
         */
        override fun onTapCommand(tapType: Int, x: Int, y: Int) {
            // Only plain taps are handled. Every tap type, handled or not, ends with a repaint.
            when (tapType) {
                TAP_TYPE_TAP -> {
                    // Shortcuts react only when the shortcut toggle is on and the face is
                    // interactive. The helper returns null when the point is outside every
                    // shortcut.
                    if (sharedPreferences!!.getBoolean("toggle_button_status", false) &&
                            !mAmbient) {
                        val valueObj = VectorAppShortCut.checkTouchArea(isDigital, isBottom, isleft, x, y)
                        if (valueObj != null)
                            VectorAppShortCut.doShortCuts(valueObj.mKeyValue, isDigital, isleft, isBottom)
                    }

                    // Complication taps are handled only when the complication toggle is on. They
                    // are checked independently of shortcuts, so one tap can trigger both.
                    if (sharedPreferences!!.getBoolean("toggle_button_complication_status", false)) {
                        val currentTimeMillis = System.currentTimeMillis()
                        var tappedComplicationId = -1

                        // Picks the first id, in COMPLICATION_IDS order, whose data is active now,
                        // is not NOT_CONFIGURED or EMPTY, and whose non-empty bounds contain the
                        // tap.
                        for (complicationId in COMPLICATION_IDS) {
                            var complicationData = mActiveComplicationDataSparseArray!!.get(complicationId)
                            if (complicationData != null && complicationData!!.isActive(currentTimeMillis)) {
                                if (complicationData!!.type == ComplicationData.TYPE_NOT_CONFIGURED || complicationData!!.type == ComplicationData.TYPE_EMPTY) {
                                    continue
                                } else {
                                    val complicationDrawable = mComplicationDrawableSparseArray!!.get(complicationId)
                                    val bounds = complicationDrawable.bounds
                                    if (bounds.width() > 0 && bounds.contains(x, y)) {
                                        tappedComplicationId = complicationId
                                        break
                                    }
                                }
                            }
                        }
                        if (tappedComplicationId != -1) {
                            val complicationData = mActiveComplicationDataSparseArray!!.get(tappedComplicationId)
                            if (complicationData != null) {
                                // A tap action is preferred. If its PendingIntent has been
                                // cancelled, the exception is swallowed and nothing else happens.
                                if (complicationData!!.tapAction != null) {
                                    try {
                                        complicationData!!.tapAction!!.send()
                                    } catch (e: PendingIntent.CanceledException) {
                                    }

                                } else {
                                    // With no tap action, only NO_PERMISSION data leads anywhere:
                                    // the helper activity is started to ask for complication
                                    // permission. FLAG_ACTIVITY_NEW_TASK is needed to start an
                                    // activity from a service context.
                                    if (complicationData!!.type == ComplicationData.TYPE_NO_PERMISSION) {
                                        val componentName = ComponentName(
                                                applicationContext,
                                                VectorWatchFace::class.java)
                                        val permissionRequestIntent =
                                                ComplicationHelperActivity.createPermissionRequestHelperIntent(
                                                        applicationContext, componentName)
                                        permissionRequestIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        try {
                                            startActivity(permissionRequestIntent)
                                        } catch (e: ActivityNotFoundException) {
                                            toast(this@VectorWatchFace, "Complication not found")
                                        }

                                    }
                                }
                            } else {
                                log(this@VectorWatchFace, "wear", "No PendingIntent for complication $tappedComplicationId.")
                            }
                        }
                    }
                }
            }
            invalidate()
        }

        /**
         * Draws one frame, with the calendar set to now. There are three cases: the loading
         * animation; the ambient face (a scaled background plus minute-accurate hands or centered
         * time); and the interactive face (complications, then hands or text, then the optional
         * shortcut overlay).
         */
        override fun onDraw(canvas: Canvas, bounds: Rect) {
            val now = System.currentTimeMillis()
            mCalendar.timeInMillis = now
            // While loading, nothing but the GIF is drawn. Complications, hands and shortcuts are
            // all skipped.
            if (isInProcess) {
                canvas.drawColor(Color.BLACK)
                val relTime = SystemClock.uptimeMillis()
                if (movieStart == 0L) { // first time
                    movieStart = relTime
                }
                // The frame time loops within the GIF's duration. For example, 2500 ms after start
                // with a 1000 ms duration gives frame time 500.
                val relTime2 = ((relTime - movieStart) % movie!!.duration())
                movie?.setTime(relTime2.toInt())
                canvas.save()

                // Stretches the GIF to fill the canvas on each axis separately, so its aspect
                // ratio is not kept.
                canvas.scale(canvas.width.toFloat() / movie!!.width(), canvas.height.toFloat() / movie!!.height())
                movie!!.draw(canvas, 0f, 0f)
                canvas.restore()
                // Asking for another frame right away keeps the animation running even when the
                // timer loop is stopped, for example in ambient mode.
                invalidate()
            } else {

                if (mAmbient) {
                    if (!isDigital) {
                        // The ambient background is rescaled to the canvas on every ambient frame.
                        // The result replaces the field, so after the first frame the scale leaves
                        // the size unchanged.
                        mAmbientBackgroundBitmap_analog = Bitmap.createScaledBitmap(mAmbientBackgroundBitmap_analog, canvas.width, canvas.height, false)
                        canvas.drawBitmap(mAmbientBackgroundBitmap_analog, 0f, 0f, Paint())

                        // Despite its name, this is the minute-hand angle: 6 degrees per minute.
                        // The hour angle is 30 degrees per hour plus half a degree per minute, so
                        // 3:30 gives 105 degrees.
                        val seconds = mCalendar[Calendar.MINUTE] * 6f
                        val minuteOffset = mCalendar[Calendar.MINUTE] / 2f
                        val hours = mCalendar[Calendar.HOUR] * 30 + minuteOffset
                        canvas.save()
                        canvas.rotate(hours, mCenterX, mCenterY)
                        // Placing the top at center - (height - offset) puts the bitmap's bottom
                        // offset pixels below the center. The hand therefore pivots offset pixels
                        // above its base.
                        canvas.drawBitmap(
                                mAmbientHourBitmap,
                                (width / 2).toFloat() - mAmbientHourBitmap.width / 2,
                                (height / 2).toFloat() - (mAmbientHourBitmap.height - hourAmbientOffSet),
                                mHourPaint)
                        // Rotations add up on the saved canvas. Rotating by the difference leaves
                        // the minute hand at its absolute angle without restoring first.
                        canvas.rotate(seconds - hours, mCenterX, mCenterY)
                        canvas.drawBitmap(
                                mAmbientMinuteBitmap,
                                (width / 2).toFloat() - mAmbientMinuteBitmap.width / 2, (height / 2).toFloat() - (mAmbientMinuteBitmap.height - minuteAmbientOffSet),
                                mMinutePaint)
                        canvas.restore()
                    } else {

                        mAmbientBackgroundBitmap = Bitmap.createScaledBitmap(mAmbientBackgroundBitmap, canvas.width, canvas.height, false)
                        canvas.drawBitmap(mAmbientBackgroundBitmap, 0f, 0f, Paint())

                        var mCurrentTime: String = ""
                        if (!is24Hour) {
                            val sdf = SimpleDateFormat("hh:mm", Locale.getDefault())
                            mCurrentTime = sdf.format(mCalendar.time)
                        } else {
                            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                            mCurrentTime = sdf.format(mCalendar.time)
                        }
                        // Centers the time on the canvas. For a 400 px canvas and text 200 px
                        // wide, left = (400 - 200) / 2 = 100. The baseline is top - ascent,
                        // because ascent is negative.
                        val bounds = Rect(0, 0, canvas.width, canvas.height)

                        val textBounds = RectF(bounds)
                        textBounds.right = mAmbientTimeTextPaint.measureText(mCurrentTime, 0, mCurrentTime.length)
                        textBounds.bottom = mAmbientTimeTextPaint.descent() - mAmbientTimeTextPaint.ascent()
                        textBounds.left += (bounds.width() - textBounds.right) / 2.0f
                        textBounds.top += (bounds.height() - textBounds.bottom) / 2.0f

                        canvas.drawText(mCurrentTime, textBounds.left, textBounds.top - mAmbientTimeTextPaint.ascent(), mAmbientTimeTextPaint)
                    }

                } else {
                    // The interactive background is drawn at its scaled size from the top-left
                    // corner. Any part of the canvas it does not cover is left as it was.
                    canvas.drawBitmap(mBackgroundBitmap, 0f, 0f, mBackgroundPaint)
                }

                if (!mAmbient) {
                    // Complications are drawn only in interactive mode and only when the toggle is
                    // on. In analog mode the background tile goes under each visible side
                    // complication.
                    val isComplicationOn = sharedPreferences!!.getBoolean("toggle_button_complication_status", false)
                    if (isComplicationOn) {
                        for (complicationId in COMPLICATION_IDS) {
                            val complicationDrawable = mComplicationDrawableSparseArray!!.get(complicationId) as ComplicationDrawable
                            when (complicationId) {
                                LEFT_COMPLICATION_ID -> {
                                    val compLeftPosition = sharedPreferences!!.getInt("l_position", 1)
                                    if (compLeftPosition > 0) {
                                        //draw background for complication
                                        if (!isDigital)
                                            canvas.drawBitmap(mComplicationBitmap!!, rectLeft!!.left.toFloat(), rectLeft!!.top.toFloat(), null)
                                    }

                                }
                                RIGHT_COMPLICATION_ID -> {
                                    val compRightPosition = sharedPreferences!!.getInt("r_position", 2)
                                    if (compRightPosition > 0) {
                                        if (!isDigital)
                                            canvas.drawBitmap(mComplicationBitmap!!, rectRight!!.left.toFloat(), rectRight!!.top.toFloat(), null)
                                    }
                                }
                                CENTER_COMPLICATION_ID -> {
                                    sharedPreferences!!.getInt("c_position", 3)
                                }
                            }
                            // Every drawable is drawn, including hidden ones. Zero bounds make
                            // those draw nothing.
                            complicationDrawable.draw(canvas, now)
                        }
                    }
                    if (!isDigital) {
                        // The second hand sweeps smoothly, because milliseconds are added before
                        // multiplying by 6 degrees. 15.5 s gives 93 degrees.
                        var seconds = mCalendar[Calendar.SECOND] + mCalendar[Calendar.MILLISECOND] / 1000f
                        seconds *= 6f
                        val minutes = mCalendar[Calendar.MINUTE] * 6f
                        val minuteOffset = mCalendar[Calendar.MINUTE] / 2f
                        val hours = mCalendar[Calendar.HOUR] * 30 + minuteOffset
                        canvas.save()

                        canvas.rotate(hours, mCenterX, mCenterY)

                        // The same pivot placement as in ambient mode, using hourOffSet,
                        // minuteOffSet and secondOffSet computed by scaleAnalogData.
                        canvas.drawBitmap(mHourBitmap, (width / 2).toFloat() - mHourBitmap.width / 2, (height / 2).toFloat() - (mHourBitmap.height - hourOffSet), mHourPaint)
                        canvas.rotate(minutes - hours, mCenterX, mCenterY)
                        canvas.drawBitmap(mMinuteBitmap, (width / 2).toFloat() - mMinuteBitmap.width / 2, (height / 2).toFloat() - (mMinuteBitmap.height - minuteOffSet), mMinutePaint)
                        if (!mAmbient) {
                            // The second hand is drawn only when not ambient. In practice this
                            // branch never runs in ambient mode, so the check always holds.
                            canvas.rotate(seconds - minutes, mCenterX, mCenterY)
                            canvas.drawBitmap(mSecondBitmap, (width / 2).toFloat() - mSecondBitmap.width / 2, (height / 2).toFloat() - (mSecondBitmap.height - secondOffSet), mSecondPaint)
                        }
                        canvas.restore()
                    } else {
                        // Converts the grid positions to pixels. With a 400 px canvas, x1 293
                        // becomes 114.45 and y1 624 becomes 243.75.
                        val canvasWidth1 = canvas.width * x1 / 1024
                        val canvasHeight1 = canvas.height * y1 / 1024
                        val x3P = canvas.width * x3 / 1024
                        val y3P = canvas.height * y3 / 1024
                        val x2P = canvas.width * x2 / 1024
                        val y2P = canvas.height * y2 / 1024
                        var mCurrentTime = ""
                        // Text sizes are recomputed from the canvas width on every frame, so a
                        // different canvas size is handled without a reload.
                        mTimeTextPaint.setTextSize((canvas.width * timeFontSize / 1024).toFloat())
                        mDateTextPaint.setTextSize((canvas.width * dateFontSize / 1024).toFloat())
                        // The bottom layout shows hours and minutes together. The split layout
                        // shows only the hour here and adds the minutes in their own slot below.
                        if (isBottom) {
                            if (!is24Hour) {
                                val sdf = SimpleDateFormat("hh:mm", Locale.getDefault())
                                mCurrentTime = sdf.format(mCalendar.time)
                            } else {
                                val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                                mCurrentTime = sdf.format(mCalendar.time)
                            }

                        } else {

                            if (!is24Hour) {
                                val sdf = SimpleDateFormat("hh", Locale.getDefault())
                                mCurrentTime = sdf.format(mCalendar.time)
                            } else {
                                val sdf = SimpleDateFormat("HH", Locale.getDefault())
                                mCurrentTime = sdf.format(mCalendar.time)
                            }
                        }
                        //for hour
                        if (isBottom) {
                            val paint = Paint()
                            paint.color = Color.TRANSPARENT
                            // The slot starts at (x1, y1) with the placeholder's size, and the
                            // real text is centered in it. With a slot from 114 to 264 (center
                            // 189) and text 140 px wide, the text starts at 119. The transparent
                            // rectangle leaves no visible mark.
                            val rectF = Rect(canvasWidth1.toInt(), canvasHeight1.toInt(), (canvasWidth1 + dynamic_bottom_width).toInt(), (canvasHeight1 + dynamic_bottom_height).toInt())
                            canvas.drawRect(rectF, paint)
                            // The layout is rebuilt from the current time with a width equal to
                            // its own measured width, so it stays on one line. The new width
                            // drives the centering.
                            dynamicLayout_bottom = DynamicLayout(mCurrentTime, mTimeTextPaint, mTimeTextPaint.measureText(mCurrentTime).toInt(), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false)
                            var start = (rectF.centerX() - dynamicLayout_bottom.width / 2)
                            canvas.save()
                            canvas.translate(start.toFloat(), canvasHeight1)
                            dynamicLayout_bottom.draw(canvas)
                            canvas.restore()
                        } else {
                            val paint = Paint()
                            paint.color = Color.TRANSPARENT
                            val rectF = Rect(canvasWidth1.toInt(), canvasHeight1.toInt(), (canvasWidth1 + dynamic_hour_width).toInt(), (canvasHeight1 + dynamic_hour_height).toInt())
                            canvas.drawRect(rectF, paint)
                            dynamicLayout_hour = DynamicLayout(mCurrentTime, mTimeTextPaint, mTimeTextPaint.measureText(mCurrentTime).toInt(), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false)
                            val start = (rectF.centerX() - dynamicLayout_hour.width / 2)
                            canvas.save()
                            canvas.translate(start.toFloat(), canvasHeight1)
                            dynamicLayout_hour.draw(canvas)
                            canvas.restore()
                        }
                        //for minute
                        if (!isBottom) {
                            val sdf = SimpleDateFormat("mm", Locale.getDefault())
                            val format = sdf.format(mCalendar.time)
                            val paint = Paint()
                            paint.color = Color.TRANSPARENT

                            val rectF = Rect(x2P.toInt(), y2P.toInt(), (x2P + dynamic_min_width).toInt(), (y2P + dynamic_min_height).toInt())
                            canvas.drawRect(rectF, paint)
                            dynamicLayout_min = DynamicLayout(format, mTimeTextPaint, mTimeTextPaint.measureText(format).toInt(), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false)
                            val start = (rectF.centerX() - dynamicLayout_min.width / 2)
                            canvas.save()
                            canvas.translate(start.toFloat(), y2P)
                            dynamicLayout_min.draw(canvas)
                            canvas.restore()
                        }
                        // The date uses the default locale, for example "Thu,Jan 05" in English.
                        // It is drawn from (x3, y3) with no centering.
                        val dateFormat = SimpleDateFormat("EE,MMM dd", Locale.getDefault())
                        val mDate = dateFormat.format(mCalendar.time)
                        dynamicLayout_date = DynamicLayout(mDate, mDateTextPaint, mDateTextPaint.measureText(mDate).toInt(), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false)
                        canvas.save()
                        canvas.translate(x3P, y3P)
                        dynamicLayout_date.draw(canvas)
                        canvas.restore()
                    }
                    // The overlay and shortcuts are drawn last, so they sit above everything else
                    // on the interactive face.
                    if (sharedPreferences!!.getBoolean("toggle_button_status", false) && !mAmbient) {
                        canvas.drawBitmap(mOverlayBitmap, 0f, 0f, null)
                        VectorAppShortCut.drawShortCuts(canvas, shortcutPaint, isDigital, isBottom, isleft)
                    }
                }
            }

        }

        /**
         * Records display capabilities that onSurfaceChanged checks; both default to false when
         * the bundle lacks them.
         */
        override fun onPropertiesChanged(properties: Bundle) {
            mLowBitAmbient = properties.getBoolean(
                    WatchFaceService.PROPERTY_LOW_BIT_AMBIENT, false)
            mBurnInProtection = properties.getBoolean(
                    WatchFaceService.PROPERTY_BURN_IN_PROTECTION, false)
        }

        /**
         * Called by the system about once a minute, which mainly matters in ambient mode, where
         * the handler loop is stopped.
         */
        override fun onTimeTick() {
            setTimeAndDate()
            invalidate()
        }

        /**
         * Analog hands turn white in ambient mode. Leaving ambient restores hour and minute to
         * mWatchHandColor, and the second hand keeps its last color. Digital text switches between
         * white and mWatchTextColor.
         */
        override fun onAmbientModeChanged(inAmbient: Boolean) {
            mAmbient = inAmbient

            if (!isDigital) {
                if (inAmbient) {
                    mHourPaint.color = Color.WHITE
                    mMinutePaint.color = Color.WHITE
                    mSecondPaint.color = Color.WHITE
                } else {
                    mHourPaint.color = mWatchHandColor
                    mMinutePaint.color = mWatchHandColor
                }
            } else {
                if (inAmbient) {
                    mTimeTextPaint.setColor(Color.WHITE)
                    mDateTextPaint.setColor(Color.WHITE)
                } else {
                    mTimeTextPaint.setColor(mWatchTextColor)
                    mDateTextPaint.setColor(mWatchTextColor)
                }
            }

            // Restarts or stops the repaint loop, because it must run only while interactive.
            updateTimer()
        }

        /**
         * Stores the surface size first, because every scaling and layout step after it reads
         * width and height. It then scales the overlay, the ambient hands and the mode's bitmaps,
         * builds the text layouts, and places the complications in that order.
         */
        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            this.width = width
            this.height = height

            // The overlay is scaled by one factor so its width matches the surface and its aspect
            // ratio is kept. A 300 px overlay on a 400 px surface is scaled by 1.333.
            val scaleOver = width.toFloat() / mOverlayBitmap.width.toFloat()

            var overlayWidth = (mOverlayBitmap.width * scaleOver).toInt()
            var overlayHeight = (mOverlayBitmap.height * scaleOver).toInt()
            mOverlayBitmap = Bitmap.createScaledBitmap(mOverlayBitmap, overlayWidth, overlayHeight, true)

            // The ambient hands are decoded fresh on every surface change, so scaling always
            // starts from their original size.
            mAmbientHourBitmap = BitmapFactory.decodeResource(resources, R.drawable.ambient_hour)
            mAmbientMinuteBitmap = BitmapFactory.decodeResource(resources, R.drawable.ambient_minute)

            // Hand bitmaps are sized as if drawn for a 1024 px face. For a 400 px surface, a
            // 40x300 bitmap becomes 15x117 by integer division.
            var width1 = this.width * mAmbientHourBitmap.width / 1024
            var height1 = this.height * mAmbientHourBitmap.height / 1024
            hourAmbientOffSet = 0 * height1 / mAmbientHourBitmap.height
            mAmbientHourBitmap = Bitmap.createScaledBitmap(mAmbientHourBitmap, width1, height1, true)

            width1 = this.width * mAmbientMinuteBitmap.width / 1024
            height1 = this.height * mAmbientMinuteBitmap.height / 1024
            // The ambient minute pivot is 34 px of the original bitmap, scaled by the same height
            // ratio. With heights 300 and 117, that is 34*117/300 = 13.
            minuteAmbientOffSet = 34 * height1 / mAmbientMinuteBitmap.height
            mAmbientMinuteBitmap = Bitmap.createScaledBitmap(mAmbientMinuteBitmap, width1, height1, true)

            if (!isDigital) {
                scaleAnalogData()
            } else {
                scaleDigitalData()
            }


            if (!mBurnInProtection && !mLowBitAmbient) {
                Bitmap.createBitmap(
                        mBackgroundBitmap.width, mBackgroundBitmap.height, Bitmap.Config.ARGB_8888)
            }
            // Must run before drawComplicationsBGView, whose digital layout reads the heights of
            // these layouts.
            DyamicLayoutIntialization()
            //set rect for complication view
            drawComplicationsBGView()

        }

        /**
         * Scales the analog background to the surface width with its aspect ratio kept, and sets
         * the center. Each hand is resized for a 1024 px design face, and its pivot offset is
         * converted by the same height ratio.
         */
        fun scaleAnalogData() {
            // With a 400 px surface and an 800 px background, the scale is 0.5 and an 800x900
            // background becomes 400x450.
            scale = width.toFloat() / mBackgroundBitmap.width.toFloat()
            val sizeW = (mBackgroundBitmap.width * scale).toInt()
            val sizeH = (mBackgroundBitmap.height * scale).toInt()
            mBackgroundBitmap = Bitmap.createScaledBitmap(
                    mBackgroundBitmap, sizeW, sizeH, true)

            mCenterX = width / 2f
            mCenterY = height / 2f

            // An hour bitmap 300 px high on a 400 px surface becomes 117 px high. Its offset of 48
            // becomes 48*117/300 = 18 px.
            var width1 = width * mHourBitmap.width / 1024
            var height1 = height * mHourBitmap.height / 1024
            hourOffSet = offSetHourHeight * height1 / mHourBitmap.height

            mHourBitmap = Bitmap.createScaledBitmap(mHourBitmap, width1, height1, true)

            width1 = width * mMinuteBitmap.width / 1024
            height1 = height * mMinuteBitmap.height / 1024
            minuteOffSet = offSetMinuteHeight * height1 / mMinuteBitmap.height

            mMinuteBitmap = Bitmap.createScaledBitmap(mMinuteBitmap, width1, height1, true)

            width1 = width * mSecondBitmap.width / 1024
            height1 = height * mSecondBitmap.height / 1024
            secondOffSet = offSetSecondHeight * height1 / mSecondBitmap.height

            mSecondBitmap = Bitmap.createScaledBitmap(mSecondBitmap, width1, height1, true)
        }

        /**
         * Sets the center and scales the digital background to the surface width with its aspect
         * ratio kept. Text positions need no scaling here, because onDraw converts them from the
         * grid on every frame.
         */
        fun scaleDigitalData() {
            mCenterX = width / 2f
            mCenterY = height / 2f
            scale = width.toFloat() / mBackgroundBitmap.width.toFloat()
            val x = (mBackgroundBitmap.width * scale).toInt()
            val y = (mBackgroundBitmap.height * scale).toInt()
            mBackgroundBitmap = Bitmap.createScaledBitmap(
                    mBackgroundBitmap, x, y, true)
        }

        /**
         * The time-zone receiver is registered only while the face is visible. The calendar zone
         * is refreshed on becoming visible, so a change missed while hidden is picked up.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)

            if (visible) {
                // The flag keeps register and unregister paired. Unregistering a receiver that is
                // not registered would throw IllegalArgumentException.
                if (!mRegisteredTimeZoneReceiver) {
                    mRegisteredTimeZoneReceiver = true
                    val filter = IntentFilter(Intent.ACTION_TIMEZONE_CHANGED)
                    registerReceiver(mTimeZoneReceiver, filter)
                }
                mCalendar.timeZone = TimeZone.getDefault()
                invalidate()
            } else {
                if (mRegisteredTimeZoneReceiver) {
                    mRegisteredTimeZoneReceiver = false
                    unregisterReceiver(mTimeZoneReceiver)
                }
            }
            updateTimer()
        }

        /**
         * Starts the [.mUpdateTimeHandler] timer if it should be running and isn't currently
         * or stops it if it shouldn't be running but currently is.
         */
        fun updateTimer() {
            // Removing first leaves at most one pending tick. A tick is queued only while visible
            // and interactive, and EngineHandler keeps rescheduling from there.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME)
            if (isVisible && !mAmbient) {
                mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME)
            }
        }

        override fun onInterruptionFilterChanged(interruptionFilter: Int) {
        }

        /**
         * Creates the provider retriever and three complication drawables from the same style
         * resource, styles them with the current font and color, sets default providers for
         * positive positions, marks all three ids active and requests initial provider data.
         */
        internal fun initializeComplications() {
            log(this@VectorWatchFace, "wear", "initializeComplications()")
            // The retriever runs its callbacks on a cached thread pool and must be initialized
            // before retrieveProviderInfo is called. onDestroy releases it.
            mProviderInfoRetriever = ProviderInfoRetriever(applicationContext, Executors.newCachedThreadPool())
            mProviderInfoRetriever!!.init()
            mWatchFaceComponentName = ComponentName(this@VectorWatchFace, VectorWatchFace::class.java)
            val complicationIds = VectorWatchFace.COMPLICATION_IDS
            mActiveComplicationDataSparseArray = SparseArray<ComplicationData>(COMPLICATION_IDS.size)
            // Each getDrawable call gives a separate drawable, so each complication can have its
            // own bounds and data. Each needs a context to draw.
            val leftComplicationDrawable = getDrawable(R.drawable.custom_complication_styles) as ComplicationDrawable
            leftComplicationDrawable.setContext(applicationContext)
            val rightComplicationDrawable = getDrawable(R.drawable.custom_complication_styles) as ComplicationDrawable
            rightComplicationDrawable.setContext(applicationContext)
            val bottomComplicationDrawable = getDrawable(R.drawable.custom_complication_styles) as ComplicationDrawable
            bottomComplicationDrawable.setContext(applicationContext)
            mComplicationDrawableSparseArray = SparseArray<ComplicationDrawable>(COMPLICATION_IDS.size)
            mComplicationDrawableSparseArray!!.put(LEFT_COMPLICATION_ID, leftComplicationDrawable)
            mComplicationDrawableSparseArray!!.put(RIGHT_COMPLICATION_ID, rightComplicationDrawable)
            mComplicationDrawableSparseArray!!.put(CENTER_COMPLICATION_ID, bottomComplicationDrawable)

            for (complicationId in complicationIds) {
                val complicationDrawable = mComplicationDrawableSparseArray!!.get(complicationId)
                if (fontTimePath != null) {
                    complicationDrawable.setTextTypefaceActive(Typeface.createFromFile(fontTimePath))
                    complicationDrawable.setTitleTypefaceActive(Typeface.createFromFile(fontTimePath))
                    complicationDrawable.setTextTypefaceAmbient(Typeface.createFromFile(fontTimePath))
                    complicationDrawable.setTitleTypefaceAmbient(Typeface.createFromFile(fontTimePath))
                } else {
                    complicationDrawable.setTextTypefaceActive(Typeface.createFromAsset(assets, "shortcut_font.ttf"))
                    complicationDrawable.setTitleTypefaceActive(Typeface.createFromAsset(assets, "shortcut_font.ttf"))
                    complicationDrawable.setTextTypefaceAmbient(Typeface.createFromAsset(assets, "shortcut_font.ttf"))
                    complicationDrawable.setTitleTypefaceAmbient(Typeface.createFromAsset(assets, "shortcut_font.ttf"))
                }
                complicationDrawable.setTextColorActive(Color.parseColor(mtimecolor))
                complicationDrawable.setTitleColorActive(Color.parseColor(mtimecolor))
                complicationDrawable.setIconColorActive(Color.parseColor(mtimecolor))
                complicationDrawable.setRangedValuePrimaryColorActive(Color.parseColor(mtimecolor))

                complicationDrawable.setTextColorAmbient(Color.parseColor(mtimecolor))
                complicationDrawable.setTitleColorAmbient(Color.parseColor(mtimecolor))
                complicationDrawable.setIconColorAmbient(Color.parseColor(mtimecolor))
                complicationDrawable.setRangedValuePrimaryColorAmbient(Color.parseColor(mtimecolor))
            }
            val leftCompPosition = sharedPreferences!!.getInt("l_position", 1)
            val rightCompPosition = sharedPreferences!!.getInt("r_position", 2)
            val centerCompPosition = sharedPreferences!!.getInt("c_position", 3)
            // Unlike MessageReceiver, the center provider is set here in both modes whenever its
            // position is positive.
            run {
                if (leftCompPosition > 0) {
                    setDefaultSystemComplicationProvider(LEFT_COMPLICATION_ID, COMPLICATION_VALUES[leftCompPosition - 1])
                }
                if (rightCompPosition > 0) {
                    setDefaultSystemComplicationProvider(RIGHT_COMPLICATION_ID, COMPLICATION_VALUES[rightCompPosition - 1])
                }
                if (centerCompPosition > 0) {
                    setDefaultSystemComplicationProvider(CENTER_COMPLICATION_ID, COMPLICATION_VALUES[centerCompPosition - 1])
                }

                // All three ids are registered as active, even those whose position disables them.
                // The system may still send data for those ids, but zero bounds keep them hidden.
                setActiveComplications(*Arrays.copyOf(COMPLICATION_IDS, COMPLICATION_IDS.size))
            }
            if (leftCompPosition > 0 || rightCompPosition > 0 || centerCompPosition > 0) {
                retrieveInitialComplicationsData()
            }
        }


        /**
         * Asks the retriever for provider information on all three ids. The callback object is
         * given the service and this engine.
         */
        fun retrieveInitialComplicationsData() {

            val mIds = COMPLICATION_IDS
            mProviderInfoRetriever!!.retrieveProviderInfo(
                    VectorWatchFaceEngineRetrieveInitialComplicationsData(this@VectorWatchFace, this),
                    mWatchFaceComponentName,
                    *Arrays.copyOf(mIds, mIds.size))
        }

        /**
         * Stores the data for tap handling and hands it to the matching drawable, then repaints so
         * the change appears. Null data is stored as it is.
         */
        override fun onComplicationDataUpdate(complicationId: Int, data: ComplicationData?) {
            mActiveComplicationDataSparseArray!!.put(complicationId, data)

            val complicationDrawable = mComplicationDrawableSparseArray!!.get(complicationId)
            complicationDrawable.setComplicationData(data)
            invalidate()
        }
    }

    /**
     * Handle updating the time periodically in interactive mode.
     */
    class EngineHandler(reference: VectorWatchFace.Engine) : Handler(Looper.myLooper()!!) {
        /**
         * Holding the engine weakly lets pending messages run without keeping a destroyed engine
         * alive. Messages that arrive after it is collected are dropped.
         */
        val mWeakReference: WeakReference<VectorWatchFace.Engine> = WeakReference(reference)

        /**
         * Each tick repaints once and, while the engine is visible and interactive, schedules the
         * next tick. The loop stops on its own when either condition fails.
         */
        override fun handleMessage(msg: Message) {
            val engine = mWeakReference.get()
            if (engine != null) {
                when (msg.what) {
                    MSG_UPDATE_TIME -> {
                        engine.invalidate()
                        if (engine.isVisible && !engine.mAmbient) {
                            val timeMs = System.currentTimeMillis()
                            // This aligns the next tick to a multiple of the rate. With a rate of
                            // 1, now % 1 is always 0, so the delay is always 1 ms.
                            val delayMs = INTERACTIVE_UPDATE_RATE_MS - timeMs % INTERACTIVE_UPDATE_RATE_MS
                            engine.mUpdateTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, delayMs)
                        }
                    }
                }
            }
        }
    }

}
