package com.box.longli.view.TransformersLayout.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An item of a TransformersLayout, bound to one data element.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(T data);
}
