/*
 * Builds a themed dialog from a layout id and a set of click listeners keyed by view id. The
 * Builder only collects them, and each show() call creates a new dialog, sets its layout, wires
 * the stored listeners and then shows it. The dialog is passed to each handler so the handler can
 * close it.
 */
package com.box.longli.view;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;
import android.view.View;

import com.box.longli.R;

/**
 * A dialog over a layout, made by its Builder: the layout and a click listener per view id.
 */
public class BaseDialog extends Dialog {

    private BaseDialog(Activity activity) {
        super(activity, R.style.MyDialogStyle);
    }

    public interface OnClickListener {
        void onClick(BaseDialog dialog, View v);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {
        private final Activity activity;
        private int layoutId;
        /**
         * Keyed by view id, so setting a second listener for the same id replaces the first.
         */
        private final SparseArray<OnClickListener> listeners = new SparseArray<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public B setContentView(int layoutId) {
            this.layoutId = layoutId;
            return (B) this;
        }

        public B setOnClickListener(int viewId, OnClickListener listener) {
            listeners.put(viewId, listener);
            return (B) this;
        }

        public void show() {
            BaseDialog dialog = new BaseDialog(activity);
            dialog.setContentView(layoutId);
            for (int i = 0; i < listeners.size(); i++) {
                OnClickListener listener = listeners.valueAt(i);
                // This runs after setContentView, because findViewById only finds views once the
                // layout is in place; every stored id must exist in that layout.
                dialog.findViewById(listeners.keyAt(i)).setOnClickListener(v -> listener.onClick(dialog, v));
            }
            dialog.show();
        }
    }
}
