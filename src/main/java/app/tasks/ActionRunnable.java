/*
 * Runs one of two deferred actions picked by kind. Kind 0 resets an InvalidationTracker's
 * observed-table flags and marks them dirty. Any other kind posts a ComplicationRefresh for a
 * VectorFlagComplicationActivity. target is cast according to kind, so a caller must pair each
 * kind with the matching object type, or run throws ClassCastException.
 */
package app.tasks;

import java.util.Arrays;

import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.ComplicationRefresh;
import brisavex.vectorpatternwatchface.portraitvectorwatchfaces.activity.VectorFlagComplicationActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final Object target;

    /**
     * Picks the branch in run: 0 means the tracker reset, and every other value means the
     * complication refresh.
     */
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                InvalidationTracker invalidationTracker = (InvalidationTracker) target;
                // The tracker lock is held around the inner table-state lock, so code that locks
                // the tracker sees the pendingRefresh clear and the flag reset as one step.
                synchronized (invalidationTracker.lock) {
                    invalidationTracker.pendingRefresh = false;
                    InvalidationTracker.ObservedTableStates observedTableStates =
                        invalidationTracker.observedTableStates;
                    synchronized (observedTableStates) {
                        // Every per-table flag goes back to false, and dirty is raised afterwards
                        // so readers of observedTableStates can tell that its contents changed.
                        Arrays.fill(observedTableStates.flags, false);
                        observedTableStates.dirty = true;
                    }
                }
                break;
            default:
                VectorFlagComplicationActivity vectorFlagComplicationActivity = (VectorFlagComplicationActivity) target;
                Intrinsics.checkNotNullParameter(vectorFlagComplicationActivity, "this$0");
                // Posting queues ComplicationRefresh on the object returned by layoutManager()
                // instead of running it inline here.
                vectorFlagComplicationActivity.layoutManager().post(new ComplicationRefresh(vectorFlagComplicationActivity));
                break;
        }
    }

}
