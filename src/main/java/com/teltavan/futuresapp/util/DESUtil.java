/*
 * Encrypts a string with a DES key built from a key string and returns Base64 text, and reverses
 * that. Both directions derive the key the same way and use the platform default charset for text,
 * so the two methods must be given the same key string.
 */
package com.teltavan.futuresapp.util;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtil {
    public static String encodeToBase64(String targetString, String key) throws Exception {
        // DESKeySpec uses the first 8 bytes of the key. A key shorter than 8 bytes throws
        // InvalidKeyException.
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
        SecretKey secretKey = SecretKeyFactory.getInstance("des").generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance("des");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new SecureRandom());

        // Base64.DEFAULT breaks the output into lines and ends it with a newline. Base64.decode in
        // decodeFromBase64 accepts that form.
        return Base64.encodeToString(cipher.doFinal(targetString.getBytes()), Base64.DEFAULT);
    }

    public static String decodeFromBase64(String targetString, String key) throws Exception {
        byte[] decodedBytesArray = Base64.decode(targetString, Base64.DEFAULT);
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
        SecretKey secretKey = SecretKeyFactory.getInstance("des").generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance("des");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new SecureRandom());
        byte[] decryptedBytesArray =  cipher.doFinal(decodedBytesArray);
        String decodedString = new String(decryptedBytesArray);
        return decodedString;
    }
}
