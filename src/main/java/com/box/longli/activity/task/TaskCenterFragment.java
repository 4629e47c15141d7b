/*
 * Runs the task hub. It shows the gold balance, the avatar, and whether the sign-in, daily and
 * novice tasks are done, and it sends taps to the related screens. AppService.isLogined decides,
 * at first lazy load and on each resume after loading, whether to fetch task state and coins or to
 * show zeroed defaults. Every tap goes to the login screen first when the user is not logged in.
 * The gift-code dialog checks for an empty code and an emulator before redeeming, and a successful
 * redemption refreshes the balance.
 */
package com.box.longli.activity.task;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.activity.function.PtbCoinCash.CoinExchangeActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.GoldCoinResult;
import com.box.longli.domain.ResultCode;
import com.box.longli.domain.TaskStateResult;
import com.box.longli.network.GetDataImpl;
import com.box.longli.network.HttpUrl;
import com.box.longli.network.NetWork;
import com.box.longli.network.NetworkImpl;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.DialogUtil;
import com.box.longli.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.EmulatorCheckCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TaskCenterFragment extends LazyLoadFragment {

    @BindView(R.id.btn_user_center)
    Button userCenterBtn;
    //每日任务
    @BindView(R.id.taskcenter_img_task_finish)
    ImageView taskcenterImgTaskFinish;
    @BindView(R.id.taskcenter_tv_task_finish)
    TextView taskcenterTvTaskFinish;
    //新手任务
    @BindView(R.id.taskcenter_img_novice_finish)
    ImageView taskcenterImgNoviceFinish;
    @BindView(R.id.taskcenter_tv_novice_finish)
    TextView taskcenterTvNoviceFinish;
    //签到
    @BindView(R.id.taskcenter_img_qd_finish)
    ImageView taskcenterImgQdFinish;
    @BindView(R.id.taskcenter_tv_qd_finish)
    TextView taskcenterTvQdFinish;
    //金币全局的
    @BindView(R.id.taskcenter_tv_goidnum)
    TextView taskcenterTvGoidnum;
    @BindView(R.id.taskcenter_img_userlogo)
    ImageView taskcenter_img_userlogo;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;

    @BindView(R.id.bg)
    ImageView iv_bg;

    @OnClick({R.id.taskcenter_rl_qd, R.id.taskcenter_rl_task, R.id.taskcenter_rl_novice,
            R.id.taskcenter_try_task, R.id.tv_refresh, R.id.taskcenter_tv_goldcoinuse, R.id.btn_user_center, R.id.rl_5, R.id.rl_6, R.id.tv_exchange})
    public void onViewClicked(View view) {
        // This login gate runs before the switch and covers every bound click target.
        if (!AppService.isLogined) {
            Util.skip(mActivity, LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.rl_5:
                DialogUtil.popActivityGiftDialog(mActivity, new DialogUtil.CommentBack() {
                    @Override
                    public void onOkClick(String... content) {

                        // content[0] is the code typed into the gift dialog. TextUtils.isEmpty
                        // treats null and "" alike, so neither is sent.
                        if (TextUtils.isEmpty(content[0])) {
                            Util.toast(mActivity, "兑换码为空");
                            return;
                        }
                        // Redemption is refused on an emulator before any loading dialog or
                        // request starts.
                        if (EasyProtectorLib.checkIsRunningInEmulator(mActivity, new EmulatorCheckCallback() {
                            @Override
                            public void findEmulator(String path) {

                            }
                        })) {
                            Util.toast(mActivity, "禁止模拟器领取，请用手机操作");
                            return;
                        }
                        showLoadingDialog();
                        new AsyncTask<Void, Void, ResultCode>() {
                            @Override
                            protected ResultCode doInBackground(Void... params) {
                                // The redemption request carries the code, the device IP address,
                                // the saved uid and the saved imei.
                                return GetDataImpl.getInstance().getActivityGift(content[0], NetworkImpl.getIPAddress(mActivity), SaveUserInfoManager.getInstance(mActivity).get("uid"), SaveUserInfoManager.getInstance(mActivity).get("imei"));
                            }

                            @Override
                            protected void onPostExecute(ResultCode resultCode) {
                                super.onPostExecute(resultCode);
                                dismissLoadingDialog();
                                // Code "1" means the code was redeemed, and getCoin reloads the
                                // balance to show the new coins. Any other code shows the server's
                                // message.
                                if ("1".equals(resultCode.code)) {
                                    Util.toast(mActivity, "兑换成功");
                                    getCoin();
                                } else {
                                    Util.toast(mActivity, resultCode.msg);
                                }
                            }
                        }.execute();

                    }
                });
                break;
            case R.id.tv_refresh:
                getCoin();
                break;

            case R.id.taskcenter_rl_qd:
                //签到信息

                Util.skip(mActivity, SignActivity.class);

                break;
            case R.id.taskcenter_rl_task:
                //每日任务信息
                DailyTaskActivity.startself(mActivity, 0, SaveUserInfoManager.getInstance(mActivity).get("uid"));


                break;
            case R.id.taskcenter_rl_novice:

                //新手任务
                DailyTaskActivity.startself(mActivity, 1, SaveUserInfoManager.getInstance(mActivity).get("uid"));


                break;
            case R.id.taskcenter_try_task:

                if (AppService.isLogined) {
                    Util.skip(mActivity, TaskTryActivity.class);
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
            case R.id.tv_exchange:
                Util.skip(mActivity, CoinExchangeActivity.class);

                break;
            case R.id.taskcenter_tv_goldcoinuse:
                // Opens the same screen as tv_exchange, but builds the Intent directly.
                Intent intent = new Intent(mActivity, CoinExchangeActivity.class);

                mActivity.startActivity(intent);

                break;
        }
    }

    @Override
    protected void lazyLoad() {

        Drawable rightDrawbale = getResources().getDrawable(R.mipmap.right_cion);
        // setCompoundDrawables draws a drawable only within its bounds, so the icon is sized here
        // to 20×20 pixels first.
        rightDrawbale.setBounds(0, 0, 20, 20);
        userCenterBtn.setCompoundDrawables(null, null, rightDrawbale, null);

        Glide.with(mActivity).load(Uri.parse(HttpUrl.BG_TASK)).into(iv_bg);

        if (AppService.isLogined) {
            getTaskState();
            getCoin();
        } else {
            taskcenterTvGoidnum.setText("0");
            // Four zeros are passed, but changeState reads only indices 0 to 2, so every task
            // shows as not done.
            List<Integer> states = new ArrayList<>();
            states.add(0);
            states.add(0);
            states.add(0);
            states.add(0);
            changeState(states);
            RequestOptions options = new RequestOptions().
                    placeholder(R.mipmap.task_avatar).
                    error(R.mipmap.task_avatar).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    circleCrop().dontAnimate();
            Glide.with(mActivity).load("").apply(options).into(taskcenter_img_userlogo);
        }
    }

    private void getTaskState() {
        // A failed request is ignored, and the status labels keep their previous text.
        NetWork.getInstance().getTaskState(SaveUserInfoManager.getInstance(mActivity).get("uid"), new OkHttpClientManager.ResultCallback<TaskStateResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(TaskStateResult response) {

                if (response != null) {
                    if (response.getA() != null) {
                        if (response.getA().equals("1")) {
                            // The status list is applied only while isLoad is true.
                            if (isLoad)
                                changeState(response.getC());
                        }
                    }
                }

            }
        });
    }

    /**
     * Index 0 is sign-in, 1 is daily tasks and 2 is novice tasks. A value of 1 shows the done text
     * and hides that row's marker image. Any other value shows the not-done text with the marker.
     * The list needs at least three entries.
     */
    private void changeState(List<Integer> states) {
        //签到
        if (states.get(0) == 1) {
            taskcenterTvQdFinish.setText("已完成");
            taskcenterImgQdFinish.setVisibility(View.GONE);
        } else {
            taskcenterTvQdFinish.setText("未完成");
            taskcenterImgQdFinish.setVisibility(View.VISIBLE);
        }
        //每日任务
        if (states.get(1) == 1) {
            taskcenterTvTaskFinish.setText("已完成");
            taskcenterImgTaskFinish.setVisibility(View.GONE);
        } else {
            taskcenterTvTaskFinish.setText("未完成");
            taskcenterImgTaskFinish.setVisibility(View.VISIBLE);
        }
        //新手任务
        if (states.get(2) == 1) {
            taskcenterTvNoviceFinish.setText("已完成");
            taskcenterImgNoviceFinish.setVisibility(View.GONE);
        } else {
            taskcenterTvNoviceFinish.setText("未完成");
            taskcenterImgNoviceFinish.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Before isLoad is set, resuming does nothing, leaving the first load to lazyLoad. After
        // that, each resume repeats lazyLoad's login branch, so the state is fresh on returning
        // from the sign or task screens.
        if (isLoad) {
            if (AppService.isLogined) {
                getTaskState();
                getCoin();
            } else {
                taskcenterTvGoidnum.setText("0");
                List<Integer> states = new ArrayList<>();
                states.add(0);
                states.add(0);
                states.add(0);
                states.add(0);
                changeState(states);
                RequestOptions options = new RequestOptions().
                        placeholder(R.mipmap.task_avatar).
                        error(R.mipmap.task_avatar).
                        diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().dontAnimate();
                Glide.with(mActivity).load("").apply(options).into(taskcenter_img_userlogo);
            }
        }
    }

    private void getCoin() {

        RequestOptions options = new RequestOptions().
                placeholder(R.mipmap.task_avatar).
                error(R.mipmap.task_avatar).
                diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().dontAnimate();
        // The avatar is reloaded from AppService's user info each time the balance is fetched, so
        // refreshing also refreshes the picture.
        Glide.with(mActivity).load(AppService.getUserInfo().getAvatar()).apply(options).into(taskcenter_img_userlogo);

        new AsyncTask<Void, Void, GoldCoinResult>() {
            @Override
            protected GoldCoinResult doInBackground(Void... params) {
                return GetDataImpl.getInstance().getCoinUrl(SaveUserInfoManager.getInstance(mActivity).get("uid"));
            }

            @Override
            protected void onPostExecute(GoldCoinResult result) {
                super.onPostExecute(result);
                // A failed request returns null and leaves the shown balance unchanged.
                if (result == null) {
                    return;
                }
                if ("1".equals(result.getA())) {
                    //金币
                    taskcenterTvGoidnum.setText(result.getC().getgoldcoin());
                }
            }
        }.execute();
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
        return R.layout.fragment_taskcenter;
    }
}
