/*
 * Implements SqliteStatement while holding only a mutable SupportDatabase reference that is set
 * from outside.
 */
package app.tasks;

import sqlite.SqliteStatement;

public final class DatabaseCallbackHolder implements SqliteStatement {
    public Database.SupportDatabase database;
}
