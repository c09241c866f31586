// Stand-in for android.support.wearable.complications.ProviderInfoRetriever (Wear OS watch-face library,
// not served). No provider system runs here: every asked slot answers "no provider" (null), as the
// real retriever does for an empty slot.
package android.support.wearable.complications;

import android.content.ComponentName;
import android.content.Context;
import java.util.concurrent.Executor;

public class ProviderInfoRetriever {
    private final Executor executor;

    public ProviderInfoRetriever(Context context, Executor executor) {
        this.executor = executor;
    }

    /**
     * Binds nothing here, while the real init binds the provider-info service before any
     * retrieval.
     */
    public void init() {
    }

    public void release() {
    }

    public void retrieveProviderInfo(OnProviderInfoReceivedCallback callback, ComponentName watchFaceComponent,
                                     int... watchFaceComplicationIds) {
        executor.execute(() -> {
            for (int id : watchFaceComplicationIds) {
                callback.onProviderInfoReceived(id, null);
            }
        });
    }

    public abstract static class OnProviderInfoReceivedCallback {
        public abstract void onProviderInfoReceived(int watchFaceComplicationId, ComplicationProviderInfo info);
    }
}
