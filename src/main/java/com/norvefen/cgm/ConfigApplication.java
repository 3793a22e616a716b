/*
 * Application subclass whose onCreate only calls the superclass and adds no startup work of its
 * own.
 */
package com.norvefen.cgm;

import android.app.Application;

public class ConfigApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
