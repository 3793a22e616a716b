/*
 * Groups string crypto and encoding helpers: DES and AES ciphers, MD5 digests, HMAC signatures and
 * URL encoding. The DES helpers share a key built once in the static block and exchange ciphertext
 * as hex through ByteUtil. The AES helpers rebuild the same literal key on each call and exchange
 * Base64. Several methods catch failures and return empty strings or null instead of throwing, so
 * callers must check results.
 */
package com.norvefen.customer.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类
 */
public class EncryptUtil {

    public static final String TAG = "EncryptUtil";

    /**
     * Set only by the static block and stays null if that setup fails.
     */
    public static Key desKey;
    /**
     * DESKeySpec reads only the first 8 of these bytes and rejects fewer than 8.
     */
    public static byte[] keyBytes;


    static {
        // Runs once at class load; a failure is printed rather than thrown.
        try {
            keyBytes = "YOUR_KEY".getBytes(StandardCharsets.UTF_8);
            DESKeySpec desKeySpec = new DESKeySpec(keyBytes);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            desKey = keyFactory.generateSecret(desKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String encryptDES(String s) {
        // Starts empty so a failed encryption returns "" instead of throwing.
        byte[] result = new byte[0];
        try {
            // Output is whole 8-byte blocks, so a 5-byte input becomes 8 bytes, or 16 hex chars.
            Cipher cipher= Cipher.getInstance("DES/ECB/PKCS7Padding");//DES加密方式
            cipher.init(Cipher.ENCRYPT_MODE, desKey);
            result = cipher.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {}
        return ByteUtil.bytesToHexString(result);
    }

    public static String decryptDES(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        byte[] result = new byte[0];
        try {
            // Padding is not removed here; PKCS7 pad bytes are 0x01-0x08, which the trim() below
            // strips as whitespace. The hex must decode to a multiple of 8 bytes, or doFinal fails
            // and the result decodes from an empty array to "".
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");//DES加密方式
            cipher.init(Cipher.DECRYPT_MODE, desKey);
            result = cipher.doFinal(ByteUtil.hexStringToByte(s));
        } catch (Exception e) {}

        // Stays null only if the UTF8 charset is unsupported.
        String ret = null;
        try {
            ret = new String(result, "UTF8").trim();
        } catch (UnsupportedEncodingException e) {}
        return ret;
    }


    public static String encodeUrl(String value) {
        return encodeUrl(value, "");
    }

    public static String encodeUrl(String value, String enc) {
        try {
            // A null or empty enc falls back to UTF-8; checked encoding errors are rethrown
            // unchecked.
            return URLEncoder.encode(value, TextUtils.isEmpty(enc)? "UTF-8" : enc);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String decodeUrl(String value) {
        return decodeUrl(value, "");
    }

    public static String decodeUrl(String value, String enc) {
        try {
            // Uses the same UTF-8 fallback as encodeUrl, so the two round-trip with default
            // arguments.
            return URLDecoder.decode(value, TextUtils.isEmpty(enc)? "UTF-8" : enc);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    public static String MD5Encrypt(String str) {
        String md5Str = "";
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            // Uses the platform default charset for the input bytes.
            m.update(str.getBytes());
            byte s[] = m.digest();
            StringBuilder sb = new StringBuilder();
            for (byte aS : s) {
                int number = aS & 0xFF;
                // Zero-pads bytes below 16, e.g. 0x05 becomes "05", so the result is always 32
                // lowercase hex chars.
                if (number < 16) {
                    sb.append("0" + Integer.toHexString(number));
                } else {
                    sb.append(Integer.toHexString(number));
                }
            }

            md5Str = sb.toString();// 得到32位的加密
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5Str;
    }

    public static String hmacSHA1(String data, String key) {
        try  {
            // Base64.DEFAULT ends the text with a newline, so the 20-byte SHA1 MAC yields 28 chars
            // plus "\n".
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(data.getBytes());
            return Base64.encodeToString(rawHmac, Base64.DEFAULT);
        } catch (Exception e) {
            throw new RuntimeException("Failed to calculate HmacSHA1", e);
        }
    }

    public static String hmacSHA256(String data, String key) {
        try {
            // The 32-byte SHA256 MAC yields 44 Base64 chars plus a trailing newline.
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(data.getBytes());
            return Base64.encodeToString(rawHmac, Base64.DEFAULT);
        } catch (Exception e) {
            throw new RuntimeException("Failed to calculate HMAC-SHA256", e);
        }
    }

    //MD5并转换成十六进制
    public static String md5(byte[] input){
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        }catch (NoSuchAlgorithmException e){
            throw new InternalError("MD5 not supported", e);
        }
        // Lowercasing gives the same format as MD5Encrypt for the same bytes.
        return ByteUtil.bytesToHexString(md.digest(input)).toLowerCase();
    }

//加密
public static String encryptAES(String accessKey){
    // Each step's exceptions are printed and execution continues to the next step.
    byte[] bytesKey = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);
    SecretKeySpec aesKey = new SecretKeySpec(bytesKey, "AES");
    Cipher cipher = null;
    try
    {
        cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
    try
    {
        cipher.init(Cipher.ENCRYPT_MODE, aesKey);
    }
    catch (InvalidKeyException e)
    {
        e.printStackTrace();
    }
    byte[] messageBytes = null;
    try
    {
        messageBytes = cipher.doFinal(accessKey.getBytes("UTF-8"));
    }
    catch (BadPaddingException e)
    {
        e.printStackTrace();
    }
    catch (IllegalBlockSizeException e)
    {
        e.printStackTrace();
    }
    catch (UnsupportedEncodingException e)
    {
        e.printStackTrace();
    }
    // NO_WRAP gives one line with no trailing newline, unlike the HMAC helpers; a 10-byte input
    // pads to 16 bytes, or 24 chars.
    return Base64.encodeToString(messageBytes, Base64.NO_WRAP);
}

    /**
     * 解密
     */

    public static String decryptionAES(String gsonStr){
        if (TextUtils.isEmpty(gsonStr)) {
            return "";
        }
        try{
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            byte[] bytesKey = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bytesKey, "AES"));
            // Base64.DEFAULT decoding accepts line breaks in the input.
            byte[] dataBytes = Base64.decode(gsonStr, Base64.DEFAULT);
            byte[] finalByte = cipher.doFinal(dataBytes);
            // Decodes with the platform default charset, then trims surrounding whitespace.
            return new String(finalByte).trim();
        }catch(Exception e){}
        // Reached on any decryption or decoding failure.
        return  null;
    }

    public static String desDecryptAES(String desStr){
        // Trims before decoding; the key matches encryptAES and decryptionAES. Unlike
        // decryptionAES, the output is neither trimmed nor guarded against empty input.
        byte[] decodeString = Base64.decode(desStr.trim(), Base64.DEFAULT);
        byte[] byteKey = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);

        Cipher cipher = null;
        try
        {
            cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchPaddingException e)
        {
            e.printStackTrace();
        }
        SecretKeySpec aesKey = new SecretKeySpec(byteKey, "AES");
        try
        {
            cipher.init(Cipher.DECRYPT_MODE, aesKey);
        }
        catch (InvalidKeyException e)
        {
            e.printStackTrace();
        }
        byte[] result = null;
        try
        {
            result = cipher.doFinal(decodeString);
        }
        catch (BadPaddingException e)
        {
            e.printStackTrace();
        }
        catch (IllegalBlockSizeException e)
        {
            e.printStackTrace();
        }
        return new String(result, StandardCharsets.UTF_8);
    }

    public static String desDecrypt(byte[] message, String key) throws Exception {
        // A null argument returns null; all other failures propagate to the caller.
        if(message == null || key == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
        // The UTF-8 bytes of key serve directly as the DES key.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("utf-8"), "DES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);

        byte[]decryptedData = cipher.doFinal(message);

        // Unlike decryptDES, the result is not trimmed, so any padding bytes remain.
        return new String(decryptedData, StandardCharsets.UTF_8);
    }

    /**
     * MD5 校验和，任一参数为空时返回空串
     */
    public static String getCheckSum(String appId, long timestamp, String sign){
        // Hashes appId, sign, timestamp and the salt in that order, e.g. appId "a", sign "s",
        // timestamp 123 hash "as123" plus the salt.
        return TextUtils.isEmpty(appId) || TextUtils.isEmpty(sign)? "" : MD5Encrypt(appId + sign + String.valueOf(timestamp) + "YOUR_CHECKSUM_SALT");
    }



}
