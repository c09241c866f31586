/*
 * Suspend lambda that asks the helper's CapabilityClient which nodes advertise the helper's Wear
 * app capability. It follows the same create, invoke and invokeSuspend path as the connected-nodes
 * lookup, and it returns the pending Task without suspending. A CapabilityRequestListener attached
 * to the Task stores the matching nodes in connectedNodes and notifies the helper's listener, or
 * only logs if the lookup fails.
 */
package wear.connection;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.wearable.CapabilityClient;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "brisavex.vectorpatternwatchface.portraitvectorwatchfaces.service.VectorConnectionHelper$findWearDevicesWithApp$2", f = "VectorConnectionHelper.kt", l = {}, m = "invokeSuspend")
public final class FindWearDevicesWithAppCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WearConnectionHelper $helper;

    public FindWearDevicesWithAppCoroutine(WearConnectionHelper wearConnectionHelper, Continuation<? super FindWearDevicesWithAppCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$helper = wearConnectionHelper;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FindWearDevicesWithAppCoroutine(this.$helper, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((FindWearDevicesWithAppCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // capabilityClient must already be initialised on the helper, or this throws an
        // uninitialised-property exception.
        CapabilityClient wearApi = this.$helper.capabilityClient;
        if (wearApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("capabilityClient");
            throw null;
        }
        // FILTER_ALL returns every node that advertises the capability, not only nodes that are
        // reachable right now.
        Task task = wearApi.getCapability(WearConnectionHelper.CAPABILITY_WEAR_APP, CapabilityClient.FILTER_ALL);
        task.addOnCompleteListener(new CapabilityRequestListener(this.$helper));
        return task;
    }
}
