/*
 * Assigns the fragment's rv and rl_content fields from the source view, failing when either view
 * is missing or of the wrong type, and sets them back to null on unbind.
 */
package com.box.longli.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.longli.R;

public class ExclusiveRebateFragment_ViewBinding implements Unbinder {
    private ExclusiveRebateFragment target;

    public ExclusiveRebateFragment_ViewBinding(ExclusiveRebateFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ExclusiveRebateFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.rl_content = null;
    }
}
