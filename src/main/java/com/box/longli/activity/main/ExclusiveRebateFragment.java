/*
 * Shows one list of high-rebate games under a fixed description header, loaded when the fragment
 * lazily loads. lazyLoad builds the adapter over mNewGameDatas, inflates the header, applies the
 * skin through changeUI and then requests page 1. Each successful response refills that shared
 * list in place. Event code 140 reapplies the skin backgrounds.
 */
package com.box.longli.activity.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.adapter.main.NewGameTop10Adapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.RankGamesResult;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.util.APPUtil;
import com.box.longli.util.LogUtils;
import com.box.longli.util.Util;
import com.box.longli.view.CustomLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ExclusiveRebateFragment extends LazyLoadFragment {
    @BindView(R.id.recyclerView)
    RecyclerView rv;

    private NewGameTop10Adapter rankAdapter;
    /**
     * The adapter keeps this same list instance, so getData clears and refills it rather than
     * assigning a new list.
     */
    private List<RankGamesResult.ListsBean> mNewGameDatas = new ArrayList<>();
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    private TextView tvContent;//高反
    private View iv_heji;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter event) {
        if (event.getEventCode() == 140) {
            changeUI();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.stand_alone_fragment_jianjie;
    }

    @Override
    protected void lazyLoad() {
        rankAdapter = new NewGameTop10Adapter(R.layout.item_newgame_top10, mNewGameDatas, 1);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions past the loaded data are ignored, so a click can never index beyond
                // mNewGameDatas.
                if (position < mNewGameDatas.size()) {
                    Util.gotoGame(mActivity, mNewGameDatas.get(position).getId(), "0", false);
                }
            }
        });
        //头部
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.head_highscore_must_play, null);
        tvContent = (TextView) headerView.findViewById(R.id.tv_content);
        iv_heji = headerView.findViewById(R.id.iv_heji);
        iv_heji.setVisibility(View.VISIBLE);
        tvContent.setText("示例游戏独家高反专服，游戏充值10-100倍反充值卡，每周更新新款游戏！");
        rankAdapter.setHeaderView(headerView);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mActivity);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(rankAdapter);
        // changeUI dereferences tvContent and iv_heji, so it has to run after the header views
        // above are assigned.
        changeUI();
        getData();
    }

    private void changeUI() {
        // A stored "my_skin" of "1" picks the alternate drawables. Any other value, including no
        // stored value, picks the default ones.
        if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
            iv_heji.setBackgroundResource(R.drawable.gray_gradient22);
            tvContent.setBackgroundResource(R.drawable.img_high_score_title_bg2);
        } else {
            iv_heji.setBackgroundResource(R.drawable.gray_gradient2);
            tvContent.setBackgroundResource(R.mipmap.high_rebate_head_bg);
        }
    }

    /**
     * 请求高反游戏数据
     */
    private void getData() {
        showLoadingDialog();
        // Always asks for page 1, along with the agent id and the stored imei.
        NetWork.getInstance().getHighRebateGameList(1, APPUtil.getAgentId(mActivity), SaveUserInfoManager.getInstance(mActivity).get("imei"), new OkHttpClientManager.ResultCallback<RankGamesResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the dialog is closed and the error is logged, and the rows already
                // shown stay as they were.
                dismissLoadingDialog();
                LogUtils.e("排行榜报错：" + e.toString());
            }

            @Override
            public void onResponse(RankGamesResult response) {
                dismissLoadingDialog();
                // A null response or a null list keeps the old rows and marks load-more as failed
                // on the adapter.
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
