/*
 * Shows one row per OkServer download task. The name and icon come from the ApkModel kept in the
 * task's progress extra1, and the button text comes from the task's status. Each bind registers a
 * listener on the task whose progress callback redraws the list, so the rows follow downloads
 * live. setShowDelete switches every button to "删除" from the next redraw.
 */
package com.box.longli.adapter.main;

import android.widget.ProgressBar;

import com.box.longli.R;
import com.box.longli.domain.ApkModel;
import com.box.longli.util.APPUtil;
import com.box.longli.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.List;

public class GameDownloadAdapter extends BaseQuickAdapter<DownloadTask, BaseViewHolder> {
    private boolean showDelete;

    public GameDownloadAdapter(int layoutResId, List<DownloadTask> data) {
        super(layoutResId, data);
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadTask task) {
        Progress progress = task.progress;
        // extra1 must hold an ApkModel; any other object makes this cast fail.
        ApkModel model = (ApkModel) progress.extra1;
        // fraction runs from 0 to 1. The text rounds while the bar truncates: a fraction of 0.456
        // shows "46%" but sets the bar to 45.
        helper.setText(R.id.tv_name, model.name)
                .setText(R.id.tv_progress, String.format("%.0f%%", progress.fraction * 100))
                .setText(R.id.text_button, showDelete ? "删除" : label(progress, model))
                .addOnClickListener(R.id.text_button);
        ((ProgressBar) helper.getView(R.id.pb)).setProgress((int) (progress.fraction * 100));
        Util.loadGameIcon(helper.getView(R.id.iv_icon), model.iconUrl);
        // Every bind registers a fresh RowListener under the same tag, the adapter class.
        task.register(new RowListener());
    }

    private String label(Progress progress, ApkModel model) {
        switch (progress.status) {
            case Progress.PAUSE:
            case Progress.ERROR:
                return "继续";
            case Progress.LOADING:
                return "暂停";
            case Progress.WAITING:
                return "等待";
            case Progress.FINISH:
                // A finished download shows "打开" when its package is installed and "安装" otherwise;
                // both paused and failed tasks show "继续".
                return APPUtil.isAPPInstalled(mContext, model.packagename) ? "打开" : "安装";
            default:
                return "下载";
        }
    }

    private class RowListener extends DownloadListener {
        RowListener() {
            super(GameDownloadAdapter.class);
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // A progress tick from any task redraws all rows, and each redraw registers their
            // listeners again.
            notifyDataSetChanged();
        }

        @Override
        public void onError(Progress progress) {
        }

        @Override
        public void onFinish(File file, Progress progress) {
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }
}
