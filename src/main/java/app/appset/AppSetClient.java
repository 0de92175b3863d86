/*
 * Service-client binding for the app set service. It supplies the values BaseServiceClient reads:
 * the interface descriptor, the start action, the minimum APK version, the feature list and the
 * telemetry flag. It also turns the bound IBinder into an AppSetServiceProxy.
 */
package app.appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ConnectionCallbacks;
import api.ConnectionFailedListener;
import appsetid.AppSetFeatures;
import common.Feature;
import gmsclient.BaseServiceClient;
import settings.ClientSettings;

public final class AppSetClient extends BaseServiceClient {

    public AppSetClient(Context context, Looper looper, int i, ClientSettings clientSettings, ConnectionCallbacks callbacks, ConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, i, clientSettings, callbacks, onConnectionFailedListener);
    }


    @Override
    public final int getMinApkVersion() {
        return 212800000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // Without a binder no interface can be built, so the caller gets null.
        if (iBinder == null) {
            return null;
        }

        // An in-process binder can return its local interface directly; it is reused only when it
        // already is an AppSetServiceProxy, and otherwise the binder is wrapped in a new proxy.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
        return localInterface instanceof AppSetServiceProxy ? localInterface : new AppSetServiceProxy(iBinder);
    }

    @Override
    public final Feature[] getFeatures() {
        return AppSetFeatures.ALL;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor string passed to queryLocalInterface above, or a local
        // interface would never be found.
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }
}
