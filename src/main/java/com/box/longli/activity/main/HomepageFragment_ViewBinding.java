/*
 * Connects `HomepageFragment`'s fields to the views of an inflated layout, and later disconnects
 * them, in the form ButterKnife generates. The constructor looks up each id in `source` and stores
 * the view in the matching field of `target`. For three views it also attaches a debounced click
 * listener that forwards to `target.onViewClicked`. The three clickable views are kept here so
 * `unbind` can detach their listeners. `unbind` must come after construction and at most once,
 * since a second call throws.
 */
package com.box.longli.activity.main;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.box.longli.R;
import com.box.longli.view.TransformersLayout.TransformersLayout;

public class HomepageFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by `unbind`; null here means the bindings were already
     * cleared.
     */
    private HomepageFragment target;

    /**
     * These three fields hold the views carrying click listeners, so their listeners can be
     * removed after the target's fields are nulled.
     */
    private View view7f09055f;

    private View view7f090246;

    private View view7f090213;

    /**
     * Each `findRequiredViewAsType` throws if the id is missing from `source` or the view is not
     * of the given class, so the layout must contain every id listed here.
     */
    public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
        this.target = target;

        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.cb_tab, "field 'banner'", ConvenientBanner.class);
        target.llGameWeek = Utils.findRequiredViewAsType(source, R.id.ll_game_week, "field 'llGameWeek'", LinearLayout.class);
        target.llGameHot2 = Utils.findRequiredViewAsType(source, R.id.ll_game_hot2, "field 'llGameHot2'", LinearLayout.class);
        target.llGameHot = Utils.findRequiredViewAsType(source, R.id.ll_game_hot, "field 'llGameHot'", LinearLayout.class);
        target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
        target.llClub1 = Utils.findRequiredViewAsType(source, R.id.ll_club_1, "field 'llClub1'", LinearLayout.class);
        target.llClub2 = Utils.findRequiredViewAsType(source, R.id.ll_club_2, "field 'llClub2'", LinearLayout.class);
        target.llClub3 = Utils.findRequiredViewAsType(source, R.id.ll_club_3, "field 'llClub3'", LinearLayout.class);
        target.llClub4 = Utils.findRequiredViewAsType(source, R.id.ll_club_4, "field 'llClub4'", LinearLayout.class);
        target.llClub5 = Utils.findRequiredViewAsType(source, R.id.ll_club_5, "field 'llClub5'", LinearLayout.class);
        target.llClub6 = Utils.findRequiredViewAsType(source, R.id.ll_club_6, "field 'llClub6'", LinearLayout.class);
        target.tv_title_recommend = Utils.findRequiredViewAsType(source, R.id.tv_title_recommend, "field 'tv_title_recommend'", TextView.class);
        target.rvNewGame = Utils.findRequiredViewAsType(source, R.id.rv_new_game, "field 'rvNewGame'", RecyclerView.class);
        target.rvPreOpen = Utils.findRequiredViewAsType(source, R.id.rv_pre_open, "field 'rvPreOpen'", RecyclerView.class);
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
        target.rvClassification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'rvClassification'", RecyclerView.class);
        target.tvTitleNewGame = Utils.findRequiredViewAsType(source, R.id.tv_title_new_game, "field 'tvTitleNewGame'", TextView.class);
        target.tvTitlePreOpen = Utils.findRequiredViewAsType(source, R.id.tv_title_pre_open, "field 'tvTitlePreOpen'", TextView.class);
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.game_nsv, "field 'nestedScrollView'", NestedScrollView.class);
        target.flipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'flipper'", AdapterViewFlipper.class);
        // Reused for each clickable view: it is looked up untyped first, then cast into the target
        // field where one exists.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_first_pay, "field 'firstPayIv' and method 'onViewClicked'");
        target.firstPayIv = Utils.castView(view, R.id.iv_first_pay, "field 'firstPayIv'", ImageView.class);
        view7f090213 = view;
        // `DebouncingOnClickListener` drops rapid repeat clicks before calling `doClick`, so one
        // tap reaches `onViewClicked` once; `target` is the final parameter captured by this
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_server, "field 'serverIv' and method 'onViewClicked'");
        target.serverIv = Utils.castView(view, R.id.iv_server, "field 'serverIv'", ImageView.class);
        view7f090246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.iv_new_game_booking = Utils.findRequiredViewAsType(source, R.id.iv_new_game_booking, "field 'iv_new_game_booking'", ImageView.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.transformersLayout, "field 'header'", TransformersLayout.class);
        // `tv_new_game_more` only gets a click handler, with no field on the target, so its lookup
        // message names just the method.
        view = Utils.findRequiredView(source, R.id.tv_new_game_more, "method 'onViewClicked'");
        view7f09055f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears every field set in the constructor and removes the three click listeners, so neither
     * the fragment nor the views keep references to each other.
     */
    @Override
    public void unbind() {
        HomepageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated call fails at the check above, instead of
        // clearing twice.
        this.target = null;

        target.rvRecommend = null;
        target.banner = null;
        target.llGameWeek = null;
        target.llGameHot2 = null;
        target.llGameHot = null;
        target.llFirst = null;
        target.llClub1 = null;
        target.llClub2 = null;
        target.llClub3 = null;
        target.llClub4 = null;
        target.llClub5 = null;
        target.llClub6 = null;
        target.tv_title_recommend = null;
        target.rvNewGame = null;
        target.rvPreOpen = null;
        target.rvVideo = null;
        target.rvClassification = null;
        target.tvTitleNewGame = null;
        target.tvTitlePreOpen = null;
        target.tvVideo = null;
        target.swipeRefreshLayout = null;
        target.nestedScrollView = null;
        target.flipper = null;
        target.firstPayIv = null;
        target.serverIv = null;
        target.rlContent = null;
        target.iv_new_game_booking = null;
        target.iv_bg = null;
        target.header = null;

        // The saved views are non-null here, because the constructor always assigns them before
        // `unbind` can run.
        view7f090213.setOnClickListener(null);
        view7f090213 = null;
        view7f090246.setOnClickListener(null);
        view7f090246 = null;
        view7f09055f.setOnClickListener(null);
        view7f09055f = null;
    }
}
