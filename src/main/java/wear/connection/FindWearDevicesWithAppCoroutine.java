package wear.connection;

import api.ApiClientImpl;

import bridge.TaskBridge;

import calls.CapabilityCall;

import clients.WearApi;

import com.bumptech.glide.manager.c_2;

import continuation.Continuation2;

import core.Unit2;

import coroutines.CoroutineScope2;
import coroutines.ResultKt2;

import functions.Function22;

import helpers.ResultConverters;

import lambdas.DebugMetadata;
import lambdas.SuspendLambdaBase;

import tasks.Task;

@DebugMetadata(c = "brisavex.vectorpatternwatchface.portraitvectorwatchfaces.service.VectorConnectionHelper$findWearDevicesWithApp$2", f = "VectorConnectionHelper.kt", l = {}, m = "invokeSuspend")
public final class FindWearDevicesWithAppCoroutine extends SuspendLambdaBase implements Function22<CoroutineScope2, Continuation2<? super Unit2>, Object> {
    public final VectorConnectionHelper $helper;

    public FindWearDevicesWithAppCoroutine(VectorConnectionHelper wearConnectionHelper, Continuation2<? super FindWearDevicesWithAppCoroutine> continuation) {
        super(continuation);
        this.$helper = wearConnectionHelper;
    }

    @Override
    public final Continuation2<Unit2> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit2>) (Continuation2) new FindWearDevicesWithAppCoroutine(this.$helper, (Continuation2) continuation);
    }

    @Override // functions.Function22
    public final Object invoke(Object obj, Object obj2) {
        return ((FindWearDevicesWithAppCoroutine) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt2.throwOnFailure(obj);
        WearApi wearApi = this.$helper.capabilityClient;
        // capabilityClient must be initialised before this runs; a null client throws here rather
        // than later inside the call.
        if (wearApi == null) {
            c_2.n("capabilityClient");
            throw null;
        }
        ApiClientImpl apiClient = wearApi.apiClient;
        CapabilityCall call = new CapabilityCall(apiClient, 0);
        // The call is dispatched first and then wrapped as a task, so completion is delivered to
        // the listener attached below.
        apiClient.dispatcher.execute(0, call);
        Task task = TaskBridge.toTask(call, ResultConverters.CAPABILITY_CONVERTER);
        task.addOnCompleteListener(new CapabilityRequestListener(this.$helper));
        // The task is returned unawaited; connectedNodes is only updated once the listener runs.
        return task;
    }
}
