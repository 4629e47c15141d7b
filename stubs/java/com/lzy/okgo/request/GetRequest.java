// Stand-in for OkGo 3.x (com.lzy.okgo), written for this project from its callers: a GET request to a url.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Request;

public class GetRequest<T> {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** A new call for this url, reading from byte {@code from} on. */
    public Call getRawCall(long from) {
        Request.Builder builder = new Request.Builder().url(url);
        if (from > 0) builder.header("Range", "bytes=" + from + "-");
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }
}
