/*
 * Lists APK file names from StorageApkUtil and offers to install or delete each file from the
 * download folder on external storage. A button tap starts installation of the matching file and
 * stores its name in AppService.packageName. A long press asks for confirmation and then deletes
 * the file and its row. Both actions rebuild the file path by appending ".apk" to the list entry,
 * so the entries are expected to be bare names without that extension.
 */
package com.box.longli.activity.main.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.box.longli.R;
import com.box.longli.adapter.main.ListNotDownloadAdapter;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;
import com.box.longli.util.StorageApkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NotInstalledFragment extends Fragment {
    private View view;
    private ListView listView;
    private List<String> datas;
    private ListNotDownloadAdapter adapter;
    private Context context;
    public Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notinstalled_layout, container, false);
        listView = view.findViewById(R.id.lv_download);
        datas = new ArrayList<>();
        context = getActivity();
        initAppList();
        return view;
    }

    private void initAppList() {
        // The list from getFileName replaces the empty list made in onCreateView and becomes the
        // adapter's backing list, so removing from it shows after notifyDataSetChanged.
        datas = StorageApkUtil.getFileName();
        adapter = new ListNotDownloadAdapter(datas, context);
        adapter.setOnItemButtonClickListener(new ListNotDownloadAdapter.OnItemButtonClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The path is built from the entry; for example, "game" maps to
                // /mnt/sdcard/Download/game.apk.
                APPUtil.installApk(context, new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/" + datas.get(position) + ".apk"));
                AppService.packageName=datas.get(position);
            }
        });
        adapter.setOnItemLongClickListener(new ListNotDownloadAdapter.OnItemLongClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setIcon(R.mipmap.wancms_game_manager);
                builder.setTitle("删除游戏");
                builder.setMessage("确定删除?");
                //确定按钮
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The file is deleted before the row is removed, because both steps read
                        // datas.get(position) and removing first would target the next entry.
                        StorageApkUtil.deleteFile(new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/" + datas.get(position) + ".apk"), context);
                        Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
                        datas.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
                //取消按钮
                builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing only shows a toast; the file and its row stay.
                        Toast.makeText(context, "您已经取消！", Toast.LENGTH_SHORT).show();

                    }
                });
                //显示构建的dialog
                builder.show();
            }
        });
        // The adapter is attached at once, since getFileName runs on the calling thread.
        listView.setAdapter(adapter);
    }


}
