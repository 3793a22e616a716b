// Stand-in for the Youzan SDK's WebUtil.
package com.youzan.androidsdk.tool;

import android.net.Uri;

public class WebUtil {
    /** Whether the url is on a Youzan shop host. */
    public static boolean isYouzanHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equals("youzan.com") || host.endsWith(".youzan.com"));
    }
}
