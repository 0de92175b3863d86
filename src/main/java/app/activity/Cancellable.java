/*
 * One cancel action; CallbackCancellable implements it to unregister a back-press callback.
 */
package app.activity;

public interface Cancellable {
    void cancel();
}
