/*
 * Keeps string settings in a JSON file. The constructor makes sure the file exists, then
 * loadConfig reads it whole and parses it into the values map. writeConfig updates one key in
 * memory and rewrites the full map as JSON, replacing the file contents. getConfigValue reads only
 * the in-memory map, so it reflects the last load plus any writes since.
 */
package com.norvefen.cgm.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description: 配置逻辑
 */
public class Config {
    public File configFile;
    /**
     * Starts empty, so lookups work even when the file is empty or cannot be parsed.
     */
    public Map<String, String> values = new HashMap<>();
    public FileWriter writer;
    public FileReader reader;

    public static class ConfigKey {
        public static final String DEVICE_ID = "device_id";
    }

    public Config(Context context) {
        // Creation failures are only logged; loading still runs afterwards.
        try {
            configFile = FileManager.getConfigFile(context);
            if (!configFile.exists()) {
                configFile.createNewFile();
            }
        } catch (Exception e) {
            Logger.e("Config", "create config failed", e);
        }
        loadConfig();
    }

    /**
     * Content is joined line by line with newlines, then parsed in one piece.
     */
    public final void loadConfig() {
        StringBuffer tmpBuffer = new StringBuffer();
        BufferedReader bfReader = null;
        try {
            reader = new FileReader(configFile);
            bfReader = new BufferedReader(reader);
            String str = null;
            while ((str = bfReader.readLine()) != null) {
                tmpBuffer.append(str + "\n");
            }
            bfReader.close();
        } catch (IOException e) {
            Logger.e("Config", "read config failed", e);
            if (bfReader != null) {
                try {
                    bfReader.close();
                } catch (IOException e1) {
                    Logger.e("Config", "closeReader failed", e);
                }
            }
        }
        try {
            // An empty file skips parsing, so a new config keeps the empty map; a parse failure is
            // logged and the previous map kept.
            if (!tmpBuffer.toString().isEmpty()) {
                values = JSON.parseObject(tmpBuffer.toString(), HashMap.class);
            }
        } catch (Exception e) {
            Logger.e("Config", "parse config failed", e);
        }
    }

    public final void writeToFile(String content) {
        try {
            // FileWriter without the append flag truncates the file, so each call replaces the
            // whole config with content.
            writer = new FileWriter(configFile);
            writer.append(content).append("\n");
            writer.flush();
            writer.close();
        } catch (IOException e) {
            Logger.e("Config", "write: "+content, e);
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e1) {
                Logger.e("Config", "closeWriter failed", e);
            }
        }
    }

    /**
     * Returns null for a key that was never loaded or written.
     */
    public String getConfigValue(String key) {
        return values.get(key);
    }

    /**
     * For example, writeConfig(DEVICE_ID, "abc") on an empty map leaves the file holding
     * {"device_id":"abc"}.
     */
    public void writeConfig(String key, String value) {
        values.put(key, value);
        writeToFile(new JSONObject(values).toString());
    }

}
