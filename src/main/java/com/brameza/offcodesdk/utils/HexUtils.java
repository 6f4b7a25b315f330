/*
 * Converts a hex string into bytes, ignoring spaces and letter case.
 */
package com.brameza.offcodesdk.utils;

public class HexUtils {
    public static byte[] hexStringToBytes(String hex) {
        hex=hex.replace(" ","").toUpperCase();
        String hexDigits = "0123456789ABCDEF";
        char[] hexChars = hex.toCharArray();
        byte[] bytes = new byte[hex.length() / 2];
        byte temp;
        for (int p = 0; p < bytes.length; p++) {
            // Each pair gives high*16 + low. For "FF", (byte)240 is -16, and adding 15 gives -1,
            // which is 0xFF. An unpaired final digit is dropped.
            temp = (byte) (hexDigits.indexOf(hexChars[2 * p]) * 16);
            temp += hexDigits.indexOf(hexChars[2 * p + 1]);
            bytes[p] = (byte) (temp & 0xff);
        }
        return bytes;
    }
}
