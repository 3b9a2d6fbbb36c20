/*
 * Hashes the given bytes with MD5 into a 16-byte digest, taking a fresh MessageDigest on each call
 * so no digest state is shared between callers.
 */
package com.zaltetia.easybuilder.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 计算密码的摘要
 */
public class PasswordDigester {

    public static byte[] digest(byte[] input) {
        try {
            return MessageDigest.getInstance("MD5").digest(input);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
