package com.box.longli.adapter.main;

import android.widget.ImageView;

import com.box.longli.R;
import com.box.longli.domain.HomepageReuslt;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class HomepageVideoAdapter extends BaseQuickAdapter<HomepageReuslt.DataBean.OptimizeImageQualityBean.ListBean, BaseViewHolder> {
    public static String TAG = "HomepageVideoAdapter";

    public HomepageVideoAdapter(List<HomepageReuslt.DataBean.OptimizeImageQualityBean.ListBean> data) {
        super(R.layout.item_homepage_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageReuslt.DataBean.OptimizeImageQualityBean.ListBean item) {
        helper.setText(R.id.tv, item.getGamename());
        ImageView cover = new ImageView(mContext);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(item.getPic1()).into(cover);
        StandardGSYVideoPlayer player = helper.getView(R.id.videoView);
        player.setThumbPlay(true);
        new GSYVideoOptionBuilder().setUrl(item.getVideourl()).setVideoTitle(item.getGamename())
                .setThumbImageView(cover).setPlayTag(TAG).build(player);
    }
}
