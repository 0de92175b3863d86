/*
 * Checked exception that carries a message only, with no cause.
 */
package app.appset;

public final class AppSetIdStorageException extends Exception {
    public AppSetIdStorageException(String message) {
        super(message);
    }
}
