/*
 * A BroadcastReceiver that passes each broadcast's context and intent straight to its
 * ReceiverRegistry's handleReceive; the registry creates and registers it.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ReceiverRelay extends BroadcastReceiver {
    public final ReceiverRegistry registry;

    public ReceiverRelay(ReceiverRegistry r) {
        this.registry = r;
    }

    @Override
    public final void onReceive(Context ctx, Intent i) {
        this.registry.handleReceive(ctx, i);
    }
}
