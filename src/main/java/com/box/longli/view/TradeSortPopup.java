/*
 * Inflates popup_trade_sort as a full-width popup and treats every child of its root as a TextView
 * row. A row whose tag equals the current sortWay is colored; tapping a row reports its tag and
 * text to the listener and then dismisses the popup.
 */
package com.box.longli.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.box.longli.R;

/**
 * The trade hall's sort menu: the rows of popup_trade_sort, each tagged with its sort way
 * ("0" newest, "1" price low to high, "2" price high to low); the current way is orange.
 */
public class TradeSortPopup extends PopupWindow {

    private OnSortListener listener;

    public TradeSortPopup(Activity activity, String sortWay) {
        super(activity.getLayoutInflater().inflate(R.layout.popup_trade_sort, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ViewGroup rows = (ViewGroup) getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            // sortWay must not be null; for a row with no tag, equals simply returns false.
            if (sortWay.equals(row.getTag())) {
                row.setTextColor(0xFFFF7A1A);
            }
            row.setOnClickListener(v -> {
                listener.onSort((String) row.getTag(), row.getText().toString());
                dismiss();
            });
        }
    }

    /**
     * Must be called before any row is tapped; it returns this so calls can be chained.
     */
    public TradeSortPopup setListener(OnSortListener listener) {
        this.listener = listener;
        return this;
    }

    public TradeSortPopup addOnDismissListener(OnPopupDismissListener listener) {
        // Wraps the callback so that it receives this popup; a later call replaces the earlier
        // dismiss listener.
        setOnDismissListener(() -> listener.onDismiss(this));
        return this;
    }

    public interface OnSortListener {
        void onSort(String way, String desc);
    }

    public interface OnPopupDismissListener {
        void onDismiss(PopupWindow popupWindow);
    }
}
