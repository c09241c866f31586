// Stand-in for android.support.wearable.watchface.WatchFaceService of the Wear OS watch-face library
// (com.google.android.support:wearable, not served): the constants and Engine members the project calls.
// The host (the watch's face system) calls these; here the start class or test does.
package android.support.wearable.watchface;

import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.complications.ComplicationData;

public abstract class WatchFaceService extends WallpaperService {
    public static final String PROPERTY_BURN_IN_PROTECTION = "burn_in_protection";
    public static final String PROPERTY_LOW_BIT_AMBIENT = "low_bit_ambient";
    public static final int TAP_TYPE_TAP = 2;

    public class Engine extends WallpaperService.Engine {
        /** The style goes to the face system, which is not here. */
        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
        }

        /** The complication provider system is not here: no provider is bound and no data comes. */
        public void setDefaultSystemComplicationProvider(int watchFaceComplicationId, int systemProvider) {
        }

        public void setActiveComplications(int... watchFaceComplicationIds) {
        }

        public void onPropertiesChanged(Bundle properties) {
        }

        public void onTimeTick() {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        public void onInterruptionFilterChanged(int interruptionFilter) {
        }

        public void onTapCommand(int tapType, int x, int y) {
        }

        public void onComplicationDataUpdate(int watchFaceComplicationId, ComplicationData data) {
        }
    }
}
