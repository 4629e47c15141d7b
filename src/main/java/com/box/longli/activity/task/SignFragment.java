/*
 * Runs the daily check-in screen. On first lazy load it shows a background image and starts two
 * background tasks. One task fetches the week's check-in state, which rebuilds a row of dated day
 * cells and selects the sign button if today is already checked. The other task fetches the user's
 * gold coin balance. Tapping the sign button runs an emulator check, then sends a sign request,
 * and on success reloads the week. The sign button's selected state is the one flag that stops the
 * click handler from signing twice.
 */
package com.box.longli.activity.task;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.activity.function.PtbCoinCash.CoinExchangeActivity;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.ABCResult;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.SignResult;
import com.box.longli.domain.UserInfo;
import com.box.longli.network.GetDataImpl;
import com.box.longli.network.HttpUrl;
import com.box.longli.util.Util;
import com.bumptech.glide.Glide;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.EmulatorCheckCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SignFragment extends LazyLoadFragment {


    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.bg)
    ImageView iv_bg;

    @Override
    protected void lazyLoad() {
        // The background comes from a fixed URL and is reloaded on each lazy load.
        Glide.with(mActivity).load(Uri.parse(HttpUrl.DAILY_BACKGROUND)).into(iv_bg);
        getData();
        // GetUserInfo does not depend on DataTask and only updates the gold coin text.
        new GetUserInfo().execute();
    }

    private void getData() {
        // The only place this dialog is closed is DataTask.onPostExecute, so each getData call is
        // matched by exactly one dismiss, including the reload SignTask triggers after a
        // successful sign.
        showLoadingDialog();
        new DataTask().execute();
    }

    /**
     * 签到信息
     */
    class DataTask extends AsyncTask<Void, Void, SignResult> {
        @Override
        protected SignResult doInBackground(Void... params) {
            // The sign state is requested for the uid saved by SaveUserInfoManager.
            return GetDataImpl.getInstance().getSignstate(SaveUserInfoManager.getInstance(mActivity).get("uid"));
        }

        @Override
        protected void onPostExecute(SignResult result) {
            super.onPostExecute(result);
            dismissLoadingDialog();
            // A failed request or a response without a status code is dropped after the dialog is
            // closed. The week and button keep their old state.
            if (result == null || result.getA() == null) {
                return;
            }
            // Only a status of "1" updates the view. Any other status closes the dialog and leaves
            // the screen as it was.
            if (result.getA().equals("1")) {
                addDays(result.getC());
                // An is_check of "1" selects the button, and onViewClicked then ignores taps on
                // it, so today cannot be signed again.
                ivSign.setSelected("1".equals(result.getC().getIs_check()));
                // Index 6 of getcoin is shown as today's reward because addDays places entry 6 on
                // the current date. The list therefore needs at least seven entries.
                tvTip.setText("今日+" + result.getC().getGetcoin().get(6));

            }
        }
    }

    /**
     * 添加七天的日期
     */
    public void addDays(SignResult.CBean bean) {
        // Old cells are removed first, so the reload after a successful sign replaces the week
        // instead of appending a second one.
        ll.removeAllViews();
        SimpleDateFormat sdr = new SimpleDateFormat("MM-dd");
        long currentTimeMillis = System.currentTimeMillis();
        for (int i = 0; i < bean.getCheck_week().size(); i++) {
            // Entry i is dated (6 - i) days before now. With seven entries, i = 0 gives six days
            // ago (518,400,000 ms, which fits in an int) and i = 6 gives today, so the row ends on
            // the current date.
            long date = currentTimeMillis - (6 - i) * 3600 * 24 * 1000;
            String day = sdr.format(new Date(date));
            // Only the value 1 marks a day as checked. Any other value shows it unchecked.
            boolean isChecked = bean.getCheck_week().get(i) == 1;
            addDay(day, isChecked);
        }
    }

    //七天日期的显示
    public void addDay(String date, boolean isChecked) {
        // With a null parent the view has no layout params until addView gives it default
        // LinearLayout params. That is why the params are read only after the view is added below.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_sign_day, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        iv.setSelected(isChecked);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText(date);
        ll.addView(view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // A weight of 1 on every cell shares the row's width equally among the days.
        layoutParams.weight = 1;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 签到
     */
    class SignTask extends AsyncTask<Void, Void, ABCResult> {
        @Override
        protected ABCResult doInBackground(Void... params) {
            return GetDataImpl.getInstance().getSignUrl(SaveUserInfoManager.getInstance(mActivity).get("uid"));
        }

        @Override
        protected void onPostExecute(ABCResult result) {
            super.onPostExecute(result);
            // A failed request gives no result, and the day stays unsigned.
            if (result == null) {
                return;
            }
            // On success the button is selected at once, so a second tap is ignored while getData
            // is still reloading the week.
            if ("1".equals(result.getA())) {
                Util.toast(mActivity, result.getB());
                getData();
                ivSign.setSelected(true);
            } else {
                // The server's own message explains why the sign failed.
                Util.toast(mActivity, result.getB());
            }
        }
    }

    private void doSign() {
        // When an emulator is detected, the sign is refused with a toast and no request is sent.
        // The callback ignores the detected path.
        if (EasyProtectorLib.checkIsRunningInEmulator(mActivity, new EmulatorCheckCallback() {
            @Override
            public void findEmulator(String path) {

            }
        })) {
            Util.toast(mActivity, "禁止模拟器签到，请用手机操作");
            return;
        }
        new SignTask().execute();
    }

    class GetUserInfo extends AsyncTask<Void, Void, UserInfo> {
        @Override
        protected UserInfo doInBackground(Void... voids) {
            // User info is requested with both the saved uid and the saved imei.
            return GetDataImpl.getInstance().getGetUserInfo(SaveUserInfoManager.getInstance(mActivity).get("uid"), SaveUserInfoManager.getInstance(mActivity).get("imei"));
        }

        @Override
        protected void onPostExecute(UserInfo result) {
            super.onPostExecute(result);
            if (result != null) {
                // Concatenating with "" turns the coin value into text. A null result keeps the
                // previous balance.
                tvGold.setText(result.getGoldcoin() + "");
            }
        }
    }

    @OnClick({R.id.iv_refresh, R.id.iv_sign, R.id.tv_exchange, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Event code 150 is posted as sticky before the host activity finishes, so
                // EventBus subscribers that register later still receive it.
                EventBus.getDefault().postSticky(new EventCenter<>(150, null));
                mActivity.finish();
                break;
            case R.id.iv_refresh:
                new GetUserInfo().execute();
                break;
            case R.id.iv_sign:
                // A selected button means today is already checked or was just signed, so the tap
                // is dropped.
                if (ivSign.isSelected()) {
                    return;
                }
                doSign();
                break;
            case R.id.tv_exchange:
                Util.skip(mActivity, CoinExchangeActivity.class);
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_sign;
    }
}
