/*
 * Handles two jobs chosen by kind. For kind 0 it reads a query's SQL and calls onQuery on the
 * wrapped database. For any other kind it hands a Runnable and its task, wrapped in a
 * DispatchRunnable, to an executor. The three object fields are cast according to kind.
 */
package app.tasks;

import sqlite.SqliteQuery;
import kotlin.jvm.internal.Intrinsics;

public final class QueryTransactionRunnable implements Runnable {
    public final Object target;
    public final Object query;
    public final Object interceptor;
    public final int kind;

    public QueryTransactionRunnable(Object target, Object query, Object interceptor, int kind) {
        this.kind = kind;
        this.target = target;
        this.query = query;
        this.interceptor = interceptor;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                WrappedStatement wrappedStatement = (WrappedStatement) this.target;
                SqliteQuery query = (SqliteQuery) this.query;
                QueryInterceptorHolder queryInterceptorHolder = (QueryInterceptorHolder) this.interceptor;
                Intrinsics.checkNotNullParameter(wrappedStatement, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                // All three kind-0 arguments are null-checked, although only the statement's
                // database and the query are used afterwards.
                Intrinsics.checkNotNullParameter(queryInterceptorHolder, "$queryInterceptorProgram");
                Database.SupportDatabase supportDatabase = wrappedStatement.database;
                // The SQL string is read and dropped, because onQuery takes no arguments.
                query.getSql();
                supportDatabase.onQuery();
                break;
            default:
                async.ExecutorWrapper executorWrapper = (async.ExecutorWrapper) this.target;
                Runnable runnable = (Runnable) this.query;
                async.Tasks.Completion task = (async.Tasks.Completion) this.interceptor;
                // The Runnable does not run here. It is passed with its task to the wrapped
                // executor, so when and on which thread it runs depends on that executor.
                executorWrapper.executor.execute(new work.DispatchRunnable(runnable, task, 1));
                break;
        }
    }

}
