/*
 * Static helpers for MD5 and HMAC-SHA256 hashing and for DES and AES ciphers in ECB mode, with DES
 * text as hex and AES text as Base64. The DES helpers share desKey, built once in the static
 * initializer; the AES helpers each build a key spec from a fixed byte string, and desDecrypt
 * takes its key from the caller. Most cipher helpers catch their own exceptions rather than
 * passing them to the caller.
 */
package com.norvefen.base.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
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

public class EncryptUtil {
    public static final String TAG = "EncryptUtil";
    public static byte[] keyBytes;
    public static Key desKey;
    static {
        try{
            keyBytes=("YOUR_DES_KEY").getBytes(StandardCharsets.UTF_8);
            DESKeySpec desKeySpec = new DESKeySpec(keyBytes);
            desKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Hashes the input's bytes in the platform default charset and returns 32 lower-case hex
     * characters, zero-padding bytes below 16.
     */
    public static String MD5Encrypt(String input)  {
        // 拿到一个MD5转换器
        MessageDigest instance = null;
        try {
            instance = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        // 进行 md5 转换
        instance.update(input.getBytes());
        // 进行加密
        byte[] digest = instance.digest();
        //Java里的byte是有符号类型,最大值只能是127
        //把byte转换成一个无符号类型的int,超过127的byte对应的int值还是小于256的数值
        StringBuilder result = new StringBuilder();
        for (byte b : digest) {
            int temp = b & 0xff;
            if (temp < 16) {
                result.append("0" + Integer.toHexString(temp));
            } else {
                result.append(Integer.toHexString(temp));
            }
        }
        return result.toString();
    }
    public static String decryptDES(String decryptString) {
        if(TextUtils.isEmpty(decryptString)) return "";
        byte[] decryptBytes = new byte[0];
        try {
            // With NoPadding the decoded input must be whole 8-byte blocks, i.e. multiples of 16
            // hex characters; otherwise doFinal throws, the exception is dropped and the empty
            // decryptBytes yields an empty string.
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, desKey);
            decryptBytes = cipher.doFinal(ByteUtil.hexStringToByte(decryptString));
        } catch (Exception e) {

        }
        String result=null;
        try{
            result=   new String(decryptBytes,"UTF8");
        }catch(UnsupportedEncodingException e){}
        return result;
    }
    private static final String algorithmStr = "AES/ECB/PKCS7Padding";
    private static final byte[] keyBytes2 = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);

    public static String decryptionAES(String str) {
        // Null or empty input returns the empty string; any decoding or decryption failure returns
        // null, and the plaintext is trimmed.
        if(TextUtils.isEmpty(str)) return "";
        try {
            final Cipher cipher = Cipher.getInstance(algorithmStr);
            Key key = new SecretKeySpec(keyBytes2, "AES");
            cipher.init(Cipher.DECRYPT_MODE,key);
            final byte[] base64Bytes = Base64.decode(str, Base64.DEFAULT);
            final byte[] output = cipher.doFinal(base64Bytes);
            return new String(output).trim();
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Uses the caller's key string as raw UTF-8 key bytes and lets every cipher exception
     * propagate; returns null when data or key is null.
     */
    public static String desDecrypt(byte[] data, String key) throws Exception {
        if(data == null || key == null) return null;
        Cipher cipher;
        //使用DES算法,ECB工作模式,非填充
        cipher = Cipher.getInstance("DES/ECB/NoPadding");
        SecretKeySpec secretKeySpec=new SecretKeySpec(key.getBytes("utf-8"),"DES");
        cipher.init(Cipher.DECRYPT_MODE,secretKeySpec);
        byte[] dataAll = cipher.doFinal(data);
        return new String(dataAll,StandardCharsets.UTF_8);
    }

    /**
     * Empty input returns the empty string; a failed doFinal leaves dataAll null, which returns
     * null.
     */
    public static String desDecryptAES(String datatmp) {
        if(TextUtils.isEmpty(datatmp)) return "";
        byte[] data=Base64.decode(datatmp.trim(),Base64.DEFAULT);
        byte[] keyBytes = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);
        Cipher cipher=null;
        try {
            cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        SecretKeySpec secretKeySpec=new SecretKeySpec(keyBytes,"AES");
        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        byte[] dataAll= null;
        try {
            dataAll = cipher.doFinal(data);
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        if (dataAll == null) return null;
        return new String(dataAll,StandardCharsets.UTF_8);
    }


    /**
     * Encrypts UTF-8 bytes and returns single-line Base64; with AES's 16-byte block, PKCS5 padding
     * produces the same bytes the PKCS7 decryptors strip.
     */
    public static String encryptAES(String data) {
        Cipher cipher=null;
        byte[] keyBytes = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);
        SecretKeySpec secretKeySpec=new SecretKeySpec(keyBytes,"AES");
        byte[] dataAll= null;
        try {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        try {
            dataAll = cipher.doFinal(data.getBytes("UTF-8"));
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return Base64.encodeToString(dataAll, Base64.NO_WRAP);
    }

    /**
     * Encrypts UTF-8 bytes with desKey and returns upper-case hex, the case hexToNibble reads; on
     * any failure encryptBytes stays empty and the result is the empty string.
     */
    public static String encryptDES(String context) {
        byte[] encryptBytes = new byte[0];
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, desKey);
            encryptBytes = cipher.doFinal(context.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {

        }
        return ByteUtil.bytesToHexString(encryptBytes);
    }
    /**
     * Empty secret or nonce returns the empty string; otherwise hashes secret, nonce, decimal time
     * and a fixed salt in that order, so secret "s", nonce "n" and time 1000 hash "sn1000"
     * followed by the salt.
     */
    public static String getCheckSum(String secret, long time, String nonce) {
        if (TextUtils.isEmpty(secret) || TextUtils.isEmpty(nonce)) return "";
        return MD5Encrypt(secret + nonce + time + "YOUR_CHECKSUM_SALT");
    }

    /**
     * Key and data use the platform default charset; Base64.DEFAULT gives 44 characters plus a
     * trailing newline for the 32-byte MAC, and any failure is rethrown as RuntimeException.
     */
    public static String hmacSHA256(String data, String key) {
        try {
            // 创建SHA-256密钥规格
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "HmacSHA256");

            // 创建Mac实例并初始化
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(keySpec);

            // 计算HMAC-SHA256哈希值
            byte[] rawHmac = mac.doFinal(data.getBytes());

            // 转换为Base64编码字符串
            return Base64.encodeToString(rawHmac, Base64.DEFAULT);
        } catch (Exception e) {
            throw new RuntimeException("Failed to calculate HMAC-SHA256", e);
        }
    }


    /**
     * Gives the same 32-character lower-case hex as MD5Encrypt for the same bytes; a missing MD5
     * provider raises InternalError.
     */
    public static String md5(byte[] data) {
        try {
            MessageDigest cryptMethod = MessageDigest.getInstance("MD5");
            return ByteUtil.bytesToHexString(cryptMethod.digest(data)).toLowerCase();
        }catch (NoSuchAlgorithmException e){
            throw new InternalError("MD5 not supported",e);
        }
    }
}
