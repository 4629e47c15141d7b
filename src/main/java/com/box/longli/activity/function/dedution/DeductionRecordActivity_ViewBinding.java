/*
 * Binds the three view fields of DeductionRecordActivity from a root view and clears them again on
 * unbind. The constructor looks up each view by id with findRequiredViewAsType, which fails when a
 * view is missing or has another type. unbind works once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.box.longli.activity.function.dedution;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.longli.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeductionRecordActivity_ViewBinding implements Unbinder {
    private DeductionRecordActivity target;

    public DeductionRecordActivity_ViewBinding(DeductionRecordActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        DeductionRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.tabLayout = null;
    }
}
