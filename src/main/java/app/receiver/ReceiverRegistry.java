/*
 * Shares one BroadcastReceiver among a set of UpdateListeners. ReceiverRelay forwards each
 * broadcast to the subclass's handleReceive, which can push a state object to every listener
 * through notifyListeners. updateRegistration registers the relay while listeners exist or
 * keepRegistered is set, and unregisters it when neither holds. Callers must call it after
 * changing either.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.support.ReceiverCallback;

import java.util.HashSet;
import java.util.Iterator;

public abstract class ReceiverRegistry {
    public final Context context;
    public final ReceiverCallback callback;
    public final IntentFilter filter;
    public final HashSet<UpdateListener> listeners = new HashSet<>();
    public ReceiverRelay receiver = null;
    public volatile boolean keepRegistered = false;

    public ReceiverRegistry(ReceiverCallback callback, IntentFilter filter, Context context) {
        this.callback = callback;
        this.filter = filter;
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        this.context = applicationContext != null ? applicationContext : context;
    }

    public abstract void handleReceive(Context context, Intent intent);

    // Keeps the relay registered while listeners exist or registration is forced.
    public final void updateRegistration() {
        // The null check stops a second registration of the same relay.
        if ((this.keepRegistered || !this.listeners.isEmpty()) && this.receiver == null) {
            ReceiverRelay relay = this.receiver = new ReceiverRelay(this);
            this.context.registerReceiver(relay, this.filter);
        }
        if (!this.keepRegistered && this.listeners.isEmpty()) {
            ReceiverRelay relay = this.receiver;
            if (relay != null) {
                this.context.unregisterReceiver(relay);
                this.receiver = null;
            }
        }
    }

    public final synchronized void notifyListeners(Object state) {
        // Iterating over a copy lets a listener add or remove listeners during onUpdate without a
        // ConcurrentModificationException.
        for (Iterator<UpdateListener> iterator = new HashSet<>(this.listeners).iterator(); iterator.hasNext(); ) {
            UpdateListener listener = iterator.next();
            listener.onUpdate(state);
        }
    }
}
