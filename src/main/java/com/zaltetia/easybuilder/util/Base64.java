/*
 * Encodes bytes with the JDK's basic Base64 encoder and returns a new array.
 */
package com.zaltetia.easybuilder.util;

/**
 * Base64 编码
 */
public class Base64 {

    public static byte[] encode(byte[] input) {
        return java.util.Base64.getEncoder().encode(input);
    }
}
