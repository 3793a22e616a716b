/*
 * Inspects the AndroidKeyStore by alias: it counts aliases, groups them by a prefix rule into
 * counts, logs a summary with a sample, and deletes aliases under one prefix. Each method opens
 * the store itself, so the methods share no state. extractPrefix is the single grouping rule used
 * by distribution, dump and purgeByPrefix, so changing it changes all three. Failures are logged
 * instead of thrown.
 */
package com.norvefen.cgm.utils;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 读取 AndroidKeyStore 里所有 alias，按前缀归类统计。
 */
public final class KeystoreAuditor {

    public static final String TAG = "KeystoreAuditor";

    /** 打开 AndroidKeyStore，失败时抛出异常 */
    public static KeyStore openKeyStore() throws Exception {
        // The provider-backed store needs load(null) before it can be listed.
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        return ks;
    }

    /**
     * alias 前缀规则：取到第一个 '_' / '-' / '.' / ':' 为止；否则去掉尾部数字。
     * 例：cachedBlobKey.abc -> cachedBlobKey；time_1700000000 -> time；foo-bar -> foo
     */
    public static String extractPrefix(String alias) {
        // Null or empty names are grouped under a fixed "<empty>" bucket.
        if (alias == null || alias.isEmpty()) return "<empty>";
        int cut = -1;
        for (int i = 0; i < alias.length(); i++) {
            char c = alias.charAt(i);
            if (c == '_' || c == '-' || c == '.' || c == ':') {
                cut = i; break;
            }
        }
        // The cut > 0 test ignores a separator at index 0, so "_abc1" falls through to digit
        // trimming and becomes "_abc"; "key42" becomes "key".
        if (cut > 0) return alias.substring(0, cut);
        // 无可用分隔符：截到尾部数字之前
        int end = alias.length();
        while (end > 0 && Character.isDigit(alias.charAt(end - 1))) end--;
        // An all-digit alias such as "12345" trims to length 0 and is returned whole.
        return end > 0 ? alias.substring(0, end) : alias;
    }

    /**
     * Returns -1 on any failure, so callers can tell an error apart from an empty store (0).
     */
    public static int count() {
        try {
            KeyStore ks = openKeyStore();
            int n = 0;
            Enumeration<String> aliases = ks.aliases();
            while (aliases.hasMoreElements()) { aliases.nextElement(); n++; }
            return n;
        } catch (Exception e) {
            Logger.e(TAG, "count error", e);
            return -1;
        }
    }

    /** 返回 prefix -> count 的映射（按首次出现顺序） */
    public static Map<String, Integer> distribution() {
        // On failure the partly built map is still returned, so an empty map can mean either an
        // error or no aliases.
        Map<String, Integer> map = new LinkedHashMap<>();
        try {
            KeyStore ks = openKeyStore();
            Enumeration<String> aliases = ks.aliases();
            while (aliases.hasMoreElements()) {
                String p = extractPrefix(aliases.nextElement());
                Integer v = map.get(p);
                map.put(p, v == null ? 1 : v + 1);
            }
        } catch (Exception e) {
            Logger.e(TAG, "distribution error", e);
        }
        return map;
    }

    /** 把全量分布 + 前 30 个 alias 打印到 Logger */
    public static void dump(String tag) {
        try {
            KeyStore ks = openKeyStore();
            int total = 0;
            // TreeMap gives alphabetical prefix order, and the stable sort below keeps that order
            // among equal counts.
            Map<String, Integer> dist = new TreeMap<>();
            List<String> sampleNames = new ArrayList<>();
            Enumeration<String> aliases = ks.aliases();
            while (aliases.hasMoreElements()) {
                String a = aliases.nextElement();
                total++;
                String p = extractPrefix(a);
                Integer v = dist.get(p);
                dist.put(p, v == null ? 1 : v + 1);
                // Samples are the first 30 aliases in the store's enumeration order, not sorted.
                if (sampleNames.size() < 30) sampleNames.add(a);
            }
            // 按数量降序
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(dist.entrySet());
            Collections.sort(sorted, new Comparator<Map.Entry<String, Integer>>() {
                @Override public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                    return b.getValue() - a.getValue();
                }
            });
            Logger.i(TAG, "===== Keystore audit (" + tag + ") =====");
            Logger.i(TAG, "total aliases = " + total);
            for (Map.Entry<String, Integer> e : sorted) {
                Logger.i(TAG, "  prefix [" + e.getKey() + "] => " + e.getValue());
            }
            Logger.i(TAG, "sample aliases = " + sampleNames);
            Logger.i(TAG, "==========================================");
        } catch (Exception e) {
            Logger.e(TAG, "dump error", e);
        }
    }

    /**
     * 删除某一前缀下的 alias（按字典序保留最后 keepLastCount 个，不是时间戳）。
     */
    public static int purgeByPrefix(String prefix, int keepLastCount) {
        // A null prefix deletes nothing; a negative keepLastCount counts as 0, so every match is
        // deleted.
        if (prefix == null) return 0;
        int deleted = 0;
        try {
            KeyStore ks = openKeyStore();
            List<String> matched = new ArrayList<>();
            Enumeration<String> aliases = ks.aliases();
            while (aliases.hasMoreElements()) {
                String a = aliases.nextElement();
                if (prefix.equals(extractPrefix(a))) matched.add(a);
            }
            // Lexical sort, so "k10" comes before "k9"; with 5 matches and keepLastCount 2, the
            // first 3 in this order are deleted.
            Collections.sort(matched);
            int removeCount = Math.max(0, matched.size() - Math.max(0, keepLastCount));
            for (int i = 0; i < removeCount; i++) {
                try {
                    ks.deleteEntry(matched.get(i));
                    deleted++;
                } catch (Exception e) {
                    Logger.e(TAG, "deleteEntry error: " + matched.get(i), e);
                }
            }
            Logger.i(TAG, "purgeByPrefix prefix=" + prefix + " deleted=" + deleted);
        } catch (Exception e) {
            Logger.e(TAG, "purgeByPrefix error", e);
        }
        return deleted;
    }
}
