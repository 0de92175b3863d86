package app.appset;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * The daily maintenance of a kind-0 storage, whose value is its context.
 */
public final class AppSetIdTask implements Runnable {
    public final int kind;
    public final AppSetIdStorage storage;

    public AppSetIdTask(int kind, AppSetIdStorage storage) {
        this.kind = kind;
        this.storage = storage;
    }

    @Override
    public final void run() {
        // storage.value must be a Context, or this throws ClassCastException.
        SharedPreferences preferences = AppSetIdStorage.getPreferences((Context) this.storage.value);
        // -1 marks a missing timestamp, so preferences never stamped are never cleared.
        long lastUsedTime = preferences.getLong("app_set_id_last_used_time", -1L);
        // An app set ID unused for more than 13 months (395 days) is dropped with its preferences.
        if (lastUsedTime != -1L && System.currentTimeMillis() - lastUsedTime > TimeUnit.DAYS.toMillis(395L)) {
            // commit writes synchronously, so the clear is stored before run returns.
            preferences.edit().clear().commit();
        }
    }
}
