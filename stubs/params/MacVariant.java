// Stand-in for the crypto library's MAC output variant.
package params;

public enum MacVariant {
    PREFIXED,
    RAW
}
