// Stand-in for the JSON library's constructors of sets and queues.
package construct;

import java.util.ArrayDeque;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public final class Constructors implements ObjectConstructor {
    public final int kind;

    public Constructors(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 0:
                return new LinkedHashSet<>();
            case 1:
                return new TreeSet<>();
            default:
                return new ArrayDeque<>();
        }
    }
}
