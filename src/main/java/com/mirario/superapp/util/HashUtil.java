/*
 * Hex digest helper over Java MessageDigest; HashType names MD5 as an algorithm.
 */
package com.mirario.superapp.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HashUtil {
    public enum HashType {
        MD5
    }

    // 按 type 指定的算法取 data 的摘要，返回小写十六进制串
    public static String GetHashCode(String data, String type) {
        try {
            // Data is hashed as UTF-8; an unknown algorithm name or null data prints the stack
            // trace and returns null.
            byte[] digest = MessageDigest.getInstance(type).digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte, negative ones included, becomes two lowercase hex digits, so MD5
                // yields 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
