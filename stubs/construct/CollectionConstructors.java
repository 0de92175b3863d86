// Stand-in for the JSON library's constructors of lists and maps.
package construct;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class CollectionConstructors implements ObjectConstructor {
    public final int kind;

    public CollectionConstructors(int kind) {
        this.kind = kind;
    }

    public static void c() {
        // Called where a registered type ends the search; nothing is done.
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 24:
                return new StringKeyMap<>();
            case 25:
                return new LinkedHashMap<>();
            case 26:
                return new TreeMap<>();
            case 27:
                return new ConcurrentHashMap<>();
            case 28:
                return new ConcurrentSkipListMap<>();
            default:
                return new ArrayList<>();
        }
    }
}
