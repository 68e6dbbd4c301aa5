/*
 * Both directions share mix, because XOR with the same key twice gives the bytes back. Storing
 * runs UTF-8, mix, then Base64; reveal runs Base64 decode, mix, then UTF-8.
 */
package com.selnelor.iparty.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The form in which the account's password is stored on the device: each byte mixed with the
 * package name, in Base64. reveal gives the password back for the automatic login.
 */
public class SecurityUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String obfuscate(String plain, Context context) {
        return Base64.encodeToString(mix(plain.getBytes(UTF8), context), Base64.NO_WRAP);
    }

    public static String reveal(String stored, Context context) {
        // Bytes mixed under a different package name come back as different text; malformed Base64
        // makes decode throw IllegalArgumentException.
        return new String(mix(Base64.decode(stored, Base64.NO_WRAP), context), UTF8);
    }

    private static byte[] mix(byte[] data, Context context) {
        byte[] key = context.getPackageName().getBytes(UTF8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The key repeats: with a 20-byte package name, byte 25 uses key[5].
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
