package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.h_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.n_2;

import org.junit.Test;

public class LifecycleOnBackPressedCancellableTest {

    @Test
    public void callbackIsQueuedBetweenStartAndStopAndDetachedOnDestroy() {
        j_2 lifecycle = new j_2();
        n_2 owner = new n_2() {
        };
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher();
        dispatcher.onBackPressedCallbacks.add(new OnBackPressedCallback(false));
        OnBackPressedCallback callback = new OnBackPressedCallback(true);
        LifecycleOnBackPressedCancellable cancellable = new LifecycleOnBackPressedCancellable(dispatcher, lifecycle, callback);

        lifecycle.dispatch(owner, h_2.ON_START);
        assertSame(callback, dispatcher.onBackPressedCallbacks.peekLast());
        assertTrue(dispatcher.hasEnabledCallbacks);
        callback.setEnabled(false);
        assertFalse(dispatcher.hasEnabledCallbacks);

        lifecycle.dispatch(owner, h_2.ON_STOP);
        assertEquals(1, dispatcher.onBackPressedCallbacks.size());
        lifecycle.dispatch(owner, h_2.ON_START);
        assertSame(callback, dispatcher.onBackPressedCallbacks.peekLast());

        lifecycle.dispatch(owner, h_2.ON_DESTROY);
        assertEquals(1, dispatcher.onBackPressedCallbacks.size());
        assertTrue(lifecycle.observers.isEmpty());
        assertTrue(callback.cancellables.isEmpty());
        cancellable.cancel();
        assertEquals(1, dispatcher.onBackPressedCallbacks.size());
    }
}
