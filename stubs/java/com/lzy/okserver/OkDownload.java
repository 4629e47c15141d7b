// Stand-in for OkServer 2.x (com.lzy.okserver), written for this project from its callers:
// keeps download tasks by tag and runs them on a small thread pool, higher priority first.
package com.lzy.okserver;

import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    private final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(3, 3, 0, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(11, (a, b) -> ((DownloadTask) b).progress.priority - ((DownloadTask) a).progress.priority),
            runnable -> {
                Thread thread = new Thread(runnable, "OkDownload");
                thread.setDaemon(true);
                return thread;
            });
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task kept under this tag, or a new one for the request. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = INSTANCE.tasks.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request);
            INSTANCE.tasks.put(tag, task);
        }
        return task;
    }

    /** A task for each record, reusing the tasks already kept. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> result = new ArrayList<>();
        for (Progress progress : progressList) {
            DownloadTask task = INSTANCE.tasks.get(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                INSTANCE.tasks.put(progress.tag, task);
            }
            result.add(task);
        }
        return result;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public DownloadTask getTask(String tag) {
        return tasks.get(tag);
    }

    /** Forgets the task; its record and file stay. */
    public DownloadTask removeTask(String tag) {
        return tasks.remove(tag);
    }

    /** The application's external files folder "Download" (internal files when there is no external storage). */
    public String getFolder() {
        Context context = OkGo.getInstance().getContext();
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return (folder != null ? folder : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS)).getPath();
    }
}
