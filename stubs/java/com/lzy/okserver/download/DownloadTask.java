// Stand-in for OkServer 2.x (com.lzy.okserver), written for this project from its callers:
// downloads one url to a file with OkHttp off the main thread, resuming where it stopped, and reports
// its Progress to the registered listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long REFRESH_MS = 300;

    public final Progress progress;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();

    public DownloadTask(String tag, GetRequest<File> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        progress.request = request;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** Records the task in DownloadManager; needed before start(). */
    public DownloadTask save() {
        // This stub's DownloadManager keeps records only in memory, so they are lost when the
        // process ends. OkGo's DownloadManager writes them to its database, where restore() can
        // find them after a restart.
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** One listener per listener tag: a new one with the same tag replaces the old one. */
    public DownloadTask register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    public void start() {
        if (OkDownload.getInstance().getTask(progress.tag) == null || DownloadManager.getInstance().get(progress.tag) == null) {
            throw new IllegalStateException("you must call DownloadTask#save() before DownloadTask#start()!");
        }
        int status = progress.status;
        if (status == Progress.NONE || status == Progress.PAUSE || status == Progress.ERROR) {
            progress.status = Progress.NONE;
            post(l -> l.onStart(progress));
            progress.status = Progress.WAITING;
            post(l -> l.onProgress(progress));
            OkDownload.getInstance().getThreadPool().execute(this);
        } else if (status == Progress.FINISH) {
            File file = progress.filePath == null ? null : new File(progress.filePath);
            if (file != null && file.exists() && file.length() == progress.totalSize) {
                finish(file);
            } else {
                error(new IOException("the downloaded file is missing or damaged: " + progress.filePath));
            }
        }
    }

    /** Takes a waiting task off the queue, or stops a running transfer after its current buffer. */
    public void pause() {
        OkDownload.getInstance().getThreadPool().remove(this);
        synchronized (progress) {
            if (progress.status == Progress.WAITING) {
                progress.status = Progress.PAUSE;
                post(l -> l.onProgress(progress));
            } else if (progress.status == Progress.LOADING) {
                progress.status = Progress.PAUSE;
            }
        }
    }

    public DownloadTask remove() {
        return remove(false);
    }

    /** Stops the task, drops its record and the task itself, and deletes the file when asked. */
    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        DownloadManager.getInstance().delete(progress.tag);
        DownloadTask task = OkDownload.getInstance().removeTask(progress.tag);
        MAIN.post(() -> {
            for (DownloadListener listener : new ArrayList<>(listeners.values())) listener.onRemove(progress);
            listeners.clear();
        });
        return task;
    }

    @Override
    public void run() {
        synchronized (progress) {
            if (progress.status != Progress.WAITING) return;
            progress.status = Progress.LOADING;
        }
        // If the saved file no longer exists, this stub quietly starts again from byte 0. OkServer
        // instead fails the task with an error when the file of a partial download is missing.
        long start = progress.filePath != null && new File(progress.filePath).exists() ? progress.currentSize : 0;
        try (Response response = progress.request.getRawCall(start).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code() + " for " + progress.url);
            if (response.code() != 206) start = 0;
            progress.totalSize = body.contentLength() < 0 ? -1 : start + body.contentLength();
            if (progress.fileName == null) progress.fileName = fileName(response);
            File folder = new File(progress.folder);
            folder.mkdirs();
            File file = new File(folder, progress.fileName);
            progress.filePath = file.getPath();
            progress.currentSize = start;
            post(l -> l.onProgress(progress));
            try (RandomAccessFile out = new RandomAccessFile(file, "rw"); InputStream in = body.byteStream()) {
                out.setLength(start);
                out.seek(start);
                byte[] buffer = new byte[8192];
                long reported = System.currentTimeMillis();
                int read;
                while (progress.status == Progress.LOADING && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                    if (System.currentTimeMillis() - reported >= REFRESH_MS) {
                        reported = System.currentTimeMillis();
                        post(l -> l.onProgress(progress));
                    }
                }
            }
            if (progress.status == Progress.PAUSE) {
                post(l -> l.onProgress(progress));
            } else if (progress.status == Progress.LOADING) {
                if (progress.totalSize < 0) progress.totalSize = progress.currentSize;
                if (file.length() != progress.totalSize) throw new IOException("the download of " + progress.url + " ended early");
                finish(file);
            }
        } catch (Exception e) {
            error(e);
        }
    }

    private void finish(File file) {
        progress.fraction = 1;
        progress.status = Progress.FINISH;
        post(l -> {
            l.onProgress(progress);
            l.onFinish(file, progress);
        });
    }

    private void error(Throwable e) {
        progress.status = Progress.ERROR;
        progress.exception = e;
        post(l -> {
            l.onProgress(progress);
            l.onError(progress);
        });
    }

    private static String fileName(Response response) {
        String disposition = response.header("Content-Disposition");
        Matcher matcher = Pattern.compile("filename=\"?([^\";]+)").matcher(disposition == null ? "" : disposition);
        if (matcher.find()) return matcher.group(1);
        List<String> segments = response.request().url().pathSegments();
        String last = segments.get(segments.size() - 1);
        return last.isEmpty() ? "download_" + System.currentTimeMillis() : last;
    }

    private interface Call {
        void on(DownloadListener listener);
    }

    /** Calls every listener registered at the time the main thread runs it. */
    private void post(Call call) {
        MAIN.post(() -> {
            for (DownloadListener listener : new ArrayList<>(listeners.values())) call.on(listener);
        });
    }
}
