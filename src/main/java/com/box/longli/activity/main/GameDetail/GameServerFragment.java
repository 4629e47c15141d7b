/*
 * Shows a game's server-opening schedule in a list, lets a logged-in user turn an entry into a
 * calendar reminder, and has a report button that opens a customer-service chat. lazyLoad reads
 * gid and type from the arguments that getInstance stores, builds the adapter, then fetches the
 * schedule. The game name used in reminder titles arrives separately through an event, so it stays
 * empty until that event is delivered. Tapping an entry whose status reads 提醒 checks login and
 * calendar permission, then doBooking deletes earlier events whose titles contain the game name
 * and writes a new one.
 */
package com.box.longli.activity.main.GameDetail;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.adapter.func.GameServerAdapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.CustomerResult;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.GameDetailResult;
import com.box.longli.domain.GameServerResult;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;
import com.box.longli.util.LogUtils;
import com.box.longli.util.Util;
import com.box.longli.util.calendar.CalendarEvent;
import com.box.longli.util.calendar.CalendarProviderManager;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Request;

public class GameServerFragment extends LazyLoadFragment {
    @BindView(R.id.rv)
    RecyclerView rvServer;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Filled from the "gid" argument in lazyLoad and sent with the schedule request.
     */
    private String gid = "";
    private String gameType = "";
    private GameServerAdapter serverAdapter;

    /**
     * Holds the last response data, assigned only when its kf list is non-empty.
     */
    private GameServerResult.DataBean data;
    /**
     * Set only by onEventComming; used both to find old calendar events and to title the new one.
     */
    private String gamename = "";

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_server;
    }

    /**
     * Values go into the arguments bundle so they survive fragment recreation; lazyLoad reads them
     * back under the same "gid" and "type" keys.
     */
    public static Fragment getInstance(String gid, String type) {
        GameServerFragment sf = new GameServerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("type", type);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only code 470 is handled, and its payload is cast to GameDetailResult.DataBean, so a
        // different payload type under that code would throw ClassCastException.
        if (eventCenter.getEventCode() == 470) gamename = ((GameDetailResult.DataBean) eventCenter.getData()).getGamename();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @OnClick(R.id.tv_report)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_report:
                // The customer URL request needs the stored uid, so users who are not logged in
                // are sent to LoginActivity instead.
                if (AppService.isLogined) {
                    NetWork.getInstance().getCustomerUrl(SaveUserInfoManager.getInstance(mActivity).get("uid"), APPUtil.getAgentId(mActivity),
                            new OkHttpClientManager.ResultCallback<CustomerResult>() {
                                @Override
                                public void onError(Request request, Exception e) {

                                }

                                @Override
                                public void onResponse(CustomerResult response) {
                                    // Only a flag of "1" leads anywhere; onError is empty, so a
                                    // failed request leaves the screen unchanged.
                                    if (response.getA().equals("1")) {
                                        // The chat is opened through an ACTION_VIEW intent built
                                        // from the returned number; without the client installed,
                                        // a toast is shown instead.
                                        if (APPUtil.isQQClientAvailable(mActivity)) {
                                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + response.getQq();
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//跳转到聊天界面
                                        } else {
                                            Toast.makeText(mActivity, "未安装手机qq", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // A null bundle keeps the "" defaults for gid and gameType.
        Bundle bundle = getArguments();
        if (bundle != null) {
            gid = bundle.getString("gid");
            gameType = bundle.getString("type");
        }
        // Must run after the arguments are read, because getData sends gid.
        initView();

    }

    private void initView() {
        // The adapter is created before the request so the response callback has serverAdapter to
        // fill.
        initServers();
        getData();
    }

    private void initServers() {
        rvServer.setLayoutManager(new LinearLayoutManager(mActivity));
        serverAdapter = new GameServerAdapter(new ArrayList<>());
        rvServer.setAdapter(serverAdapter);
        serverAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The status text doubles as state: only "提醒" reacts, and it is switched to "已提醒"
            // before booking, so a second tap on the same row does nothing.
            LinearLayout linearLayout = (LinearLayout) view;
            final TextView textView = (TextView) linearLayout.findViewById(R.id.tv_status);
            if (textView.getText().equals("提醒")) {
                if (AppService.isLogined) {
                    // Only READ_CALENDAR is checked, but both read and write are requested when it
                    // is missing; booking waits for onFinish, and the other callbacks are empty,
                    // so the text stays "提醒" on those paths.
                    if (!HiPermission.checkPermission(mActivity, Manifest.permission.READ_CALENDAR)) {
                        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
                        permissionItems.add(new PermissionItem(Manifest.permission.READ_CALENDAR, "读日历", R.drawable.permission_ic_calendar));
                        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_CALENDAR, "写日历", R.drawable.permission_ic_calendar));
                        HiPermission.create(mActivity)
                                .permissions(permissionItems)
                                .checkMutiPermission(new PermissionCallback() {
                                    @Override
                                    public void onClose() {

                                    }

                                    @Override
                                    public void onFinish() {
                                        //进行日历添加
                                        textView.setText("已提醒");
                                        doBooking(position);
                                    }

                                    @Override
                                    public void onDeny(String permission, int position) {

                                    }

                                    @Override
                                    public void onGuarantee(String permission, int position) {

                                    }
                                });
                    } else {
                        textView.setText("已提醒");
                        doBooking(position);
                    }
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
            }
        });
    }

    private void getData() {
        // Both callbacks dismiss this dialog, so it cannot stay open after the request ends.
        showLoadingDialog();
        NetWork.getInstance().getGameDetailServersData(APPUtil.getAgentId(mActivity), SaveUserInfoManager.getInstance(mActivity).get("imei"), gid, AppService.getUserInfo().getUser_login(),
                new OkHttpClientManager.ResultCallback<GameServerResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onResponse(GameServerResult response) {
                        dismissLoadingDialog();
                        // A result fills the list only with code 1, non-null data and at least one
                        // kf entry; any other case shows the dynamic-opening tip instead.
                        if (response != null && response.getCode() == 1 && response.getData() != null) {
                            if (response.getData().getKf().size() > 0) {
                                data = response.getData();
                                serverAdapter.setNewData(data.getKf());
                            } else {
                                tvTip.setText("此游戏为动态开服，无开服表，\n请以游戏内实际开服为准～");
                            }
                        } else {
                            tvTip.setText("此游戏为动态开服，无开服表，\n请以游戏内实际开服为准～");
                        }
                    }
                });
    }


    /**
     * 设置预约：删除旧的提醒事件后写入新的日历事件
     */
    final void doBooking(int position) {
        // Calendar operations are skipped below API 19 (KitKat), with a toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // 版本过低，直接return
            Toast.makeText(mActivity, "版本过低，无法预约", Toast.LENGTH_SHORT).show();
            return;
        }
        // Existing events of the app's calendar account are read first; a null list only triggers
        // a toast, and the new event is still added afterwards.
        long accountId = CalendarProviderManager.obtainCalendarAccountID(mActivity);
        List<CalendarEvent> calendarEvent = CalendarProviderManager.queryAccountEvent(mActivity, accountId);
        if (calendarEvent == null) {
            Toast.makeText(mActivity, "查询失败", Toast.LENGTH_SHORT).show();
        } else {
            if (calendarEvent.size() == 0) {
                LogUtils.e("没有事件可以删除");
            } else {
                for (int i = 0; i < calendarEvent.size(); i++) {
                    // Null titles are skipped so the contains check below cannot throw.
                    if (calendarEvent.get(i).getTitle() == null) {
                        continue;
                    }
                    // Every event whose title contains the game name is deleted; -2 from the
                    // delete means the permission is missing.
                    if (calendarEvent.get(i).getTitle().contains(gamename)) {
                        long event_id = calendarEvent.get(i).getId();
                        int result = CalendarProviderManager.deleteCalendarEvent(mActivity, event_id);
                        if (result == -2) {
                            Toast.makeText(mActivity, "没有权限", Toast.LENGTH_SHORT).show();
                        } else {
                            LogUtils.e("删除成功");
                        }
                    }
                }
            }
        }


        // Start time is the entry's start_time in seconds times 1000, and the end is 10 minutes
        // later; for example start_time "1600" gives a start of 1,600,000 ms and an end of
        // 2,200,000 ms. Long.valueOf throws NumberFormatException on a non-numeric gid or
        // start_time.
        CalendarEvent event = new CalendarEvent(Long.valueOf(serverAdapter.getItem(position).getGid()), gamename + "-首发上线提醒", gamename + "-30分钟后即将首发上线", gamename,
                Long.valueOf(serverAdapter.getItem(position).getStart_time()) * 1000L, Long.valueOf(serverAdapter.getItem(position).getStart_time()) * 1000L + 10 * 60 * 1000L, 30, null);
        int result = CalendarProviderManager.addCalendarEvent(mActivity, event);
        // 0 means written, -1 a write failure and -2 a missing permission; only success is shown
        // to the user.
        if (result == 0) {
            Toast.makeText(mActivity, "已成功写入日历，开服前30分钟会提醒哦～", Toast.LENGTH_SHORT).show();
        } else if (result == -1) {
            LogUtils.e("写入日历失败");
        } else if (result == -2) {
            LogUtils.e("没有日历权限");
        }
    }
}
