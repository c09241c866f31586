/*
 * Holds the prefixed log tag for the work constraints tracker.
 */
package work.constraints;

import kotlin.jvm.internal.Intrinsics;

import work.WorkLogger;

public final class ConstraintsTrackerTag {

    public static final String TAG;

    static {
        // The tag is computed once, when the class is first loaded, and must not be null.
        String tag = WorkLogger.tagWithPrefix("WorkConstraintsTracker");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tag;
    }
}
