/*
 * Ties an OnBackPressedCallback's registration with an OnBackPressedDispatcher to a Lifecycle. The
 * constructor starts observing the lifecycle. On ON_START the callback is appended to the
 * dispatcher's callback queue and the resulting CallbackCancellable is kept. On ON_STOP that
 * registration is cancelled, and on ON_DESTROY cancel() runs. cancel() also stops observing the
 * lifecycle and removes this object from the callback's cancellables.
 */
package app.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOnBackPressedCancellable implements LifecycleEventObserver, Cancellable {
    public final OnBackPressedCallback onBackPressedCallback;
    public final OnBackPressedDispatcher dispatcher;
    public final Lifecycle lifecycle;
    /**
     * Registration made on the latest ON_START; cancel() cancels it and sets this field back to
     * null.
     */
    public CallbackCancellable cancellable;

    public LifecycleOnBackPressedCancellable(
            OnBackPressedDispatcher dispatcher,
            Lifecycle lifecycle,
            OnBackPressedCallback onBackPressedCallback
    ) {
        this.dispatcher = dispatcher;
        this.lifecycle = lifecycle;
        this.onBackPressedCallback = onBackPressedCallback;
        // Lifecycle observers receive catch-up events when they are added, so a lifecycle that is
        // already started registers the callback at once.
        lifecycle.addObserver(this);
    }

    @Override
    public final void cancel() {
        // Stops observing first, so no later ON_START can register the callback again after
        // cancellation.
        this.lifecycle.removeObserver(this);
        this.onBackPressedCallback.removeCancellable(this);
        if (this.cancellable != null) {
            this.cancellable.cancel();
        }
        this.cancellable = null;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // Register the callback with the dispatcher while the lifecycle is started.
            OnBackPressedDispatcher dispatcher = this.dispatcher;
            OnBackPressedCallback callback = this.onBackPressedCallback;
            dispatcher.onBackPressedCallbacks.addLast(callback);
            CallbackCancellable callbackCancellable = new CallbackCancellable(dispatcher, callback);
            callback.addCancellable(callbackCancellable);
            dispatcher.updateEnabledCallbacks();
            // A later change to the callback's enabled state then calls the dispatcher's
            // updateEnabledCallbacks, so the dispatcher's set of enabled callbacks stays in step.
            callback.setEnabledChangedCallback$activity_release(new DispatcherFunctionReference(0, dispatcher,
                    OnBackPressedDispatcher.class, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 1));
            this.cancellable = callbackCancellable;
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (this.cancellable != null) {
                this.cancellable.cancel();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            this.cancel();
        }
    }
}
