package app.appset;

/**
 * The AppSet API's client key.
 */
public final class AppSetApiKey {
    public final int kind;

    public AppSetApiKey(int kind) {
        this.kind = kind;
    }
}
