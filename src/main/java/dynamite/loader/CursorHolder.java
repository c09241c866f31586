/*
 * Mutable holder for one Cursor; the constructor taking a StartTask ignores its argument.
 */
package dynamite.loader;

import startup.StartTask;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {
    }

    public CursorHolder(StartTask startTask) {
    }
}
