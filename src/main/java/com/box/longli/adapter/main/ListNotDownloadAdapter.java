/*
 * Lists plain app names one per row, with the row button labelled "安装". Only tv_name is filled, so
 * other row views keep what the layout or a recycled row left in them.
 */
package com.box.longli.adapter.main;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.box.longli.R;

import java.util.List;

public class ListNotDownloadAdapter extends AppRowAdapter<String> {

    public ListNotDownloadAdapter(List<String> datas, Context context) {
        super(datas, context, "安装");
    }

    @Override
    protected void bind(View view, String name) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
    }
}
