/*
 * Encrypts and decrypts with AES in CBC mode with PKCS7 padding, using the same fixed 16-byte IV
 * in both directions so each can undo the other. encrypt returns the ciphertext Base64-encoded and
 * then passed through ByteUtil.byte2Hex. decrypt converts its input with ByteUtils.stringToBytes,
 * Base64-decodes and decrypts it, and returns UTF-8 text. Both log input and output and return
 * null instead of throwing.
 */
package com.dornenex.ppbluetoothkit.core;

import android.util.Base64;

import com.dornenex.bluetooth.library.utils.ByteUtils;
import com.dornenex.ppbase.util.Logger;
import com.norveto.ppscale.util.ByteUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The type Aes cipher.
 */
public abstract class AesCipher {

    /**
     * Encrypt string.
     *
     * @param sKey    the s key
     * @param srcData the src data
     * @return the string
     */
    public static String encrypt(String sKey, byte[] srcData) {
        try {
            Logger.d("encrypt byte2Hex = " + ByteUtil.byte2Hex(srcData));
            // 创建一个密码器
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // 创建一个的AES的key
            SecretKeySpec keySpec = new SecretKeySpec(ByteUtils.stringToBytes(sKey),"AES");
            // 创建向量
            byte[] encodingFormat = "2222222222222222".getBytes();

            // The IV is 16 bytes, one AES block, and decrypt must build the identical one or the
            // first block decrypts wrongly.
            IvParameterSpec ivSpec = new IvParameterSpec(encodingFormat);
            // 设置密码器为加密模式，并将key设置进去
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // 加密
            byte[] encodedData = cipher.doFinal(srcData);
            // Example: a 20-byte input pads to 32 bytes of ciphertext, which NO_WRAP Base64 turns
            // into 44 characters with no line breaks before the hex step.
            String byte2Hex = ByteUtil.byte2Hex(Base64.encode(encodedData, Base64.NO_WRAP));
            Logger.d("encrypt byte2Hex = " + byte2Hex);
            return byte2Hex;
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return null;
    }

    /**
     * Decrypt string.
     *
     * @param sSrc the s src
     * @param key  the key
     * @return the string
     */
    public static String decrypt(String sSrc, String key) {
        try {
            Logger.d("decrypt sSrc = " + sSrc);
            byte[] bytes = ByteUtils.stringToBytes(sSrc);
            byte[] key2 = ByteUtils.stringToBytes(key);
            // 创建一个密码器
            SecretKeySpec keySpec = new SecretKeySpec(key2,"AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec("2222222222222222".getBytes()));

            byte[] decryptedData = cipher.doFinal(Base64.decode(bytes, Base64.NO_WRAP));

            String srcData = new String(decryptedData, "utf-8");
            Logger.d("decrypt data = " + srcData);
            return srcData;
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return null;
    }
}
