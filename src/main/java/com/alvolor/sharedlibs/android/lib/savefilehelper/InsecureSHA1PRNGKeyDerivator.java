package com.alvolor.sharedlibs.android.lib.savefilehelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives key bytes from a seed the way a seeded SHA1PRNG would be used for it: deterministic,
 * so the same seed always gives the same key. Insecure by design, since the key is only as secret
 * as the seed; it keeps data readable that was written with a seed-derived key.
 */
public final class InsecureSHA1PRNGKeyDerivator {

    /**
     * Returns keySizeInBytes bytes: SHA-1 of the seed followed by a block counter, block after
     * block, cut to length.
     */
    public static byte[] deriveInsecureKey(byte[] seed, int keySizeInBytes) {
        MessageDigest sha1;
        try {
            sha1 = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }

        byte[] key = new byte[keySizeInBytes];
        for (int offset = 0, counter = 0; offset < keySizeInBytes; counter++) {
            sha1.update(seed);
            sha1.update(new byte[] {(byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter});
            byte[] block = sha1.digest();
            int length = Math.min(block.length, keySizeInBytes - offset);
            System.arraycopy(block, 0, key, offset, length);
            offset += length;
        }
        return key;
    }
}
