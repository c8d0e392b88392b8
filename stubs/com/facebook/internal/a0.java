// Stands in for com.facebook.internal.a0: the Facebook SDK's utility under its shrunk name (a_5 is its single instance); u() gives the hex digest of bytes with a named algorithm (null when the algorithm is unknown).
package com.facebook.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class a0 {
    public static final a0 a_5 = new a0();

    private a0() {
    }

    public static String u(String algorithm, byte[] input) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        digest.update(input);
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(Integer.toHexString((b >> 4) & 0xf));
            sb.append(Integer.toHexString(b & 0xf));
        }
        return sb.toString();
    }
}
