/*
 * Declares an empty final type implementing SqliteProgram; QueryTransactionRunnable casts its
 * interceptor argument to this type.
 */
package app.tasks;

import sqlite.SqliteProgram;

public final class QueryInterceptorHolder implements SqliteProgram {
}
