package com.beldano.sdk.util.xxeta;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * XXTEA (corrected block TEA). Key: UTF-8 bytes zero-padded or cut to 16; data: little-endian ints
 * whose last int is the plain length.
 */
public class XXTeaUtil {
    private static final int DELTA = 0x9E3779B9;

    /**
     * Returns null when the data cannot be decrypted.
     */
    public static String decryptBase64StringToString(String data, String key) {
        byte[] bytes;
        try {
            bytes = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0 || (bytes.length & 3) != 0) return null;
        int[] v = decrypt(toIntArray(bytes), toIntArray(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16)));
        int m = (v.length - 1) << 2;
        int n = v[v.length - 1];
        if (n < m - 3 || n > m) return null;
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) result[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
        return new String(result, StandardCharsets.UTF_8);
    }

    private static int[] decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) return v;
        int p, z, y = v[0], e;
        int sum = (6 + 52 / (n + 1)) * DELTA;
        while (sum != 0) {
            e = sum >>> 2 & 3;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mx(sum, y, z, 0, e, k);
            sum -= DELTA;
        }
        return v;
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
    }

    /** little-endian; length is a multiple of 4 here */
    private static int[] toIntArray(byte[] bytes) {
        int[] result = new int[bytes.length >>> 2];
        for (int i = 0; i < bytes.length; i++) result[i >>> 2] |= (bytes[i] & 0xff) << ((i & 3) << 3);
        return result;
    }
}
