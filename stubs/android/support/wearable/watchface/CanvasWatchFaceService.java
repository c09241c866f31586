// Stand-in for android.support.wearable.watchface.CanvasWatchFaceService (Wear OS watch-face library,
// not served). The face system would draw on invalidate(); here the caller hands onDraw a Canvas.
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class CanvasWatchFaceService extends WatchFaceService {
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    public class Engine extends WatchFaceService.Engine {
        /** Asks the face system for a frame; no face system here, so the caller calls onDraw. */
        public void invalidate() {
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }
    }
}
