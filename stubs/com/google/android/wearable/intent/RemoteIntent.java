// Stand-in for com.google.android.wearable.intent.RemoteIntent of the Wear OS support library
// (com.google.android.support:wearable, not served). As the real one, it hands the intent to the Wear OS
// app in a broadcast; that app (not here) starts it on the other device and answers the ResultReceiver.
package com.google.android.wearable.intent;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

public final class RemoteIntent {
    public static final String ACTION_REMOTE_INTENT = "com.google.android.wearable.intent.action.REMOTE_INTENT";
    public static final String EXTRA_INTENT = "com.google.android.wearable.intent.extra.INTENT";
    public static final String EXTRA_RESULT_RECEIVER = "com.google.android.wearable.intent.extra.RESULT_RECEIVER";

    private RemoteIntent() {
    }

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver) {
        context.sendBroadcast(new Intent(ACTION_REMOTE_INTENT)
                .setPackage("com.google.android.wearable.app")
                .putExtra(EXTRA_INTENT, intent)
                .putExtra(EXTRA_RESULT_RECEIVER, resultReceiver));
    }
}
