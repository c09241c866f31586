package wear.connection;

import api.ApiClientImpl;

import bridge.TaskBridge;

import calls.ConnectedNodesCall;

import clients.WearApi;

import com.bumptech.glide.manager.c_2;

import continuation.Continuation2;

import core.Unit2;

import coroutines.CoroutineScope2;
import coroutines.ResultKt2;

import functions.Function22;

import lambdas.DebugMetadata;
import lambdas.SuspendLambdaBase;

import results.CoroutineUtils;

import tasks.Task;

@DebugMetadata(c = "brisavex.vectorpatternwatchface.portraitvectorwatchfaces.service.VectorConnectionHelper$findAllWearDevices$2", f = "VectorConnectionHelper.kt", l = {}, m = "invokeSuspend")
public final class FindAllWearDevicesCoroutine extends SuspendLambdaBase implements Function22<CoroutineScope2, Continuation2<? super Unit2>, Object> {
    public final VectorConnectionHelper $helper;

    public FindAllWearDevicesCoroutine(VectorConnectionHelper wearConnectionHelper, Continuation2<? super FindAllWearDevicesCoroutine> continuation) {
        super(continuation);
        this.$helper = wearConnectionHelper;
    }

    @Override
    public final Continuation2<Unit2> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit2>) (Continuation2) new FindAllWearDevicesCoroutine(this.$helper, (Continuation2) continuation);
    }

    @Override // functions.Function22
    public final Object invoke(Object obj, Object obj2) {
        return ((FindAllWearDevicesCoroutine) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt2.throwOnFailure(obj);
        WearApi wearApi = this.$helper.nodeClient;
        // nodeClient must be initialised before this runs; otherwise the check throws instead of
        // continuing with a null client.
        if (wearApi == null) {
            c_2.n("nodeClient");
            throw null;
        }
        ApiClientImpl apiClient = wearApi.apiClient;
        ConnectedNodesCall call = new ConnectedNodesCall(apiClient);
        // The call is dispatched before it is wrapped as a task, so the listener attached below
        // receives the result once the call finishes.
        apiClient.dispatcher.execute(0, call);
        Task task = TaskBridge.toTask(call, CoroutineUtils.NODES_CONVERTER);
        task.addOnCompleteListener(new FindAllWearDevicesListener(this.$helper));
        // The task is returned without being awaited; the helper's node list is filled in later by
        // FindAllWearDevicesListener.
        return task;
    }
}
