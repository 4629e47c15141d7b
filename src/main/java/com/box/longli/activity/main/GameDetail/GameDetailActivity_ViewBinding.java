/*
 * Connects GameDetailActivity to its layout. The constructor looks up each view in the source root
 * and assigns most of them to fields of the activity. Ten of them get a debounced click handler
 * that forwards the pressed view to target.onViewClicked; tv_comment gets a handler but no field.
 * The ten clickable views are also kept here so that unbind can detach their listeners. unbind
 * reverses the binding and may run once: it nulls every activity field and then every listener,
 * releasing the activity's views.
 */
package com.box.longli.activity.main.GameDetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.longli.R;
import com.box.longli.view.CustomViewPager;
import com.box.longli.view.GameDetailVideoPlayer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class GameDetailActivity_ViewBinding implements Unbinder {
  private GameDetailActivity target;

  /**
   * Handles for the clickable views, held only so unbind can clear their listeners after the
   * activity's own fields are nulled.
   */
  private View tvDownloadView;

  private View rlDeductionView;

  private View tvBookingView;

  private View ivDownloadView;

  private View ivBackView;

  private View tvCollectView;

  private View ivVideoVoiceView;

  private View ivShareView;

  private View btnSellView;

  private View tvCommentView;

  /**
   * Convenience form that binds against the activity window's decor view, so ids anywhere in the
   * window are found.
   */
  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it.
   */
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener: findRequiredView,
    // then castView, then the listener.
    View view;
    // Views without clicks use findRequiredViewAsType, which does the lookup and the type check in
    // one call. Either failure throws IllegalStateException.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    // tv_download must be a Button in the layout. castView throws if it is another widget, with
    // the quoted field name in the message.
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", Button.class);
    tvDownloadView = view;
    // The debounced listener ignores a click on any debounced view that arrives before clicks are
    // re-enabled after the previous one. A double tap on download therefore triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the rl_deduction layout is clickable. The count and money texts below it are plain
    // fields without listeners.
    view = Utils.findRequiredView(source, R.id.rl_deduction, "field 'rl_deduction' and method 'onViewClicked'");
    target.rl_deduction = Utils.castView(view, R.id.rl_deduction, "field 'rl_deduction'", RelativeLayout.class);
    rlDeductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deDuctionCountTv = Utils.findRequiredViewAsType(source, R.id.tv_deduction_count, "field 'deDuctionCountTv'", TextView.class);
    target.deDuctionMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_deduction_money, "field 'deDuctionMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_booking, "field 'tvBooking' and method 'onViewClicked'");
    target.tvBooking = Utils.castView(view, R.id.tv_booking, "field 'tvBooking'", TextView.class);
    tvBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_download and iv_download are distinct views with their own handlers. Both reach
    // onViewClicked, each passing its own view and id.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here field names and ids differ in places: tv_name fills tvGame and rating fills
    // ratingBar. Later, tab, cg and video_game fill tabLayout, videoGroup and player.
    target.clBg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
    target.ivGame = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'ivGame'", ImageView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvGame'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // The type check accepts AppCompatRatingBar or a subclass of it.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", AppCompatRatingBar.class);
    target.tvRatingNumber = Utils.findRequiredViewAsType(source, R.id.tv_rating_number, "field 'tvRatingNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWelfare = Utils.findRequiredViewAsType(source, R.id.ll_welfare, "field 'llWelfare'", LinearLayout.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvSecondDiscount = Utils.findRequiredViewAsType(source, R.id.tv_second_discount, "field 'tvSecondDiscount'", TextView.class);
    target.tvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_title, "field 'tvDiscountTitle'", TextView.class);
    // vp must be the app's CustomViewPager. A plain ViewPager in the layout would fail the type
    // check here.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);
    target.clGame = Utils.findRequiredViewAsType(source, R.id.cl_game, "field 'clGame'", ConstraintLayout.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_voice, "field 'ivVideoVoice' and method 'onViewClicked'");
    target.ivVideoVoice = Utils.castView(view, R.id.iv_video_voice, "field 'ivVideoVoice'", ImageView.class);
    ivVideoVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_share, like iv_video_voice above, is both a field and clickable, and each reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids differ by one letter: game_detail_toolbar fills navigationToolBar, while
    // game_details_navigation fills navigationLayout.
    target.navigationToolBar = Utils.findRequiredViewAsType(source, R.id.game_detail_toolbar, "field 'navigationToolBar'", Toolbar.class);
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.game_details_navigation, "field 'navigationLayout'", ConstraintLayout.class);
    // btn_sell must be a Button, like tv_download.
    view = Utils.findRequiredView(source, R.id.btn_sell, "field 'btnSell' and method 'onViewClicked'");
    target.btnSell = Utils.castView(view, R.id.btn_sell, "field 'btnSell'", Button.class);
    btnSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // player must be a GameDetailVideoPlayer. videoGroup is a ConstraintLayout Group, which sets
    // the visibility of its referenced views together.
    target.player = Utils.findRequiredViewAsType(source, R.id.video_game, "field 'player'", GameDetailVideoPlayer.class);
    target.videoGroup = Utils.findRequiredViewAsType(source, R.id.cg, "field 'videoGroup'", Group.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.game_detail_appbar, "field 'appBarLayout'", AppBarLayout.class);
    // tv_comment has no activity field, so tvCommentView is the only reference to it and the only
    // way unbind reaches its listener.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameDetailActivity target = this.target;
    // Clearing target before nulling fields makes a second unbind throw here rather than touch the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field nulling follows the constructor's order. A new view needs its field line here and, if
    // it is clickable, a listener pair below.
    target.tvTitle = null;
    target.tvDownload = null;
    target.rl_deduction = null;
    target.deDuctionCountTv = null;
    target.deDuctionMoneyTv = null;
    target.tvBooking = null;
    target.ivDownload = null;
    target.ivBack = null;
    target.clBg = null;
    target.ivGame = null;
    target.tvGame = null;
    target.tvType = null;
    target.tvNumber = null;
    target.tvScore = null;
    target.ratingBar = null;
    target.tvRatingNumber = null;
    target.tvCollect = null;
    target.llWelfare = null;
    target.llDiscount = null;
    target.tabLayout = null;
    target.tvDiscount = null;
    target.tvSecondDiscount = null;
    target.tvDiscountTitle = null;
    target.vp = null;
    target.clGame = null;
    target.tvVideoTime = null;
    target.ivVideoVoice = null;
    target.ivShare = null;
    target.navigationToolBar = null;
    target.navigationLayout = null;
    target.btnSell = null;
    target.player = null;
    target.videoGroup = null;
    target.appBarLayout = null;

    // Setting each listener to null drops the anonymous class that holds the activity, so views
    // kept elsewhere no longer retain it.
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    rlDeductionView.setOnClickListener(null);
    rlDeductionView = null;
    tvBookingView.setOnClickListener(null);
    tvBookingView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    ivVideoVoiceView.setOnClickListener(null);
    ivVideoVoiceView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btnSellView.setOnClickListener(null);
    btnSellView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
