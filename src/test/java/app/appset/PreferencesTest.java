/*
 * Checks three AppSetIdStorage modes: an editor for a keyset in a named or default preferences
 * file, a configuration file named after a base name, and printing of added entries or of a map.
 */
package app.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void commit(String fileName) {
        ((SharedPreferences.Editor) new AppSetIdStorage(this.context, "keyset", fileName).value).putString("k", "v").commit();
    }

    @Test
    public void keysetEditorWritesToNamedOrDefaultFile() {
        commit("keyset_file");
        assertEquals("v", this.context.getSharedPreferences("keyset_file", 0).getString("k", null));
        // A null file name falls back to the default shared preferences.
        commit(null);
        assertEquals("v", PreferenceManager.getDefaultSharedPreferences(this.context).getString("k", null));
        assertEquals("keysetName cannot be null",
                assertThrows(IllegalArgumentException.class, () -> new AppSetIdStorage(this.context, null, "f")).getMessage());
    }

    @Test
    public void configurationFileIsNamedAfterTheBaseFile() {
        // The value is the file whose name adds ":main" to the configuration name, and the holder
        // is the file without that suffix.
        AppSetIdStorage configuration = new AppSetIdStorage(this.context, "main");
        ((SharedPreferences) configuration.value).edit().putString("k", "v").commit();
        assertEquals("v", this.context.getSharedPreferences("FlutterSecureStorageConfiguration:main", 0).getString("k", null));
        // Android returns one instance per preferences name, so assertSame can compare them.
        assertSame(this.context.getSharedPreferences("FlutterSecureStorageConfiguration", 0), configuration.holder);
    }

    @Test
    public void entriesAndMapsPrint() {
        AppSetIdStorage entries = new AppSetIdStorage(new Object());
        entries.addEntry(3, "size");
        entries.addEntry("x", "name");
        // addEntry takes the value first and the name second, and the output keeps the adding
        // order after the object's simple class name.
        assertEquals("Object{size=3, name=x}", entries.toString());
        assertEquals("{a=1}", new AppSetIdStorage(new HashMap<>(Map.of("a", 1)), 3, null).toString());
    }
}
