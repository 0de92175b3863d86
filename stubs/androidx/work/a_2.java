// Stand-in for the crypto library's FIPS status.
package androidx.work;

public final class a_2 {
    // Set only by tests.
    public static boolean fipsOnly = false;

    // Whether an algorithm outside FIPS may be used.
    public static boolean c(int kind) {
        return !fipsOnly;
    }
}
