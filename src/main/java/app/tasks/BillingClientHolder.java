/*
 * Acts as a two-slot holder whose context and listener fields get different types depending on the
 * constructor. Its methods cast those fields back to the types they expect. unregisterReceiver
 * needs the Context and BillingReceiver pair set by the Context-and-PurchasesListener constructor.
 * create needs the DefaultValueFactory set by the single-Context constructor. Calling either one
 * on a holder built another way throws ClassCastException.
 */
package app.tasks;

import shared.ConsumedValue;
import shared.ContextResult;
import shared.DefaultValueFactory;
import shared.FactoryResult;
import shared.ResultConsumer;
import shared.SharedStore;
import shared.ValueFactory;

import android.content.Context;

import billing.BillingReceiver;

import java.util.concurrent.atomic.AtomicReference;

public final class BillingClientHolder implements ValueFactory, ResultConsumer {
    public final Object context;
    public final Object listener;

    public BillingClientHolder(Object context, Object listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void unregisterReceiver() {
        BillingReceiver holder = (BillingReceiver) this.listener;
        Context context = (Context) this.context;
        // A receiver is unregistered only while the registered flag is set. Clearing the flag
        // afterwards makes a second call log a warning instead of unregistering again.
        if (holder.registered) {
            context.unregisterReceiver((BillingReceiver) holder.owner.listener);
            holder.registered = false;
            return;
        }
        logging.BillingLog.warn("BillingBroadcastManager", "Receiver is not registered.");
    }

    public BillingClientHolder() {
        // The no-argument constructor fills the slots with an AtomicReference and a SimpleMap,
        // types that neither unregisterReceiver nor create can cast.
        this.context = new AtomicReference<>();
        this.listener = new collections.SimpleMap<>();
    }

    public BillingClientHolder(Context context) {
        this.listener = new DefaultValueFactory();
        // The application context is stored instead of the given one, so the holder does not keep
        // a shorter-lived context such as an activity reachable.
        this.context = context.getApplicationContext();
    }

    public BillingClientHolder(Context context, billing.PurchasesListener listener) {
        this.context = context;
        // The new BillingReceiver is given this holder, whose listener field then refers to that
        // same receiver.
        this.listener = new BillingReceiver(this, listener);
    }

    public BillingClientHolder(String cves, SharedStore database) {
        this.context = cves;
        this.listener = database;
    }

    @Override
    public final void accept(Object obj) {
        ConsumedValue consumedValue = (ConsumedValue) obj;
    }

    @Override
    public final FactoryResult create() {
        // Each call builds a new ContextResult from the stored application context and whatever
        // DefaultValueFactory.create returns on that call.
        return new ContextResult((Context) this.context, ((DefaultValueFactory) this.listener).create());
    }
}
