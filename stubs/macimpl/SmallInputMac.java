// Stand-in for the crypto library's MAC for small inputs: AES-CMAC through Bouncy Castle.
package macimpl;

import java.util.Arrays;

import macapi.MacComputer;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

public final class SmallInputMac implements MacComputer {
    public final byte[] key;

    public SmallInputMac(byte[] key) {
        this.key = key;
    }

    @Override
    public byte[] computeMac(int outputLength, byte[] plaintext) {
        CMac cmac = new CMac(AESEngine.newInstance());
        cmac.init(new KeyParameter(this.key));
        cmac.update(plaintext, 0, plaintext.length);
        byte[] tag = new byte[cmac.getMacSize()];
        cmac.doFinal(tag, 0);
        return Arrays.copyOf(tag, outputLength);
    }
}
