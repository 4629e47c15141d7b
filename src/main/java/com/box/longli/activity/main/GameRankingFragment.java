/*
 * Shows a game ranking whose categories arrive from the server as tabs, and reloads the list for
 * whichever tab is selected. lazyLoad wires up the tab listener and the adapter, then getTypeData
 * fetches the categories. Its response appends each category to tabTitleList and adds a matching
 * tab, so index i refers to the same category in both. In TabLayout, adding the first tab selects
 * it, which fires onTabSelected and so getData for that tab's sort value. Later selections restyle
 * the tabs and fetch again. Event code 140 reapplies the tab strip's skin background.
 */
package com.box.longli.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.adapter.main.NewGameTop10Adapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.RankGamesResult;
import com.box.longli.domain.RankingTypeResult;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.util.APPUtil;
import com.box.longli.util.LogUtils;
import com.box.longli.util.Util;
import com.box.longli.view.CustomLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GameRankingFragment extends LazyLoadFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rv_newserver)
    RecyclerView rv;

    private NewGameTop10Adapter rankAdapter;
    /**
     * Kept parallel to the tabs: entry i holds the category whose sort value tab i requests.
     */
    private List<RankingTypeResult.CBean> tabTitleList = new ArrayList<>();
    private List<RankGamesResult.ListsBean> mNewGameDatas = new ArrayList<>();

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_ranking;
    }

    @Override
    protected void lazyLoad() {
        // With a zero-height indicator, the selected tab is shown only by its custom view's
        // background and text color.
        tabLayout.setSelectedTabIndicatorHeight(0);//去除下面的line
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // While the first tab is being added its custom view is not yet set, so this
                // branch is skipped for it. getTypeData styles that tab directly instead.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv_tab);
                    textView.setBackgroundResource(R.drawable.yelolow_bg);
                    textView.setTextColor(getResources().getColor(R.color.common_white));
                }
                // Every selection fetches page 1 for the newly selected tab. Tapping the tab that
                // is already selected does nothing, because onTabReselected is empty.
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv_tab);
                    textView.setBackgroundResource(R.drawable.gray_bg5);
                    textView.setTextColor(getResources().getColor(R.color.colorgray));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The adapter shares mNewGameDatas, and getData refills that list in place.
        rankAdapter = new NewGameTop10Adapter(R.layout.item_newgame_top10, mNewGameDatas, 0);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < mNewGameDatas.size()) {
                    Util.gotoGame(mActivity, mNewGameDatas.get(position).getId(), "0", false);
                }
            }
        });
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mActivity);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(rankAdapter);
        getTypeData();
        changeUI();
    }

    private void changeUI() {
        // A stored "my_skin" of "1" picks the alternate gradient. Anything else, including no
        // stored value, picks the default one.
        if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
            tabLayout.setBackgroundResource(R.drawable.gray_gradient22);
        } else {
            tabLayout.setBackgroundResource(R.drawable.gray_gradient2);
        }
    }

    @Override
    protected void onEventComming(EventCenter event) {
        if (event.getEventCode() == 140) {
            changeUI();
        }
    }

    //请求排行榜游戏类型
    private void getTypeData() {
        NetWork.getInstance().getRankingType(APPUtil.getAgentId(mActivity), new OkHttpClientManager.ResultCallback<RankingTypeResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(RankingTypeResult response) {
                // A null tabLayout means the views were unbound: the screen is gone.
                if (tabLayout == null) return;
                // Only a response whose A field equals "1" builds tabs. Any other value, and any
                // error since onError is empty, leaves the strip empty, so getData never runs.
                if ("1".equals(response.getA())) {
                    for (int i = 0; i < response.getC().size(); i++) {
                        // The category must be added before addTab, because adding the first tab
                        // selects it at once and getData then looks it up in tabTitleList at the
                        // selected position.
                        tabTitleList.add(response.getC().get(i));
                        tabLayout.addTab(tabLayout.newTab());
                        // getTabAt(i) returns the tab just added only while the strip started out
                        // empty.
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab != null) {
                            tab.setCustomView(R.layout.view_tab);
                            View view = tab.getCustomView();
                            if (view != null) {
                                TextView textView = view.findViewById(R.id.tv_tab);
                                textView.setText(response.getC().get(i).getName());
                                // Tab 0 is styled here because its selection callback fired before
                                // its custom view existed.
                                if (i == 0) {
                                    textView.setBackgroundResource(R.drawable.yelolow_bg);
                                    textView.setTextColor(getResources().getColor(R.color.common_white));
                                }
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * 请求排行榜游戏数据
     */
    private void getData() {
        showLoadingDialog();
        // This only runs from onTabSelected, so a tab is selected and its position indexes the
        // matching entry in tabTitleList.
        NetWork.getInstance().getRankList(tabTitleList.get(tabLayout.getSelectedTabPosition()).getSort(), 1, APPUtil.getAgentId(mActivity), SaveUserInfoManager.getInstance(mActivity).get("imei"), new OkHttpClientManager.ResultCallback<RankGamesResult>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                LogUtils.e("排行榜报错：" + e.toString());
            }

            @Override
            public void onResponse(RankGamesResult response) {
                dismissLoadingDialog();
                // A null response or a null list keeps the old rows and marks load-more as failed.
                // A good response replaces them in place.
                if (response != null && response.getLists() != null) {
                    mNewGameDatas.clear();
                    mNewGameDatas.addAll(response.getLists());
                    rankAdapter.notifyDataSetChanged();
                } else {
                    rankAdapter.loadMoreFail();
                }
            }
        });
    }
}
