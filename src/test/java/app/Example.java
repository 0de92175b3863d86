/*
 * Runs four library paths from one Robolectric test and prints what each returns: a
 * lifecycle-bound back-press callback across start and stop, an AES-CMAC tag, the object built for
 * a List<String> field, and an App Set ID task completed through the service callback binder. The
 * class is its own LifecycleOwner, so its registry drives the cancellable.
 */
package app;

import android.os.Parcel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.activity.LifecycleOnBackPressedCancellable;
import app.activity.OnBackPressedCallback;
import app.activity.OnBackPressedDispatcher;
import app.appset.AppSetIdCallbackStub;
import app.appset.AppSetIdStorage;
import appsetid.AppSetIdInfo;
import appsetid.AppSetIdParcel;
import com.google.android.gms.common.api.Status;
import tasks.TaskCompletionSource;
import types.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Calls the library as a caller would and prints what comes back: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example implements LifecycleOwner {
    public List<String> names;
    /**
     * createUnsafe skips the main-thread checks, so the test thread can send lifecycle events
     * directly.
     */
    private final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycle;
    }

    @Test
    public void run() throws Exception {
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher();
        // The handle is not kept; the lifecycle events below are what move the callback in and out
        // of the dispatcher.
        new LifecycleOnBackPressedCancellable(dispatcher, lifecycle, new OnBackPressedCallback(true));
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        System.out.println("after start: " + dispatcher.onBackPressedCallbacks.size() + " callback, enabled " + dispatcher.hasEnabledCallbacks);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        System.out.println("after stop: " + dispatcher.onBackPressedCallbacks.size() + " callbacks, enabled " + dispatcher.hasEnabledCallbacks);

        // The key is the 16 UTF-8 bytes of that string, so AES-128.
        AppSetIdStorage mac = new AppSetIdStorage("0123456789abcdef".getBytes(StandardCharsets.UTF_8), new BouncyCastleProvider());
        // Asks for the full 16-byte tag; AesCmacTest shows that 17 is refused.
        System.out.println("AES-CMAC of \"hello\": " + HexFormat.of().formatHex(mac.computeMac(16, "hello".getBytes(StandardCharsets.UTF_8))));

        AppSetIdStorage constructors = new AppSetIdStorage(new HashMap<>(), 3, new ArrayList<>());
        // The field's generic type keeps its String argument; CreateAdapterTest expects an
        // ArrayList for it.
        Object made = constructors.createAdapter(new TypeToken(Example.class.getField("names").getGenericType()), false).construct();
        System.out.println("made for List<String>: " + made.getClass().getName());

        TaskCompletionSource source = new TaskCompletionSource();
        Parcel data = Parcel.obtain();
        // The layout AppSetClientTest uses: the token, then a 1 before the Status and another
        // before the id parcel.
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
        data.writeInt(1);
        new Status(0, null).writeToParcel(data, 0);
        data.writeInt(1);
        new AppSetIdParcel("3f2c9a1e-example", 1).writeToParcel(data, 0);
        // Code 1 is the transaction the stub answers, and answering completes the source's task.
        new AppSetIdCallbackStub(source).transact(1, data, Parcel.obtain(), 0);
        AppSetIdInfo info = (AppSetIdInfo) source.task.result;
        System.out.println("App Set ID from the service callback: " + info.id + " (scope " + info.scope + ")");
    }
}
