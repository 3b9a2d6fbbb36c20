/*
 * Turns a plaintext password into a string by passing its default-charset bytes through
 * PasswordDigester.digest, then Base64.encode.
 */
package com.zaltetia.easybuilder.util;

public class PasswordCreater {

    public static String createHashPassword(String plaintTextPassword) {
        final byte[] input = plaintTextPassword.getBytes();
        final byte[] digest = PasswordDigester.digest(input);
        final byte[] output = Base64.encode(digest);
        return new String(output);
    }
}
