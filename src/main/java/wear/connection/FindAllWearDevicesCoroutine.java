/*
 * Suspend lambda that starts a lookup of every currently connected Wear node through the helper's
 * NodeClient. Creating and invoking it builds a fresh copy bound to the same helper, then runs
 * invokeSuspend once. invokeSuspend does not suspend: it attaches a FindAllWearDevicesListener and
 * returns the pending Task at once. The node list later reaches the helper only through that
 * listener's callback.
 */
package wear.connection;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.wearable.NodeClient;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "brisavex.vectorpatternwatchface.portraitvectorwatchfaces.service.VectorConnectionHelper$findAllWearDevices$2", f = "VectorConnectionHelper.kt", l = {}, m = "invokeSuspend")
public final class FindAllWearDevicesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WearConnectionHelper $helper;

    public FindAllWearDevicesCoroutine(WearConnectionHelper wearConnectionHelper, Continuation<? super FindAllWearDevicesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$helper = wearConnectionHelper;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FindAllWearDevicesCoroutine(this.$helper, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // Each invocation works on a new instance from create, so this lambda object's own state
        // is never reused between runs.
        return ((FindAllWearDevicesCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If a failed result was passed in, this rethrows its exception before any Wear call is
        // made.
        ResultKt.throwOnFailure(result);
        NodeClient wearApi = this.$helper.nodeClient;
        // nodeClient must be initialised on the helper before this runs; otherwise an
        // uninitialised-property exception is thrown instead of a NullPointerException.
        if (wearApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nodeClient");
            throw null;
        }
        Task task = wearApi.getConnectedNodes();
        task.addOnCompleteListener(new FindAllWearDevicesListener(this.$helper));
        // The Task is returned while still pending, and the listener attached just above is what
        // handles its outcome.
        return task;
    }
}
