/*
 * Unregisters a back-press callback on cancel: it leaves the dispatcher's queue, drops this handle
 * and its enabled-change hook, and the dispatcher's cached enabled flag is recomputed.
 */
package app.activity;

public final class CallbackCancellable implements Cancellable {
    public final OnBackPressedDispatcher dispatcher;
    public final OnBackPressedCallback callback;

    public CallbackCancellable(OnBackPressedDispatcher dispatcher, OnBackPressedCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        // Each step is harmless when repeated, so a second cancel changes nothing.
        this.dispatcher.onBackPressedCallbacks.remove(this.callback);
        this.callback.removeCancellable(this);
        this.callback.setEnabledChangedCallback$activity_release(null);
        // Comes last so that the recomputed flag no longer counts this callback.
        this.dispatcher.updateEnabledCallbacks();
    }
}
