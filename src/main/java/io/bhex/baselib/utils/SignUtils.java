/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS5 padding, using a key derived from a
 * caller-supplied string. The String overloads only convert between text and bytes (UTF-8 for
 * plaintext, Base64 for ciphertext) and then call the byte[] overloads. Both byte[] overloads
 * derive the key the same way, so text encrypted under a string decrypts under that same string.
 */
package io.bhex.baselib.utils;

import android.util.Base64;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {
    private static final String AES_ALGORITHM = "AES";
    private static final String AES_CIPHER_MODE = "AES/ECB/PKCS5Padding";

    public static String decryptDataWithAES(String key, String input) throws Exception {
        byte[] bytesData = Base64.decode(input, Base64.DEFAULT);
        return decryptDataWithAES(key, bytesData);
    }

    public static String encryptDataWithAES(String key, String input) throws Exception {
        byte[] bytesData = input.getBytes(Charsets.UTF_8);
        return encryptDataWithAES(key, bytesData);
    }

    public static String decryptDataWithAES(String key, byte[] input) throws Exception {
        // The key is the middle 16 characters (indices 8 to 23) of the lowercase MD5 hex digest,
        // which gives 16 bytes and so an AES-128 key; the encrypt side must keep this exact
        // derivation.
        String keyHash = Hashing.md5().hashString(key, Charsets.UTF_8).toString().substring(8, 24);
        SecretKeySpec keySpec = new SecretKeySpec(keyHash.getBytes(), AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_CIPHER_MODE);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] encryptedData = cipher.doFinal(input);
        return new String(encryptedData, Charsets.UTF_8);
    }

    public static String encryptDataWithAES(String key, byte[] input) throws Exception {
        String keyHash = Hashing.md5().hashString(key, Charsets.UTF_8).toString().substring(8, 24);
        SecretKeySpec keySpec = new SecretKeySpec(keyHash.getBytes(), AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_CIPHER_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encryptedData = cipher.doFinal(input);
        // The result is Base64 text, the form that the String decrypt overload decodes before
        // decrypting.
        return org.apache.commons.codec.binary.Base64.encodeBase64String(encryptedData);
    }

}
