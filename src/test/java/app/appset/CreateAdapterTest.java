/*
 * Checks what createAdapter builds for collection, map, enum and plain class types, and the
 * messages it gives for types it can't instantiate. The public fields only carry generic types
 * read by reflection; make reads one by name and builds it with reflection off.
 */
package app.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import construct.ObjectConstructor;
import construct.StringKeyMap;
import types.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class CreateAdapterTest {
    public List<String> list;
    public Set<String> set;
    public SortedSet<String> sortedSet;
    public Queue<String> queue;
    public Map<String, Integer> stringMap;
    public Map<Integer, String> integerMap;
    public SortedMap<String, String> sortedMap;
    public ConcurrentMap<String, String> concurrentMap;
    public ConcurrentNavigableMap<String, String> navigableMap;
    public EnumSet<TimeUnit> enumSet;
    public EnumMap<TimeUnit, String> enumMap;

    /**
     * It is built anyway, so a private no-argument constructor is enough.
     */
    static class PrivateConstructor {
        private PrivateConstructor() {
        }
    }

    /**
     * Has no no-argument constructor, so it is built only when needsReflection is true; otherwise
     * construct fails.
     */
    static class NoDefaultConstructor {
        NoDefaultConstructor(int value) {
        }
    }

    /**
     * Shared by every adapter in one test; an entry here makes createAdapter return null for that
     * type.
     */
    private final HashMap<Type, Object> registered = new HashMap<>();

    private ObjectConstructor adapter(Type type, boolean needsReflection) {
        return new AppSetIdStorage(this.registered, 3, new ArrayList<>()).createAdapter(new TypeToken(type), needsReflection);
    }

    private Object make(String field) throws Exception {
        return adapter(getClass().getField(field).getGenericType(), false).construct();
    }

    private String failure(Type type) {
        // Uninstantiable types still get an adapter; the IllegalStateException comes only from
        // construct.
        return assertThrows(IllegalStateException.class, () -> adapter(type, false).construct()).getMessage();
    }

    @Test
    public void eachTypeGetsItsImplementation() throws Exception {
        // stringMap and integerMap differ only in key type yet get StringKeyMap and LinkedHashMap,
        // so the key type picks the map; EnumSet is abstract, so its expected class is taken from
        // a real empty set.
        Object[][] table = {
                {"list", ArrayList.class}, {"set", LinkedHashSet.class}, {"sortedSet", TreeSet.class},
                {"queue", ArrayDeque.class}, {"stringMap", StringKeyMap.class}, {"integerMap", LinkedHashMap.class},
                {"sortedMap", TreeMap.class}, {"concurrentMap", ConcurrentHashMap.class},
                {"navigableMap", ConcurrentSkipListMap.class}, {"enumSet", EnumSet.noneOf(TimeUnit.class).getClass()},
                {"enumMap", EnumMap.class},
        };
        for (Object[] row : table) {
            // The field name is the assertion message and names the failing row.
            assertSame((String) row[0], row[1], make((String) row[0]).getClass());
        }
        assertSame(PrivateConstructor.class, adapter(PrivateConstructor.class, false).construct().getClass());
    }

    @Test
    public void registeredOrUninstantiableTypesEndTheSearch() {
        // A registration under the raw List class is enough to end the search for the List<String>
        // field.
        this.registered.put(List.class, new Object());
        assertNull(adapter(getClass().getFields()[0].getGenericType(), false));

        assertTrue(failure(Runnable.class).startsWith("Interfaces can't be instantiated!"));
        assertTrue(failure(Number.class).startsWith("Abstract classes can't be instantiated!"));
        assertSame(NoDefaultConstructor.class, adapter(NoDefaultConstructor.class, true).construct().getClass());
        assertTrue(failure(NoDefaultConstructor.class).startsWith("Unable to create instance"));
        // setAccessible is refused on the private constructor of this JDK class, and the message
        // names that constructor.
        assertTrue(failure(Runtime.class).startsWith("Failed making constructor 'java.lang.Runtime()' accessible"));
    }
}
