/*
 * Client-side binder proxy for the com.google.android.gms.dynamite.IDynamiteLoaderV2 interface,
 * sending arguments through transactForReply and reading an ObjectWrapper from each reply.
 */
package dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.ParcelHelper;
import dynamic.ObjectWrapper;
import wrappers.WrapperParcels;

public final class DynamiteLoaderV2Proxy extends BaseProxy {
    /**
     * Both methods write the wrapper, module name, version and fallback wrapper in this order and
     * differ only in transaction code, 2 here and 3 below, so the code alone selects the remote
     * behavior.
     */
    public final ObjectWrapper createModuleContextV2(ObjectWrapper wrapper, String moduleName, int version, ObjectWrapper fallbackWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        ParcelHelper.writeInterface(parcel, fallbackWrapper);
        return WrapperParcels.readWrapper(transactForReply(2, parcel));
    }

    public final ObjectWrapper createModuleContextV2Fallback(ObjectWrapper wrapper, String moduleName, int version, ObjectWrapper fallbackWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        ParcelHelper.writeInterface(parcel, fallbackWrapper);
        return WrapperParcels.readWrapper(transactForReply(3, parcel));
    }

    /**
     * The descriptor names the interface the remote binder must implement.
     */
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }
}
