/*
 * Runs either a query notification on a WrappedStatement's database (kind 0) or a plain Runnable
 * whose failure is reported to a task (any other kind). target and callback are cast according to
 * kind.
 */
package app.tasks;

import async.Tasks;
import kotlin.jvm.internal.Intrinsics;

public final class QueryRunnable implements Runnable {
    public final Object target;
    public final Object callback;
    public final int kind;

    public QueryRunnable(Object target, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                WrappedStatement wrappedStatement = (WrappedStatement) target;
                // The SQL text is null-checked but not passed to onQuery.
                String sql = (String) callback;
                Intrinsics.checkNotNullParameter(wrappedStatement, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                wrappedStatement.database.onQuery();
                break;
            default:
                Runnable action = (Runnable) target;
                Tasks.Completion task = (Tasks.Completion) callback;

                // Only a thrown Exception touches the task, through setException. A normal return
                // leaves the task as it was.
                try {
                    action.run();
                } catch (Exception e10) {
                    ((Tasks.CompletionSource) task).setException(e10);
                }
                break;
        }
    }
}
