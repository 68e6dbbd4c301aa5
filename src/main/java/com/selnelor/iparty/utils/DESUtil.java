/*
 * Turns a text and a key into the encrypted string form, raising an unchecked exception instead of
 * a checked one.
 */
package com.selnelor.iparty.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The password form on the wire: DES/ECB/PKCS5Padding with the key's first 8 UTF-8 bytes, in
 * Base64 without line breaks.
 */
public class DESUtil {

    public static String encrypt(String plain, String key) {
        try {
            // DESKeySpec reads only the first 8 bytes and throws InvalidKeyException for a shorter
            // key, which reaches the caller as IllegalStateException.
            DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure is wrapped, so callers handle no checked exceptions and never get a
            // partial result.
            throw new IllegalStateException(e);
        }
    }
}
