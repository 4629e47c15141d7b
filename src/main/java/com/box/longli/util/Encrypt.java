package com.box.longli.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Reversible, deterministic encoding of the stored keys and values: the UTF-8 bytes XOR-ed with a mask, in URL-safe Base64. */
public class Encrypt {

    private static final byte MASK = 0x5A;

    public static String encode(String text) {
        return Base64.encodeToString(mask(text.getBytes(StandardCharsets.UTF_8)), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(mask(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] mask(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= MASK;
        }
        return bytes;
    }
}
