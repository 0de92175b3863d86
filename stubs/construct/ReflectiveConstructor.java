// Stand-in for the JSON library's constructors that use a no-argument constructor (kind 1) or
// none at all (kind 2).
package construct;

import java.lang.reflect.Constructor;

import org.objenesis.ObjenesisStd;
import reflection.ReflectionHelper;

public final class ReflectiveConstructor implements ObjectConstructor {
    public final int kind;
    public final Object target;

    public ReflectiveConstructor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object construct() {
        if (this.kind == 2) {
            // Gson itself allocates through its own unsafe allocator instead of Objenesis.
            return new ObjenesisStd().newInstance((Class<?>) this.target);
        }
        Constructor<?> constructor = (Constructor<?>) this.target;
        try {
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
        }
    }
}
