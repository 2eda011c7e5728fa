package com.garteno.drivermanager.bluetooth.util;

/**
 * 说明：byte[] 与十六进制字符串
 */
public class ByteUtil {

    private static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();

    /**
     * 十六进制、大写、字节间空格, for logs: {0xFB, 0x0A} gives "FB 0A"; null or empty gives "".
     */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(HEX_LOWER[(b >> 4) & 0x0F]));
            sb.append(Character.toUpperCase(HEX_LOWER[b & 0x0F]));
        }
        return sb.toString();
    }

    /**
     * 十六进制、小写、不分隔, for comparing replies: {0x03, 0x01} gives "0301"; null gives "".
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX_LOWER[(b >> 4) & 0x0F]);
            sb.append(HEX_LOWER[b & 0x0F]);
        }
        return sb.toString();
    }
}
