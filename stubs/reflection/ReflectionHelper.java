// Stand-in for the JSON library's reflection helpers.
package reflection;

import java.lang.reflect.Constructor;
import java.util.StringJoiner;

public final class ReflectionHelper {
    public static String constructorToString(Constructor<?> constructor) {
        StringJoiner parameters = new StringJoiner(", ", constructor.getDeclaringClass().getName() + "(", ")");
        for (Class<?> parameter : constructor.getParameterTypes()) {
            parameters.add(parameter.getSimpleName());
        }
        return parameters.toString();
    }

    /**
     * Ignores e and always returns the note, whereas the library's version returns it only for
     * inaccessible-object errors.
     */
    public static String troubleshootingNote(Exception e) {
        return "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#reflection-inaccessible";
    }
}
