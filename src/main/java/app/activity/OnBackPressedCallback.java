/*
 * Holds a back-press callback's enabled flag, its registered cancel handles, and an optional hook
 * that setEnabled runs after each change.
 */
package app.activity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class OnBackPressedCallback {
    public boolean isEnabled;
    /**
     * Being an ArrayList, it can hold the same handle twice, and removeCancellable drops only the
     * first occurrence.
     */
    public final ArrayList<Cancellable> cancellables = new ArrayList<>();
    public Function0<Unit> enabledChangedCallback;

    public OnBackPressedCallback(boolean enabled) {
        this.isEnabled = enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
        // The hook, set while registered, lets the dispatcher recompute its enabled state.
        if (this.enabledChangedCallback != null) {
            this.enabledChangedCallback.invoke();
        }
    }

    public final void addCancellable(Cancellable cancellable) {
        this.cancellables.add(cancellable);
    }

    public final void removeCancellable(Cancellable cancellable) {
        this.cancellables.remove(cancellable);
    }

    /**
     * Null detaches the hook, as CallbackCancellable.cancel does, so later setEnabled calls change
     * only the flag.
     */
    public final void setEnabledChangedCallback$activity_release(Function0<Unit> callback) {
        this.enabledChangedCallback = callback;
    }
}
