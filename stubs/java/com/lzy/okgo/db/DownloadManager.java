// Stand-in for OkGo 3.x (com.lzy.okgo), written for this project from its callers:
// the record of known downloads by tag, kept in memory for the life of the process.
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, Progress> records = new LinkedHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void replace(Progress progress) {
        records.put(progress.tag, progress);
    }

    public synchronized Progress get(String tag) {
        return records.get(tag);
    }

    public synchronized void delete(String tag) {
        records.remove(tag);
    }

    /** Every known download, oldest first. */
    public synchronized List<Progress> getAll() {
        return new ArrayList<>(records.values());
    }
}
