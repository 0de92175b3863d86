// Stand-in for the crypto library's argument checks.
package checks;

public final class Checks {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
