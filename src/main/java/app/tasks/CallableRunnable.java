/*
 * Runs either a query notification on a WrappedStatement's database (kind 0) or a Callable whose
 * outcome completes a task (any other kind). target and callback are untyped and cast by kind, so
 * they must match the kind chosen.
 */
package app.tasks;

import java.util.concurrent.Callable;

import async.Tasks;
import kotlin.jvm.internal.Intrinsics;

public final class CallableRunnable implements Runnable {
    public final Object target;
    public final Object callback;
    public final int kind;

    public CallableRunnable(Object target, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                WrappedStatement wrappedStatement = (WrappedStatement) target;
                // The query string is only null-checked, and onQuery is called without it.
                String query = (String) callback;
                Intrinsics.checkNotNullParameter(wrappedStatement, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                wrappedStatement.database.onQuery();
                break;
            default:
                Callable callable = (Callable) target;
                Tasks.Completion task = (Tasks.Completion) callback;

                // A normal return goes to setResult and any Exception goes to setException, so the
                // task is completed on both paths. An Error is not caught and leaves the task
                // uncompleted.
                try {
                    Object obj = callable.call();
                    ((Tasks.CompletionSource) task).setResult(obj);
                } catch (Exception e10) {
                    ((Tasks.CompletionSource) task).setException(e10);
                }
                break;
        }
    }
}
