/*
 * Shows the download tasks restored from OkDownload's stored records in a RecyclerView and drives
 * each task from the label on its row button. A button click reads that label and then starts,
 * pauses, removes, installs or opens the task, with removal confirmed through a dialog first.
 * Events with code 40, posted by GameManageActivity, switch the adapter in and out of delete mode.
 * The list is redrawn on resume so that status changes made while away become visible.
 */
package com.box.longli.activity.main.download;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.base.BaseFragment;
import com.box.longli.adapter.main.GameDownloadAdapter;
import com.box.longli.domain.ApkModel;
import com.box.longli.domain.EventCenter;
import com.box.longli.util.APPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.List;

public class GameDownLoadFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private GameDownloadAdapter mAdapter;
    private List<DownloadTask> mListTask;

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_download;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Code 40 carries the manage button's new label as a String; the label reads "取消" while
        // managing is active, so rows then show delete.
        if (eventCenter.getEventCode() == 40) {
            String content = (String) eventCenter.getData();
            //显示"取消"时处于删除状态
            mAdapter.setShowDelete(content.equals("取消"));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initView() {
        mRecyclerView = fragment_view.findViewById(R.id.recyclerView);

        // Every record in the download database is rebuilt as a task, and mListTask is the
        // adapter's backing list, so removing from it here changes what the adapter shows.
        mListTask = OkDownload.restore(DownloadManager.getInstance().getAll());
        mAdapter = new GameDownloadAdapter(R.layout.item_games_download, mListTask);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.text_button) {
                    // The action is chosen by the button's current text, so the labels the adapter
                    // sets and these strings must match exactly, or the click does nothing.
                    String content = ((TextView) view).getText().toString();
                    if (content.equals("删除")) {
                        new AlertDialog.Builder(mActivity)
                                .setMessage("是否删除游戏？")
                                .setPositiveButton("是的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // remove(true) deletes the task together with its
                                        // downloaded file; the entry is then dropped from the
                                        // shared list and the rows are redrawn.
                                        mListTask.get(position).remove(true);
                                        mListTask.remove(position);
                                        mAdapter.notifyDataSetChanged();
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else if (content.equals("下载") || content.equals("继续")) {
                        // "下载" and "继续" both lead to start on the same task.
                        mListTask.get(position).start();
                    } else if (content.equals("暂停") || content.equals("等待")) {
                        // Both a running and a waiting task are paused.
                        mListTask.get(position).pause();
                    } else if (content.equals("安装")) {
                        // Installs the file at the path recorded in the task's progress.
                        APPUtil.installApk(mActivity, new File(mListTask.get(position).progress.filePath));
                    } else if (content.equals("打开")) {
                        try {
                            // extra1 is expected to hold the ApkModel saved with the task; any
                            // exception from the cast or the launch is caught and only printed.
                            ApkModel appinfo = (ApkModel) mListTask.get(position).progress.extra1;
                            APPUtil.openOtherApp(mActivity, appinfo.packagename);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The adapter shows the empty view whenever the list is empty, also after the last delete.
        mAdapter.setEmptyView(loadEmptyView("暂无下载记录～，快去下载游戏吧！"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on return so task status that changed while the fragment was hidden is
        // shown.
        mAdapter.notifyDataSetChanged();
    }
}
