/*
 * Reads navigation params from a page URL. The URL is split at its first '#', the text after '?'
 * in each half is taken, and query then hash pairs are loaded into one map so hash values win.
 * Only the title is URL-decoded; navSource and navTransparent are compared raw. A null or empty
 * URL, or any exception, yields DEFAULT. Missing keys become an empty title, an empty source and
 * "0".
 */
package com.norvefen.cgm.view.base.web;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 解析 WebView 页面 URL 携带的导航参数。
 *
 * <p>解析范围：标准 query（{@code ?...}）与 hash（{@code #...}）中的同名键，后者优先。
 *
 * <p>支持的键：
 * <ul>
 *   <li>{@code title}        页面标题（Native 导航标题）</li>
 *   <li>{@code navSource}    {@link #NAV_SOURCE_APP}=原生导航；其它/缺省=H5 自绘导航</li>
 *   <li>{@code navTransparent} 当原生导航时：{@code 1}=透明过渡、{@code 0}=白色导航</li>
 * </ul>
 */
public final class WebNavParams {
    /** navSource 取值：原生（Native）导航 */
    public static final String NAV_SOURCE_APP = "app";
    /** navTransparent 取值：透明 */
    public static final String NAV_TRANSPARENT_ON = "1";
    /** navTransparent 取值：白色导航（非透明） */
    public static final String NAV_TRANSPARENT_OFF = "0";

    public final String title;
    public final String navSource;
    public final String navTransparent;

    /** 缺省：不显示原生导航、非透明、无标题。 */
    public static final WebNavParams DEFAULT = new WebNavParams("", "", NAV_TRANSPARENT_OFF);

    public WebNavParams(String title, String navSource, String navTransparent) {
        this.title = title;
        this.navSource = navSource;
        this.navTransparent = navTransparent;
    }

    /** 解析 URL 中的 title / navSource / navTransparent。 */
    public static WebNavParams parse(String url) {
        if (url == null || url.isEmpty()) return DEFAULT;

        try {
            // Only the first '#' splits, so later '#' characters stay inside the hash part.
            int h = url.indexOf('#');
            String queryPart = h < 0 ? url : url.substring(0, h);
            String hashPart = h < 0 ? "" : url.substring(h + 1);

            Map<String, String> params = new LinkedHashMap<>();
            // For "p?navSource=app#/h?title=B%20C" the query half adds navSource=app and the hash
            // half adds title=B%20C, which decodes to "B C".
            parseParams(params, extractQuery(queryPart));
            // The hash is parsed second so its duplicate keys overwrite query values; a hash
            // without '?' adds nothing.
            parseParams(params, extractQuery(hashPart));

            String rawTitle = params.get("title");
            String title = rawTitle == null ? "" : decodeUrl(rawTitle);
            String navSource = params.get("navSource");
            String navTransparent = params.get("navTransparent");
            return new WebNavParams(
                    title,
                    navSource == null ? "" : navSource,
                    navTransparent == null ? NAV_TRANSPARENT_OFF : navTransparent);
        } catch (Exception e) {
            // Any failure while parsing falls back to the defaults rather than a partial result.
            return DEFAULT;
        }
    }

    /**
     * 取标题：优先使用 URL 里的 title；
     * 没有时回退到 h5 标题；h5 标题也没有则为空串。
     */
    public static String resolveTitle(String hashTitle, String h5Title) {
        // An empty URL title counts as absent, so the H5 title is used instead.
        if (hashTitle != null && !hashTitle.isEmpty()) return hashTitle;
        return h5Title == null ? "" : h5Title;
    }

    /** 是否带有 navSource 参数。 */
    public boolean hasNavSource() {
        return !navSource.isEmpty();
    }

    /** 是否使用原生导航（Toolbar）。 */
    public boolean isNativeNav() {
        return NAV_SOURCE_APP.equals(navSource);
    }

    /** 原生导航是否透明过渡。 */
    public boolean isTransparent() {
        return NAV_TRANSPARENT_ON.equals(navTransparent);
    }

    public String getTitle() { return title; }
    public String getNavSource() { return navSource; }
    public String getNavTransparent() { return navTransparent; }

    /** 解析键值，后写覆盖先写。 */
    public static void parseParams(Map<String, String> params, String paramString) {
        // Requires a non-null string; parse always passes the result of extractQuery.
        if (paramString.isEmpty()) return;
        String[] pairs = paramString.split("&");
        for (String pair : pairs) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            // Keys are trimmed, but values are kept as written; "a&b=1" gives a="" and b="1", and
            // pairs such as "=x" are skipped.
            String key = (eq < 0 ? pair : pair.substring(0, eq)).trim();
            if (key.isEmpty()) continue;
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // A repeated key keeps its last value, since put replaces the earlier entry.
            params.put(key, value);
        }
    }

    /** 取 '?' 之后的键值子串；没有 '?' 则返回空串。 */
    public static String extractQuery(String queryBlock) {
        int idx = queryBlock.indexOf('?');
        // Only the first '?' splits, so any later '?' remains part of a value.
        return idx < 0 ? "" : queryBlock.substring(idx + 1);
    }

    /** 安全 URL 解码：非法 '%' 或字符集问题时返回原始输入。 */
    public static String decodeUrl(String input) {
        try {
            // "+" 保留为字面加号，而非按表单语义解释为空格
            return URLDecoder.decode(input.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            // Malformed input such as "50%" comes back unchanged instead of failing the whole
            // parse.
            return input;
        }
    }
}
