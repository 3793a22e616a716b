/*
 * Starts the web view activity with the given URL in the "url" extra; the new-task flag lets a
 * non-activity context launch it.
 */
package com.norvefen.cgm.view.base.web;

import android.content.Context;
import android.content.Intent;

public class SingleWebViewActivity extends CGMWebViewActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, SingleWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
