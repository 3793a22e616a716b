/*
 * Fluent builder that collects a URL, optional HTTP headers and a title resource id into one
 * Bundle; the "url" and "headers" keys match the ones WebViewFragment reads from its arguments.
 */
package com.norvefen.androidbase.web;

import android.os.Bundle;

import java.util.HashMap;

public class ArgsBuilder {
    public static final String URL= "url";
    public static final String HEADERS= "headers";

    public Bundle bundle = new Bundle();

    /**
     * Returns the bundle field itself, so later setter calls still change the returned bundle.
     */
    public Bundle create() {
        return bundle;
    }

    public ArgsBuilder setHeader(HashMap<String, String> header) {
        bundle.putSerializable(HEADERS, header);
        return this;
    }

    public ArgsBuilder setTitle(int titleResId) {
        bundle.putInt("title", titleResId);
        return this;
    }

    public ArgsBuilder setUrl(String url) {
        bundle.putString(URL, url);
        return this;
    }
}
