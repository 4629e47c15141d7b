/*
 * Stores the running Application for getContext, which returns null before onCreate runs, and
 * initializes OkGo with it at startup.
 */
package com.box.longli;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.getInstance().init(this);
    }

    public static Context getContext() {
        return instance;
    }
}
