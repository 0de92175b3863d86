// Stand-in for the JSON library's EnumSet (kind 0) and EnumMap (kind 1) constructors.
package construct;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumConstructor implements ObjectConstructor {
    public final Type type;
    public final int kind;

    public EnumConstructor(Type type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        if (this.type instanceof ParameterizedType) {
            Type enumType = ((ParameterizedType) this.type).getActualTypeArguments()[0];
            if (enumType instanceof Class) {
                return this.kind == 0 ? EnumSet.noneOf((Class) enumType) : new EnumMap((Class) enumType);
            }
        }
        // Gson throws JsonIOException with this message, where this stub throws
        // IllegalStateException.
        throw new IllegalStateException("Invalid " + (this.kind == 0 ? "EnumSet" : "EnumMap") + " type: " + this.type);
    }
}
