/*
 * Shared singleton over java.util.Base64's basic encoder and decoder. Decoding throws
 * IllegalArgumentException on any character outside the basic alphabet, line breaks included.
 */
package com.tapsdk.tapad.internal.net;

import java.util.Base64;

public class Base64Codec {
    private static final Base64Codec INSTANCE = new Base64Codec();

    public static Base64Codec getInstance() {
        return INSTANCE;
    }

    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
