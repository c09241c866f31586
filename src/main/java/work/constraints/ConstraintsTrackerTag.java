package work.constraints;

import com.bumptech.glide.manager.c_2;

import work.WorkLogger;

/**
 * Holds the shared log tag, computed once when the class is first initialised.
 */
public final class ConstraintsTrackerTag {

    public static final String TAG;

    static {
        String tag = WorkLogger.tagWithPrefix("WorkConstraintsTracker");
        c_2.g(tag, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tag;
    }
}
