/*
 * Checks the AES-CMAC mode of AppSetIdStorage: full and truncated tags against a known answer,
 * refusal of tags over 16 bytes and of construction when only FIPS is allowed, routing by input
 * size between two MACs, and the parameter builder's required fields.
 */
package app.appset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import macimpl.SmallInputMac;
import params.MacParameters;
import params.MacVariant;

import java.lang.reflect.Field;
import java.security.InvalidAlgorithmParameterException;
import java.security.Provider;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;

public class AesCmacTest {
    private static final Provider PROVIDER = new BouncyCastleProvider();
    /**
     * A 16-byte key, so AES-128.
     */
    private static final byte[] KEY = HexFormat.of().parseHex("2b7e151628aed2a6abf7158809cf4f3c");

    @Test
    public void tagMatchesRfc4493AndIsTruncatedOrRefused() throws Exception {
        AppSetIdStorage mac = new AppSetIdStorage(KEY, PROVIDER);
        byte[] message = HexFormat.of().parseHex("6bc1bee22e409f96e93d7e117393172a");
        byte[] tag = HexFormat.of().parseHex("070a16b46b4d4144f79bdd9dd04a287c");
        assertArrayEquals(tag, mac.computeMac(16, message));
        // The 10-byte tag equals the first 10 bytes of the full one, so shorter tags are
        // truncations.
        assertArrayEquals(Arrays.copyOf(tag, 10), mac.computeMac(10, message));
        // 17 exceeds the 16-byte AES block, the longest tag there is.
        assertThrows(InvalidAlgorithmParameterException.class, () -> mac.computeMac(17, message));

        // FIPS-only without the BoringCrypto module, as in a FIPS build; setFipsRestricted() itself
        // asks for that module.
        Field restricted = TinkFipsUtil.class.getDeclaredField("isRestrictedToFips");
        // The flag is a private static field, so it is reached by reflection.
        restricted.setAccessible(true);
        ((AtomicBoolean) restricted.get(null)).set(true);
        try {
            // With the flag set, the constructor refuses to build the MAC.
            assertThrows(IllegalStateException.class, () -> new AppSetIdStorage(KEY, PROVIDER));
        } finally {
            // The flag is static, so it is reset even when the assertion fails; otherwise later
            // tests would stay restricted.
            TinkFipsUtil.unsetFipsRestricted();
        }
    }

    @Test
    public void inputsUpTo64BytesGoToTheSmallInputMac() {
        byte[] otherKey = new byte[16];
        // A 64-byte input gives KEY's plain tag and a 65-byte one gives otherKey's, so the
        // boundary of 64 bytes belongs to the small-input MAC.
        AppSetIdStorage mac = new AppSetIdStorage(new SmallInputMac(KEY), 1, new AppSetIdStorage(otherKey, PROVIDER));
        byte[] small = new byte[64];
        byte[] large = new byte[65];
        assertArrayEquals(new AppSetIdStorage(KEY, PROVIDER).computeMac(16, small), mac.computeMac(16, small));
        assertArrayEquals(new AppSetIdStorage(otherKey, PROVIDER).computeMac(16, large), mac.computeMac(16, large));
    }

    @Test
    public void parametersNeedKeySizeAndVariant() throws Exception {
        AppSetIdStorage builder = new AppSetIdStorage();
        // Key size is checked before variant, as the two messages show.
        assertEquals("Key size is not set", assertThrows(IllegalStateException.class, builder::buildParameters).getMessage());
        builder.setKeySize(16);
        assertEquals("Variant is not set", assertThrows(IllegalStateException.class, builder::buildParameters).getMessage());
        // 24 is refused in setKeySize itself, and the 16 set earlier stays.
        assertThrows(InvalidAlgorithmParameterException.class, () -> builder.setKeySize(24));

        // The variant is set directly through the holder field.
        builder.holder = MacVariant.RAW;
        MacParameters parameters = builder.buildParameters();
        assertEquals(16, (int) parameters.keySize);
        assertSame(MacVariant.RAW, parameters.variant);
    }
}
