/*
 * Lists the apps installed on the device and lets the user uninstall one by tapping its button or
 * long-pressing its row. The scan runs on a background thread, and its result is handed back
 * through a Handler, which builds the adapter and attaches it to the ListView. Until the scan
 * finishes, no adapter is attached and the list shows nothing. After each uninstall request the
 * entry is removed from the shared datas list and the adapter is refreshed.
 */
package com.box.longli.activity.main.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.box.longli.R;
import com.box.longli.adapter.main.ListDownloadedAdapter;
import com.box.longli.domain.MyAppInfo;
import com.box.longli.util.APPUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadFragment extends Fragment {
    private View view;
    private ListView listView;
    private List<MyAppInfo> datas;
    private ListDownloadedAdapter adapter;
    private Context context;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the posted Runnable runs
     * there and can touch the views.
     */
    public Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_download, container, false);
        listView = view.findViewById(R.id.lv_download);
        datas = new ArrayList<>();
        // context must be set before initAppList, because the worker thread reads it to reach the
        // PackageManager.
        context = getActivity();
        initAppList();
        return view;
    }


    private void initAppList() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The scan runs off the main thread, and datas is replaced only inside the posted
                // Runnable, so the list is never swapped while the adapter is being built.
                final List<MyAppInfo> appInfos = APPUtil.scanLocalInstallAppList(context.getPackageManager(), context);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        datas = appInfos;
                        adapter = new ListDownloadedAdapter(datas, context);
                        adapter.setOnItemButtonClickListener(new ListDownloadedAdapter.OnItemButtonClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The package name is read before the row is removed, because
                                // removing first would shift position onto the next app; the
                                // long-press listener below repeats the same steps.
                                APPUtil.uninstallAPK(context, datas.get(position).getPackageName());
                                datas.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        adapter.setOnItemLongClickListener(new ListDownloadedAdapter.OnItemLongClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                APPUtil.uninstallAPK(context, datas.get(position).getPackageName());
                                datas.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        listView.setAdapter(adapter);
                    }
                });
            }
        }.start();
    }

}
