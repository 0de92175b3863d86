// Stand-in for the crypto library's AES-CMAC parameters.
package params;

public final class MacParameters {
    public final Integer keySize;
    public final MacVariant variant;

    public MacParameters(Integer keySize, MacVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }
}
