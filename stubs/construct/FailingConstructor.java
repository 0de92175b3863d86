// Stand-in for the JSON library's constructor that reports why a type can't be made.
package construct;

public final class FailingConstructor implements ObjectConstructor {
    public final String message;
    public final int kind;

    public FailingConstructor(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        throw new IllegalStateException(this.message);
    }
}
