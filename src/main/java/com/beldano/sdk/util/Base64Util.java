/*
 * Encodes a string's UTF-8 bytes as single-line Base64; NO_WRAP leaves out the line breaks that
 * default Base64 output inserts.
 */
package com.beldano.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Util {

    public static String encode(String str) {
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
