/*
 * Decrypts the encrypted device configuration with a key derived from the app credentials, either
 * from given content or from the bundled asset.
 */
package com.dornenex.ppbluetoothkit.core;

import android.content.Context;

import com.dornenex.ppbase.util.Logger;
import com.dornenex.ppbase.util.ReadJsonUtils;

/**
 * 配置表解密：密文为 AesCipher 的输出，密钥为 md5(appKey + secretKey) 的 32 位十六进制（AES-128）
 */
public abstract class ConfigHelper {

    public static final String DEFAULT_CONFIG = "lefu.config";

    /**
     * 解密失败时返回空串
     */
    public static String decodeConfig(String appKey, String secretKey, String content) {
        // Order matters: appKey comes first, and swapping the two gives a different key.
        String key = Md5Utils.INSTANCE.md5(appKey + secretKey);
        String json = AesCipher.decrypt(content, key);
        if (json == null) {
            Logger.e("ConfigHelper decodeConfig fail, check appKey/secretKey and the config file");
            // Failure yields an empty string instead of null, so callers check for an empty
            // result.
            return "";
        }
        return json;
    }

    public static String loadDefaultConfig(Context context, String appKey, String secretKey) {
        // Reads DEFAULT_CONFIG from the app's assets, then decrypts it with the same credentials.
        return decodeConfig(appKey, secretKey, ReadJsonUtils.INSTANCE.readLanguageJsonFromAssets(context, DEFAULT_CONFIG));
    }
}
