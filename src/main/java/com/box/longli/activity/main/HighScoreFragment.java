/*
 * Drives a vertically scrolling list of high-score games, each row with a video, and keeps
 * playback in step with what the user can see. The list is built once on lazy load: a scroll
 * listener feeds `ScrollCalculatorHelper`, and a network request fills the adapter when it
 * returns. `GSYVideoManager` is resumed only while this fragment and the parent's video tab are
 * both visible. Three paths apply that rule: the parent's visibility listener,
 * `setUserVisibleHint` and `onResume`. All videos are released in `onDestroy`.
 */
package com.box.longli.activity.main;

import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.adapter.main.HighScoreMustPlayAdapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.HighScoreMustPlayResult;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.ScrollCalculatorHelper;
import com.box.longli.util.Util;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import okhttp3.Request;

public class HighScoreFragment extends LazyLoadFragment {

    /**
     * Created in `lazyLoad`, so it is null until then; the scroll listener is registered after it,
     * which keeps its callbacks from seeing null.
     */
    ScrollCalculatorHelper scrollCalculatorHelper;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    private LinearLayoutManager linearLayoutManager;
    private HighScoreMustPlayAdapter highScoreMustPlayAdapter;

    /**
     * True while the device is in landscape, set in `onConfigurationChanged`; while it is true,
     * scroll positions are not passed to the helper.
     */
    boolean mFull = false;

    /**
     * Playback needs both flags true: this one comes from the parent's listener, `isVisibleToUser`
     * from `setUserVisibleHint`.
     */
    private boolean isVideoFragmentShow = false;
    private boolean isVisibleToUser = false;


    @Override protected boolean isBindEventBusHere() {
        return true;
    }

    @Override protected int setContentView() {
        return R.layout.stand_alone_fragment_jianjie;
    }

    /**
     * Event code 140 reapplies the skin-dependent styling; other codes are ignored.
     */
    @Override protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 140) {
            changeUI();
        }
    }

    /**
     * Assumes the parent fragment is a `TabMainFragment`; any other parent makes the cast below
     * throw `ClassCastException`.
     */
    @Override protected void lazyLoad() {

        // The active band is the screen's middle, plus or minus 300dp; for example, a 2000px
        // screen at density 3 gives 1000 - 900 = 100 to 1900px.
        int rangeTop = CommonUtil.getScreenHeight(mActivity) / 2 - CommonUtil.dip2px(mActivity, 300);
        int rangeBottom = CommonUtil.getScreenHeight(mActivity) / 2 + CommonUtil.dip2px(mActivity, 300);

        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.videoView, rangeTop, rangeBottom);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both positions are recomputed on every scroll, and their difference is passed as
                // the visible item count.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!mFull) {
                    scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem,
                            lastVisibleItem - firstVisibleItem);
                }
            }
        });
        ((TabMainFragment) getParentFragment()).setVideoFragmentUserVisibleListener(isVisible -> {
            // The parent reports its video tab's visibility, and the same two-flag rule as
            // `onResume` decides resume or pause.
            isVideoFragmentShow = isVisible;
            if (HighScoreFragment.this.isVisibleToUser && isVideoFragmentShow) {
                GSYVideoManager.onResume();
            } else {
                GSYVideoManager.onPause();
            }
        });
        changeUI();
        getData();
    }

    private void changeUI() {
        // Only a value other than "1" sets the background color; both branches refresh the adapter
        // once it exists, which is before `getData` has succeeded.
        if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
            if (highScoreMustPlayAdapter != null) {
                highScoreMustPlayAdapter.notifyDataSetChanged();
            }
        } else {
            rl_content.setBackgroundColor(mActivity.getResources().getColor(R.color.high_score_bg));
            if (highScoreMustPlayAdapter != null) {
                highScoreMustPlayAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Kept so the click listener can look up the tapped item after the response has arrived.
     */
    private HighScoreMustPlayResult.DataBean dataBeans;

    private void getData() {
        NetWork.getInstance().highScoreMustPlayResultUrl(AppService.phoneType, SaveUserInfoManager.getInstance(mActivity).get("imei"),
                new OkHttpClientManager.ResultCallback<HighScoreMustPlayResult>() {
                    @Override public void onError(Request request, Exception e) {

                    }

                    @Override public void onResponse(HighScoreMustPlayResult response) {
                        // A null response or a code other than "1" leaves the list empty and the
                        // adapter null.
                        if (response == null) return;
                        if ("1".equals(response.getCode())) {
                            dataBeans = response.getData();

                            highScoreMustPlayAdapter = new HighScoreMustPlayAdapter(dataBeans, mActivity);
                            recyclerView.setAdapter(highScoreMustPlayAdapter);
                            highScoreMustPlayAdapter.setOnClickItemLitener(new HighScoreMustPlayAdapter.OnItemClickListener() {
                                @Override public void onItemClick(int position, View v) {
                                    // Adapter positions are offset by one from the data list:
                                    // position 3 opens `getList().get(2)`, and position 0 opens
                                    // nothing.
                                    if (position >= 1) {
                                        Util.gotoGame(mActivity, dataBeans.getList().get(position - 1).getId(), "0", false);
                                    }
                                }
                            });
                        }
                    }
                });
    }


    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, clears `mFull`.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before the inherited `isLoad` flag is set, only the visibility flag is recorded and the
        // player is left alone.
        if (isLoad) {
            if (isVisibleToUser && isVideoFragmentShow) {
                GSYVideoManager.onResume();
            } else {
                GSYVideoManager.onPause();
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (this.isVisibleToUser && isVideoFragmentShow) {
            GSYVideoManager.onResume();
        } else {
            GSYVideoManager.onPause();
        }
    }

    /**
     * Releases every video held by `GSYVideoManager`, not just this list's.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
