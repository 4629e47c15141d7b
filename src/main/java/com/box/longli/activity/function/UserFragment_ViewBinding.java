/*
 * Connects UserFragment's fields and taps to the views of its layout for ButterKnife. The
 * constructor looks up every id under the given root, fills four lists and fifteen single-view
 * fields, and gives nineteen views a listener that forwards to the fragment's onViewClick; unbind
 * reverses both. A fragment has no window of its own, so the caller must pass the inflated root,
 * and unbind can run only once.
 */
package com.box.longli.activity.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.longli.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the clearing code knows whose fields to reset; null afterwards marks the
   * binding as spent.
   */
  private UserFragment target;

  /**
   * Each of the following nineteen View fields keeps one clickable view so unbind can remove its
   * listener; six of them are also assigned to fragment fields.
   */
  private View ivCardView;

  private View ivVipView;

  private View tvIdentifyView;

  private View tvSignView;

  private View tvEventView;

  private View ivUserView;

  private View ivSettingView;

  private View tvTaskView;

  private View tvCollectionView;

  private View tvReportView;

  private View tvInviteView;

  private View tvWikiView;

  private View tvVoucherView;

  private View tvGiftView;

  private View tvServiceView;

  private View tvAboutView;

  private View ivMessageView;

  private View tvIntroduceView;

  private View tvPhoneView;

  /**
   * The only constructor takes the root explicitly; every lookup throws IllegalStateException if
   * an id is missing or the view has the wrong type, and the quoted description only feeds that
   * exception's message.
   */
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: found once, cast into a field where there is
    // one, stored and given its listener.
    View view;
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", LinearLayout.class);
    // None of these lookups can return null, since a missing view throws first, so
    // listFilteringNull yields all three in id order: index 0 is iv_ptb, 1 iv_coin, 2 iv_cash.
    target.imageViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_ptb, "field 'imageViewList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'imageViewList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_cash, "field 'imageViewList'", ImageView.class));
    // Five views, iv_bottom1 to iv_bottom5 at indexes 0 to 4.
    target.ivBottomList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_bottom1, "field 'ivBottomList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_bottom2, "field 'ivBottomList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_bottom3, "field 'ivBottomList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_bottom4, "field 'ivBottomList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_bottom5, "field 'ivBottomList'", ImageView.class));
    // Eight views, iv_normal_func1 at index 0 through iv_normal_func8 at index 7; code indexing
    // this list must stay within 0..7.
    target.ivNormalList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_normal_func1, "field 'ivNormalList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_normal_func2, "field 'ivNormalList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_normal_func3, "field 'ivNormalList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_normal_func4, "field 'ivNormalList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_normal_func5, "field 'ivNormalList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_normal_func6, "field 'ivNormalList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_normal_func7, "field 'ivNormalList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_normal_func8, "field 'ivNormalList'", ImageView.class));
    // Same ptb, coin, cash id order as imageViewList, so index i in both lists names the same
    // slot, e.g. index 1 is iv_coin there and tv_coin_count here.
    target.textViewList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_ptb_count, "field 'textViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'textViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_cash_count, "field 'textViewList'", TextView.class));
    // The iv_card view is both the ivCard field and a tap source, so ivCard and ivCardView refer
    // to the same view until unbind.
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'onViewClick'");
    target.ivCard = Utils.castView(view, R.id.iv_card, "field 'ivCard'", ImageView.class);
    ivCardView = view;
    // ButterKnife's debouncing listener ignores a tap that comes before the main thread has
    // re-enabled clicks after the previous one, so a fast double tap reaches onViewClick once; all
    // nineteen taps share that one method, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ivVip follows the same find, cast, store and listen steps as ivCard.
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClick'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // mouthCardTipTv and tvCardTime only display: they get no listener and so have no entry among
    // the saved views.
    target.mouthCardTipTv = Utils.findRequiredViewAsType(source, R.id.tv_card_tips, "field 'mouthCardTipTv'", TextView.class);
    target.tvCardTime = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'tvCardTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_identify, "field 'tvIdentify' and method 'onViewClick'");
    target.tvIdentify = Utils.castView(view, R.id.tv_identify, "field 'tvIdentify'", TextView.class);
    tvIdentifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_event, "field 'tvEvent' and method 'onViewClick'");
    // Despite its prefix, tvEvent is cast to RelativeLayout, so treating this field as a TextView
    // would fail; the same holds for tvRebate and tvSnatch below.
    target.tvEvent = Utils.castView(view, R.id.tv_event, "field 'tvEvent'", RelativeLayout.class);
    tvEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClick'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tvRebate and tvSnatch are bound without listeners, so taps on them do not reach onViewClick
    // through this binding.
    target.tvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'tvRebate'", RelativeLayout.class);
    target.tvSnatch = Utils.findRequiredViewAsType(source, R.id.tv_snatch, "field 'tvSnatch'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTip'", TextView.class);
    // From here on, thirteen views get only a listener: the fragment keeps no field for them and
    // reaches them through the view passed to onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task, "method 'onViewClick'");
    tvTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "method 'onViewClick'");
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClick'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onViewClick'");
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wiki, "method 'onViewClick'");
    tvWikiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voucher, "method 'onViewClick'");
    tvVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift, "method 'onViewClick'");
    tvGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClick'");
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introduce, "method 'onViewClick'");
    tvIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_phone is the last lookup; if an earlier required view is missing, the constructor throws
    // before this point and the listeners set so far stay attached.
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onViewClick'");
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: fragment fields first, then listeners, so afterwards the views no
   * longer hold the fragment through the anonymous listeners.
   */
  @Override
  public void unbind() {
    UserFragment target = this.target;
    // This makes unbind one-shot: the first call nulls target, and every later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the fragment's view references, so code running after unbind sees null
    // fields.
    target.bg = null;
    target.cv = null;
    // The lists are dropped as wholes; the views inside them are not touched.
    target.imageViewList = null;
    target.ivBottomList = null;
    target.ivNormalList = null;
    target.textViewList = null;
    target.ivCard = null;
    target.ivVip = null;
    target.mouthCardTipTv = null;
    target.tvCardTime = null;
    target.tvIdentify = null;
    target.tvUsername = null;
    target.tvSign = null;
    target.tvMessage = null;
    target.tvEvent = null;
    target.ivUser = null;
    target.tvRebate = null;
    target.tvSnatch = null;
    target.tvTip = null;

    // Each of the nineteen saved views gets a null listener before its own reference is dropped,
    // because once the field is nulled the view can no longer be reached here.
    ivCardView.setOnClickListener(null);
    ivCardView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    tvIdentifyView.setOnClickListener(null);
    tvIdentifyView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvEventView.setOnClickListener(null);
    tvEventView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvTaskView.setOnClickListener(null);
    tvTaskView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvWikiView.setOnClickListener(null);
    tvWikiView = null;
    tvVoucherView.setOnClickListener(null);
    tvVoucherView = null;
    tvGiftView.setOnClickListener(null);
    tvGiftView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvIntroduceView.setOnClickListener(null);
    tvIntroduceView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}
