// Stand-in for the JSON library's type token.
package types;

import java.lang.reflect.Type;

import construct.TypeUtils;

public final class TypeToken {
    public final Type type;

    public TypeToken(Type type) {
        // Keeps type as given, without canonicalizing it.
        this.type = type;
    }

    public Type getType() {
        return this.type;
    }

    public Class<?> getRawType() {
        return TypeUtils.getRawType(this.type);
    }
}
