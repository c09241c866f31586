/*
 * Removes a TrackerHolder's observer from its InvalidationTracker and releases that observer's
 * tables. If any table loses its last observer, it notifies the remaining observers. The
 * observer-map lock and the table-state lock are taken one after the other, not nested.
 * notifyObservers is called only after both locks are released.
 */
package app.tasks;

import java.util.Arrays;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class InvalidationRunnable implements Runnable {
    public final TrackerHolder owner;

    public InvalidationRunnable(TrackerHolder trackerHolder) {
        owner = trackerHolder;
    }

    @Override
    public final void run() {
        TrackerHolder trackerHolder = owner;
        Intrinsics.checkNotNullParameter(trackerHolder, "this$0");
        InvalidationTracker invalidationTracker = trackerHolder.tracker;
        InvalidationTracker.Observer observer = trackerHolder.observer;
        // A null observer means the holder's property was never set. That case ends in an
        // UninitializedPropertyAccessException below rather than a silent return.
        if (observer != null) {
            Objects.requireNonNull(invalidationTracker);
            InvalidationTracker.ObserverWrapper observerWrapper;
            synchronized (invalidationTracker.observerMap) {
                // Removing an absent observer yields null, so running this a second time for the
                // same observer does nothing further.
                observerWrapper = invalidationTracker.observerMap.remove(observer);
            }
            if (observerWrapper != null) {
                InvalidationTracker.ObservedTableStates tableStates = invalidationTracker.observedTableStates;
                int[] tableIds = observerWrapper.tableIds;
                // The ids are copied so the loop works on its own array, apart from the wrapper's
                // tableIds.
                int[] idsCopy = Arrays.copyOf(tableIds, tableIds.length);
                Objects.requireNonNull(tableStates);
                Intrinsics.checkNotNullParameter(idsCopy, "tableIds");
                boolean changed = false;
                synchronized (tableStates) {
                    int index = 0;
                    // a table whose observer count drops to zero marks the states dirty
                    while (index < idsCopy.length) {
                        int tableId = idsCopy[index];
                        long previousCount = tableStates.counts[tableId];
                        tableStates.counts[tableId] = previousCount - 1;
                        int next = index + 1;
                        // Only the step from 1 to 0 counts as a change. Example: with counts [2,
                        // 1] and ids {0, 1}, table 0 falls to 1 and table 1 falls to 0, so changed
                        // becomes true. A duplicate id is decremented once for each time it
                        // appears.
                        if (previousCount == 1) {
                            changed = true;
                        }
                        index = next;
                    }
                    if (changed) {
                        tableStates.dirty = true;
                    }
                }
                // Notification runs after the tableStates lock is released, and only when some
                // count reached zero.
                if (changed) {
                    invalidationTracker.notifyObservers();
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("observer");
        throw null;
    }
}
