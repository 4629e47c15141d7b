// Stand-in for OkGo 3.x (com.lzy.okgo), written for this project from its callers:
// holds the application context and the OkHttp client, and makes GET requests.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient client = new OkHttpClient();
    private Application context;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /** Called once from Application.onCreate; downloads are saved under this application's files. */
    public OkGo init(Application application) {
        context = application;
        return this;
    }

    public Context getContext() {
        if (context == null) throw new IllegalStateException("please call OkGo.getInstance().init() first in application!");
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
