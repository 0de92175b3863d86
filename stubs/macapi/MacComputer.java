// Stand-in for the crypto library's MAC interface.
package macapi;

public interface MacComputer {
    byte[] computeMac(int outputLength, byte[] plaintext);
}
