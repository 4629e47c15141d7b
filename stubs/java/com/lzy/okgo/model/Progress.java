// Stand-in for OkGo 3.x (com.lzy.okgo), written for this project from its callers: the state of one download.
package com.lzy.okgo.model;

import com.lzy.okgo.request.GetRequest;

import java.io.Serializable;

public class Progress implements Serializable {
    public static final int NONE = 0, WAITING = 1, LOADING = 2, PAUSE = 3, ERROR = 4, FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public volatile int status = NONE;
    public int priority;
    public Serializable extra1;
    public transient Throwable exception;
    public transient GetRequest<?> request;
}
