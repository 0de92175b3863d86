// Stand-in for the JSON library's type helpers.
package construct;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class TypeUtils {
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        // Array and wildcard types give Object here, unlike Gson.
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : Object.class;
    }

    public static void applyFilters(ArrayList filters) {
        // Its result is not read and the caller passes needsReflection itself, so nothing is done.
    }
}
