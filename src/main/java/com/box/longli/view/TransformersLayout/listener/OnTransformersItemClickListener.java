/*
 * Receives the adapter position of a tapped TransformersLayout item.
 */
package com.box.longli.view.TransformersLayout.listener;

public interface OnTransformersItemClickListener {
    void onItemClick(int position);
}
