// Stand-in for android.support.wearable.watchface.WatchFaceStyle (Wear OS watch-face library, not served).
// The style only matters to the face system, which is not here.
package android.support.wearable.watchface;

import android.app.Service;

public class WatchFaceStyle {
    public static class Builder {
        public Builder(Service service) {
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle();
        }
    }
}
