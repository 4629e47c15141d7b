/*
 * Builds the filter form once, in the constructor: one radio button per game type in rg_type, plus
 * min and max price fields. OK reads them when it is clicked and hands the listener the checked
 * button's tag and the trimmed price texts; Cancel just closes the dialog.
 */
package com.box.longli.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.box.longli.R;
import com.box.longli.domain.TradeScreenGameResult;

import java.util.List;

/**
 * The trade hall filter: a game type (none chosen = all) and a price range; OK reports them.
 */
public class TradeScreenDialog extends AlertDialog {

    /**
     * Must be set through setOnListenr before OK is pressed, because the OK handler calls it
     * without a check.
     */
    private OnScreenListener listener;

    public TradeScreenDialog(FragmentActivity activity, List<TradeScreenGameResult.DataBean> types) {
        super(activity);
        View view = getLayoutInflater().inflate(R.layout.dialog_trade_screen, null);
        RadioGroup rgType = view.findViewById(R.id.rg_type);
        for (TradeScreenGameResult.DataBean type : types) {
            RadioButton rb = new RadioButton(activity);
            rb.setText(type.getName());
            // OK casts this tag back to String, so getId must return a String.
            rb.setTag(type.getId());
            rgType.addView(rb);
        }
        EditText etMin = view.findViewById(R.id.et_min);
        EditText etMax = view.findViewById(R.id.et_max);
        setTitle("筛选");
        setView(view);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确定", (d, w) -> {
            // With nothing checked the id is -1, findViewById finds no view, and the type goes out
            // as an empty string.
            View checked = rgType.findViewById(rgType.getCheckedRadioButtonId());
            listener.onScreen(checked == null ? "" : (String) checked.getTag(),
                    etMin.getText().toString().trim(), etMax.getText().toString().trim());
        });
    }

    public void setOnListenr(OnScreenListener listener) {
        this.listener = listener;
    }

    public interface OnScreenListener {
        void onScreen(String gameType, String minPrice, String maxPrice);
    }
}
