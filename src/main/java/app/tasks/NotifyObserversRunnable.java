/*
 * Sends a set of changed table names to every observer registered with a TrackerHolder's
 * InvalidationTracker, except TrackerHolder.RemoteObserver instances. It copies the names, then
 * walks the observer map while holding the map's lock and calls notifyChanged on each remaining
 * wrapper.
 */
package app.tasks;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyObserversRunnable implements Runnable {
    public final TrackerHolder owner;
    public final String[] tables;

    public NotifyObserversRunnable(TrackerHolder trackerHolder, String[] tableNames) {
        owner = trackerHolder;
        tables = tableNames;
    }

    @Override
    public final void run() {
        TrackerHolder trackerHolder = owner;
        String[] tableNames = tables;
        Intrinsics.checkNotNullParameter(trackerHolder, "this$0");
        Intrinsics.checkNotNullParameter(tableNames, "$tables");
        InvalidationTracker invalidationTracker = trackerHolder.tracker;
        // Every wrapper receives this one copy rather than the tables field's own array.
        String[] tablesCopy = Arrays.copyOf(tableNames, tableNames.length);
        Objects.requireNonNull(invalidationTracker);
        Intrinsics.checkNotNullParameter(tablesCopy, "tables");
        // The map lock is held for the whole loop, which blocks other code that locks observerMap.
        // Each notifyChanged call also runs while the lock is held.
        synchronized (invalidationTracker.observerMap) {
            for (Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper> entry : invalidationTracker.observerMap) {
                Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                InvalidationTracker.Observer observer = (InvalidationTracker.Observer) entry.getKey();
                InvalidationTracker.ObserverWrapper wrapper = (InvalidationTracker.ObserverWrapper) entry.getValue();
                Objects.requireNonNull(observer);
                // remote observers are not notified here
                if (!(observer instanceof TrackerHolder.RemoteObserver)) {
                    wrapper.notifyChanged(tablesCopy);
                }
            }
        }
    }
}
