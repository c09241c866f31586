// Stand-in for android.support.wearable.complications.ComplicationData (Wear OS watch-face library,
// not served): the type, tap action and active check the face reads; the Builder is how the host makes one.
package android.support.wearable.complications;

import android.app.PendingIntent;

public class ComplicationData {
    public static final int TYPE_NOT_CONFIGURED = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_NO_PERMISSION = 9;

    private final int type;
    private final PendingIntent tapAction;

    ComplicationData(int type, PendingIntent tapAction) {
        this.type = type;
        this.tapAction = tapAction;
    }

    public int getType() {
        return type;
    }

    public PendingIntent getTapAction() {
        return tapAction;
    }

    /** No start or end time is ever set here, so the data is active at any time. */
    public boolean isActive(long currentTimeMillis) {
        return true;
    }

    public static final class Builder {
        private final int type;
        private PendingIntent tapAction;

        public Builder(int type) {
            this.type = type;
        }

        public Builder setTapAction(PendingIntent tapAction) {
            this.tapAction = tapAction;
            return this;
        }

        /**
         * This stub checks no required fields; the library's build throws when one is missing.
         */
        public ComplicationData build() {
            return new ComplicationData(type, tapAction);
        }
    }
}
