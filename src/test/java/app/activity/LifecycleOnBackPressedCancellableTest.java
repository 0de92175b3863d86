/*
 * Moves a LifecycleRegistry through start, stop, start and destroy, and checks that a
 * lifecycle-bound handle queues one callback while started and lets go of it on destroy.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;

public class LifecycleOnBackPressedCancellableTest implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycle;
    }

    @Test
    public void callbackIsQueuedBetweenStartAndStopAndDetachedOnDestroy() {
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher();
        // A disabled callback queued beforehand shows that the flag follows the new callback and
        // that stop leaves other callbacks queued.
        dispatcher.onBackPressedCallbacks.add(new OnBackPressedCallback(false));
        OnBackPressedCallback callback = new OnBackPressedCallback(true);
        LifecycleOnBackPressedCancellable cancellable = new LifecycleOnBackPressedCancellable(dispatcher, lifecycle, callback);

        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertSame(callback, dispatcher.onBackPressedCallbacks.peekLast());
        assertTrue(dispatcher.hasEnabledCallbacks);
        // No update call follows: the hook installed while queued refreshes the dispatcher's flag.
        callback.setEnabled(false);
        assertFalse(dispatcher.hasEnabledCallbacks);

        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertEquals(1, dispatcher.onBackPressedCallbacks.size());
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertSame(callback, dispatcher.onBackPressedCallbacks.peekLast());

        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Only the pre-queued callback remains, the observer is gone and the callback holds no
        // cancel handles.
        assertEquals(1, dispatcher.onBackPressedCallbacks.size());
        assertEquals(0, lifecycle.getObserverCount());
        assertTrue(callback.cancellables.isEmpty());
        // Cancelling after destroy leaves the queue as it was.
        cancellable.cancel();
        assertEquals(1, dispatcher.onBackPressedCallbacks.size());
    }
}
