// Stand-in for the services client library's bound-service client base.
package gmsclient;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ConnectionCallbacks;
import api.ConnectionFailedListener;
import common.Feature;
import settings.ClientSettings;

public abstract class BaseServiceClient {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientSettings clientSettings;
    public final ConnectionCallbacks callbacks;
    public final ConnectionFailedListener onConnectionFailedListener;

    /**
     * Only stores its arguments; unlike the library's client, nothing here binds to or connects
     * with a service.
     */
    public BaseServiceClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings, ConnectionCallbacks callbacks, ConnectionFailedListener onConnectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.clientSettings = clientSettings;
        this.callbacks = callbacks;
        this.onConnectionFailedListener = onConnectionFailedListener;
    }

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder iBinder);

    public abstract Feature[] getFeatures();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract boolean usesClientTelemetry();
}
