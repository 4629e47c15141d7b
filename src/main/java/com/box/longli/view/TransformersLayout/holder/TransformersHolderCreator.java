package com.box.longli.view.TransformersLayout.holder;

import android.view.View;

/**
 * Makes the item holders of a TransformersLayout from the inflated item layout.
 */
public interface TransformersHolderCreator<T> {
    Holder<T> createHolder(View itemView);

    int getLayoutId();
}
