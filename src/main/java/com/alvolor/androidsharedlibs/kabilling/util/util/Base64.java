package com.alvolor.androidsharedlibs.kabilling.util.util;

/**
 * Base64 decoding for billing keys and signatures; whitespace such as line breaks is ignored.
 */
public final class Base64 {
    public static byte[] decode(String text) throws Base64DecoderException {
        try {
            return java.util.Base64.getDecoder().decode(text.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new Base64DecoderException(e.getMessage());
        }
    }
}
