/*
 * Opens with a trade id, posts it to the DEAL_DETAIL endpoint and, when the reply's code is "1",
 * fills the title, game and server, price, description and picture views from the returned trade.
 * startSelf packs the id into the Intent, initView reads it back and starts the request, and the
 * anonymous callback writes into the views.
 */
package com.box.longli.activity.deal.TradeDetail;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.DealBean;
import com.box.longli.domain.DealDetailResult;
import com.box.longli.domain.EventCenter;
import com.box.longli.network.HttpUrl;
import com.box.longli.network.OkHttpClientManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import okhttp3.Request;

/** Shows the trade it is handed, loaded by its id. */
public class DealDetailActivity extends BaseActivity {

    /**
     * The id is stored under the "id" extra, the same key initView reads when building the
     * request.
     */
    public static void startSelf(Context context, String id, String sell, int type) {
        context.startActivity(new Intent(context, DealDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_detail;
    }

    @Override
    protected void initView() {
        initTitle("交易详情");
        // The request is asynchronous and starts as soon as the layout is set, so the views keep
        // their layout defaults until onResponse fills them; on an error nothing on the screen
        // changes.
        OkHttpClientManager.postAsyn(HttpUrl.DEAL_DETAIL, OkHttpClientManager.params("id", getIntent().getStringExtra("id")),
                new OkHttpClientManager.ResultCallback<DealDetailResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(DealDetailResult response) {
                        // Any code other than "1", a null code included, returns before the views
                        // are touched; calling equals on the literal keeps a null code from
                        // throwing.
                        if (!"1".equals(response.getCode())) {
                            return;
                        }
                        // Game and server share one line joined by two spaces, and the price gets
                        // a leading ￥, so a price of "30" reads ￥30.
                        DealBean.DataBean.ListsBean deal = response.getData();
                        ((TextView) findViewById(R.id.tv_title)).setText(deal.getTitle());
                        ((TextView) findViewById(R.id.tv_game)).setText(deal.getGamename() + "  " + deal.getServer());
                        ((TextView) findViewById(R.id.tv_price)).setText("￥" + deal.getPrice());
                        ((TextView) findViewById(R.id.tv_describe)).setText(deal.getDescribe());
                        // The same empty-square image shows while the picture loads and when
                        // loading fails.
                        Glide.with(DealDetailActivity.this).load(deal.getPic())
                                .apply(new RequestOptions().placeholder(R.mipmap.img_square_emty).error(R.mipmap.img_square_emty)).into((ImageView) findViewById(R.id.iv_pic));
                    }
                });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
