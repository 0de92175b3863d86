/*
 * Keeps queued back-press callbacks and a cached flag saying whether any is enabled.
 */
package app.activity;

import java.util.ArrayDeque;

public final class OnBackPressedDispatcher {
    public final ArrayDeque<OnBackPressedCallback> onBackPressedCallbacks = new ArrayDeque<>();
    public boolean hasEnabledCallbacks;

    /**
     * ORs every queued flag, so an empty queue gives false; the cached flag changes only here.
     */
    public final void updateEnabledCallbacks() {
        boolean enabled = false;
        for (OnBackPressedCallback callback : this.onBackPressedCallbacks) {
            enabled |= callback.isEnabled;
        }
        this.hasEnabledCallbacks = enabled;
    }
}
