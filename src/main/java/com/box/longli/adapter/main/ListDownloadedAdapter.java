/*
 * Lists MyAppInfo entries as rows with an icon drawable and an app name, each row's button
 * labelled "卸载"; taps go through the AppRowAdapter listeners.
 */
package com.box.longli.adapter.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.longli.R;
import com.box.longli.domain.MyAppInfo;

import java.util.List;

public class ListDownloadedAdapter extends AppRowAdapter<MyAppInfo> {

    public ListDownloadedAdapter(List<MyAppInfo> datas, Context context) {
        super(datas, context, "卸载");
    }

    /**
     * Sets only the icon and the name; the base class sets the button text after this call
     * returns.
     */
    @Override
    protected void bind(View view, MyAppInfo info) {
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageDrawable(info.getImage());
        ((TextView) view.findViewById(R.id.tv_name)).setText(info.getAppName());
    }
}
