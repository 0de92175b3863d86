/*
 * Robolectric tests of the App Set ID client parts: one maintenance storage shared by client
 * storages, clearing of preferences unused for 13 months, how the callback binder turns a
 * parcelled service answer into a completed or failed task, and how the client picks a service
 * interface for a binder.
 */
package app.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import api.ApiException;
import api.ResolvableApiException;
import appsetid.AppSetIdInfo;
import appsetid.AppSetIdParcel;
import settings.ClientSettings;
import tasks.Task;
import tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSetClientTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void clientStoragesShareOneMaintenanceStorage() {
        // Kind 2 builds a client storage whose value is an AppSetApiClient for the API named
        // "AppSet.API".
        AppSetIdStorage first = new AppSetIdStorage(this.context, 2);
        AppSetIdStorage second = new AppSetIdStorage(this.context, 2);
        assertEquals("AppSet.API", ((AppSetApiClient) first.value).api.name);
        // Two storages for one context get the same kind-0 holder, the maintenance storage.
        assertSame(first.holder, second.holder);
        assertEquals(0, ((AppSetIdStorage) first.holder).kind);
    }

    @Test
    public void maintenanceClearsOnlyPreferencesUnusedFor13Months() {
        SharedPreferences preferences = AppSetIdStorage.getPreferences(this.context);
        // A kind-0 storage whose value is the context, which AppSetIdTask.run reads.
        AppSetIdTask task = new AppSetIdTask(0, new AppSetIdStorage(this.context, 0, null));
        // Stamps the current time, so the first run keeps the preferences.
        AppSetIdStorage.updateLastUsedTime(this.context);
        task.run();
        assertTrue(preferences.contains("app_set_id_last_used_time"));

        // 400 days is past the 395-day limit, so this run clears the file.
        preferences.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(400)).commit();
        task.run();
        assertFalse(preferences.contains("app_set_id_last_used_time"));
    }

    private static Task transact(int code, Status status) throws Exception {
        TaskCompletionSource source = new TaskCompletionSource();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
        // The 1 marks that a Status follows; the id parcel gets the same marker below.
        data.writeInt(1);
        status.writeToParcel(data, 0);
        data.writeInt(1);
        new AppSetIdParcel("app-set-id", 2).writeToParcel(data, 0);
        // transact answers true only for code 1.
        assertEquals(code == 1, new AppSetIdCallbackStub(source).transact(code, data, Parcel.obtain(), 0));
        return source.task;
    }

    @Test
    public void callbackCompletesTaskFromServiceAnswer() throws Exception {
        AppSetIdInfo info = (AppSetIdInfo) transact(1, new Status(0, null)).result;
        assertEquals("app-set-id", info.id);
        assertEquals(2, info.scope);

        // A failure code with no resolution gives exactly ApiException, and one with a resolution
        // gives exactly ResolvableApiException.
        assertSame(ApiException.class, transact(1, new Status(8, null)).exception.getClass());
        PendingIntent resolution = PendingIntent.getActivity(this.context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        assertSame(ResolvableApiException.class, transact(1, new Status(6, resolution)).exception.getClass());
        // Code 2 is not handled, so the task is never completed and its result stays null.
        assertNull(transact(2, new Status(0, null)).result);
    }

    @Test
    public void serviceInterfaceReusesLocalProxyAndWrapsOtherBinders() {
        AppSetClient client = new AppSetClient(this.context, Looper.getMainLooper(), 300, new ClientSettings(), null, null);
        // A null binder gives a null interface.
        assertNull(client.createServiceInterface(null));
        Binder remote = new Binder();
        // A binder with no local interface is wrapped in a new proxy that keeps it.
        assertSame(remote, ((AppSetServiceProxy) client.createServiceInterface(remote)).binder);

        Binder local = new Binder();
        AppSetServiceProxy proxy = new AppSetServiceProxy(local);
        // Attaching the proxy under the client's descriptor lets the client reuse it instead of
        // wrapping the binder.
        local.attachInterface(proxy, client.getServiceDescriptor());
        assertSame(proxy, client.createServiceInterface(local));
    }
}
