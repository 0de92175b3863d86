// Stand-in for the JSON library's string-keyed map.
package construct;

import java.util.LinkedHashMap;

public final class StringKeyMap<V> extends LinkedHashMap<String, V> {
}
