/*
 * Client-side binder proxy for the com.google.android.gms.dynamite.IDynamiteLoader interface. Each
 * method fills a parcel from obtainParcel with its arguments, sends it under its own transaction
 * code through transactForReply and reads an ObjectWrapper back from the reply.
 */
package dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.ParcelHelper;
import dynamic.ObjectWrapper;
import wrappers.WrapperParcels;

public final class DynamiteLoaderProxy extends BaseProxy {
    /**
     * Writes the wrapper, the module name, the flag as int 1 or 0, then the long value, and sends
     * code 7; the remote side reads the fields in this same order, so reordering breaks the call.
     */
    public final ObjectWrapper loadModuleVersioned(ObjectWrapper wrapper, String moduleName, boolean flag, long value) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(value);
        return WrapperParcels.readWrapper(transactForReply(7, parcel));
    }

    public final ObjectWrapper createModuleContext(ObjectWrapper wrapper, String moduleName, int version) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        return WrapperParcels.readWrapper(transactForReply(2, parcel));
    }

    /**
     * Writes the same parcel as createModuleContext and differs only in the code, 4 instead of 2.
     */
    public final ObjectWrapper getModuleVersion(ObjectWrapper wrapper, String moduleName, int version) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        return WrapperParcels.readWrapper(transactForReply(4, parcel));
    }

    /**
     * Adds a second wrapper after the version and uses code 8.
     */
    public final ObjectWrapper createModuleContextWithFallback(ObjectWrapper wrapper, String moduleName, int version, ObjectWrapper fallbackWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        ParcelHelper.writeInterface(parcel, fallbackWrapper);
        return WrapperParcels.readWrapper(transactForReply(8, parcel));
    }

    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }
}
