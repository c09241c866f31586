/*
 * Implements SqliteDatabase while holding only a mutable SupportDatabase reference; the query
 * runnables call onQuery on that reference.
 */
package app.tasks;

import sqlite.SqliteDatabase;

public final class WrappedStatement implements SqliteDatabase {

    public Database.SupportDatabase database;

}
