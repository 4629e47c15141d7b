/*
 * Builds the home tab and keeps it in step with the server: a banner, a notice flipper, a paged
 * icon menu, a fixed classification grid and a column of server-driven sections. lazyLoad wires
 * the widgets and listeners, draws any homepage payload cached by ACache under "HomePageLit", then
 * starts the slide, homepage and marquee requests. getData stores each accepted payload in
 * mDataBean, draws it through renderingInterface (which fills or hides each section through the
 * add* and init* helpers) and writes it back to the cache. Bus events trigger reloads or
 * changeSkin, which swaps image sets by the stored "my_skin" value. A touch listener on the host
 * activity slides the two floating icons aside while the user scrolls, and a Timer slides them
 * back 1.5 s after the finger lifts.
 */
package com.box.longli.activity.main;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.activity.forpublic.H5WebActivity;
import com.box.longli.activity.function.ActivityCenter.MessageActivity;
import com.box.longli.activity.function.CustomerService.ServiceActivity;
import com.box.longli.activity.function.SnatchTreasure.SnatchTreasureMainActivity;
import com.box.longli.activity.function.invate.InvateActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.function.mouthcard.MouthCardActivity;
import com.box.longli.activity.task.TaskActivity;
import com.box.longli.adapter.main.HomepageClassificationAdapter;
import com.box.longli.adapter.main.HomepageClubListAdapter;
import com.box.longli.adapter.main.HomepageNewGameAdapter;
import com.box.longli.adapter.main.HomepagePreOpenAdapter;
import com.box.longli.adapter.main.HomepageRecommendAdapter;
import com.box.longli.adapter.main.HomepageVideoAdapter;
import com.box.longli.adapter.main.HomepageWeekAdapter;
import com.box.longli.adapter.main.MainFlipperAdapter;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.HomeNavBean;
import com.box.longli.domain.HomepageReuslt;
import com.box.longli.domain.MarqueeResult;
import com.box.longli.domain.SlideResult;
import com.box.longli.holder.NavAdapterViewHolder;
import com.box.longli.network.HttpUrl;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.ACache;
import com.box.longli.util.APPUtil;
import com.box.longli.util.DimensionUtil;
import com.box.longli.util.LogUtils;
import com.box.longli.util.Util;
import com.box.longli.view.Indicator;
import com.box.longli.view.NetworkImageHolderView;
import com.box.longli.view.TransformersLayout.TransformersLayout;
import com.box.longli.view.TransformersLayout.TransformersOptions;
import com.box.longli.view.TransformersLayout.holder.Holder;
import com.box.longli.view.TransformersLayout.holder.TransformersHolderCreator;
import com.box.longli.view.TransformersLayout.listener.OnTransformersItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The overrides below supply the layout id, opt into event-bus delivery and receive lazyLoad and
 * onEventComming calls from LazyLoadFragment; every view field is bound by ButterKnife from
 * fragment_home_page.
 */
public class HomepageFragment extends LazyLoadFragment {
    @BindView(R.id.iv_first_pay)
    ImageView firstPayIv;
    @BindView(R.id.iv_server)
    ImageView serverIv;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.game_nsv)
    NestedScrollView nestedScrollView;

    @BindView(R.id.ll_club_1)
    LinearLayout llClub1;
    @BindView(R.id.ll_club_2)
    LinearLayout llClub2;
    @BindView(R.id.ll_club_3)
    LinearLayout llClub3;
    @BindView(R.id.ll_club_4)
    LinearLayout llClub4;
    @BindView(R.id.ll_club_5)
    LinearLayout llClub5;
    @BindView(R.id.ll_club_6)
    LinearLayout llClub6;
    @BindView(R.id.ll_game_week)
    LinearLayout llGameWeek;
    @BindView(R.id.ll_game_hot)
    LinearLayout llGameHot;
    @BindView(R.id.ll_game_hot2)
    LinearLayout llGameHot2;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_new_game_booking)
    ImageView iv_new_game_booking;
    @BindView(R.id.tv_title_new_game)
    TextView tvTitleNewGame;
    @BindView(R.id.tv_title_recommend)
    TextView tv_title_recommend;
    @BindView(R.id.tv_title_pre_open)
    TextView tvTitlePreOpen;
    @BindView(R.id.tv_video)
    TextView tvVideo;

    @BindView(R.id.rv_new_game)
    RecyclerView rvNewGame;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.rv_pre_open)
    RecyclerView rvPreOpen;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.rv_classification)
    RecyclerView rvClassification;

    @BindView(R.id.vf)
    AdapterViewFlipper flipper;

    @BindView(R.id.cb_tab)
    ConvenientBanner banner;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Paged icon menu whose items come from navList; its click positions follow the order in which
     * navList is filled.
     */
    @BindView(R.id.transformersLayout)
    TransformersLayout<HomeNavBean> header;

    /**
     * True while the floating icons sit in place; hideFloatImage clears it and showFloatImage sets
     * it, so a long drag starts the hide animation once rather than on every move event.
     */
    private boolean isShowFloatImage = true;

    /**
     * Y of the previous touch event, updated on every move, so the 10 px test in the touch
     * listener compares consecutive events rather than distance from the first press.
     */
    private float startY;
    /**
     * Time of the last lift that scheduled a restore; it is written only together with a new
     * timer, so a press within 1500 ms of it always finds a non-null timer to cancel.
     */
    private long upTime;
    /**
     * Recreated on each lift that schedules a restore and cancelled by FloatTask, by a quick new
     * press or by onDestroyView; it stays null until the first such lift.
     */
    private Timer timer;
    /**
     * Pixels the floating icons slide right when hidden, computed once in lazyLoad's layout
     * listener; it stays 0 until that layout pass has run.
     */
    private int moveDistance;

    /**
     * Kept index-aligned with slideStringList: the banner shows the picture at position i and its
     * click reads the jump URL from this list at the same i.
     */
    private List<SlideResult> slideResultList = new ArrayList<>();
    /**
     * The banner is given this exact list in lazyLoad, so getSlideData refills it in place and
     * then notifies the banner instead of replacing the list.
     */
    private List<String> slideStringList = new ArrayList<>();
    /**
     * Shared with the header menu; lazyLoad appends the default items and changeSkin clears and
     * rebuilds them before pushing the list to the header again.
     */
    private List<HomeNavBean> navList = new ArrayList<>();
    /**
     * The same list instance is handed to classificationAdapter, so changeSkin can clear, refill
     * and notify without creating a new adapter.
     */
    private List<HomepageClassificationAdapter.ClassificationBean> classificationBeanList = new ArrayList<>();

    /**
     * Each section adapter is created on the first render that carries its data and stays null
     * until then; changeSkin treats a null recommendAdapter as "nothing rendered yet".
     */
    private HomepageRecommendAdapter recommendAdapter;
    private HomepageNewGameAdapter newGameAdapter;
    private HomepagePreOpenAdapter preOpenAdapter;
    private HomepageVideoAdapter videoAdapter;
    private HomepageClassificationAdapter classificationAdapter;
    /**
     * Last accepted homepage payload, taken from the cache or the network; changeSkin reads it to
     * redraw the two club-list sections in the new skin.
     */
    private HomepageReuslt.DataBean mDataBean;

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this fragment into event-bus delivery, which is how onEventComming
        // receives the codes it switches on.
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Code 370 reruns the whole lazyLoad setup, codes 50 and 290 only refetch the homepage
        // sections, code 140 reapplies the skin; any other code is ignored.
        if (eventCenter.getEventCode() == 370) {
            lazyLoad();
        } else if (eventCenter.getEventCode() == 50 || eventCenter.getEventCode() == 290) {
            getData();
        }else if (eventCenter.getEventCode()==140){
          changeSkin();
        }
    }

    /**
     * A stored "my_skin" equal to "1" picks the alternate image set; any other value, null
     * included, picks the default set. Both branches swap the fixed images, rebuild and push the
     * menu items, then return early when no homepage data has been drawn. Otherwise they rebind
     * the recommend and pre-open lists, rebuild the eight classification entries and redraw club
     * sections 5 and 6 from mDataBean.
     */
    private void changeSkin() {
        if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))){
          firstPayIv.setImageResource(R.mipmap.main_first_pay2);
          serverIv.setImageResource(R.mipmap.img_home_server2);
          iv_new_game_booking.setImageResource(R.mipmap.bg_homepage_new_game2);
          iv_bg.setImageResource(R.drawable.gray_gradient22);
          navList.clear();
          // Items go in at indexes 0 to 4, matching the positions that the header click handler in
          // lazyLoad switches on; reordering here changes what each icon opens.
          for (int i = 0; i < 5; i++) {
              switch (i) {
                  case 0:
                      navList.add(new HomeNavBean(R.mipmap.img_home_newgame3, "新游首发", ""));
                      break;
                  case 1:
                      navList.add(new HomeNavBean(R.mipmap.icon_task3, "任务赚金", ""));
                      break;
                  case 2:
                      navList.add(new HomeNavBean(R.mipmap.icon_deal3, "活动中心", ""));
                      break;
                  case 3:
                      navList.add(new HomeNavBean(R.mipmap.icon_points3, "金币夺宝", ""));
                      break;
                  case 4:
                      navList.add(new HomeNavBean(R.mipmap.img_home_invate3, "邀请赚钱", ""));
                      break;
              }
          }
          header.notifyDataChanged(navList);
          // recommendAdapter is created only inside renderingInterface, and both callers assign
          // mDataBean before calling it, so getting past this guard means mDataBean is non-null
          // for the club redraw below.
          if (recommendAdapter == null) return;
          recommendAdapter.notifyDataSetChanged();
          if (preOpenAdapter != null) preOpenAdapter.notifyDataSetChanged();
          classificationBeanList.clear();
          // The name array and the picture array are read at indexes 0 to 7 together, so both need
          // at least eight entries; getResourceId falls back to 0 when an entry is not a resource.
          String[] title = getResources().getStringArray(R.array.homepage_class_name);
          TypedArray classPics;
          if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))){
        classPics = getResources().obtainTypedArray(R.array.homepage_class_pic2);
      }else {
              classPics = getResources().obtainTypedArray(R.array.homepage_class_pic);

          }
          for (int i = 0; i < 8; i++) {
              classificationBeanList.add(new HomepageClassificationAdapter.ClassificationBean(title[i], classPics.getResourceId(i, 0)));
          }
          // Recycling returns the TypedArray for reuse, so every resource id has to be read out
          // before this call.
          classPics.recycle();
          classificationAdapter.notifyDataSetChanged();
          // Club section 5 needs both the easyToPlace entry and the hangUpGame list; if either is
          // missing the whole container is hidden rather than drawn half-filled.
          if (mDataBean.getEasyToPlace() != null && mDataBean.getEasyToPlace().getList() != null &&
              mDataBean.getHangUpGame() != null && mDataBean.getHangUpGame().getList() != null) {
              addClubList(mDataBean.getEasyToPlace().getList().getName(), mDataBean.getEasyToPlace().getList().getUrl(), mDataBean.getEasyToPlace().getList().getImg(), mDataBean.getHangUpGame().getTitle(), mDataBean.getHangUpGame().getList(), llClub5, mDataBean.getEasyToPlace().getList().getAbstractX(), 0);
          } else {
              llClub5.setVisibility(View.GONE);
          }

          // Club section 6 pairs the quadraticElement entry with the cardGame list under the same
          // all-or-nothing rule.
          if (mDataBean.getQuadraticElement() != null && mDataBean.getQuadraticElement().getList() != null
              && mDataBean.getCardGame() != null && mDataBean.getCardGame().getList() != null) {
              addClubList(mDataBean.getQuadraticElement().getList().getName(), mDataBean.getQuadraticElement().getList().getUrl(),
                  mDataBean.getQuadraticElement().getList().getImg(), mDataBean.getCardGame().getTitle(), mDataBean.getCardGame().getList(), llClub6, mDataBean.getQuadraticElement().getList().getAbstractX(), 1);
          } else {
              llClub6.setVisibility(View.GONE);
          }

      }else {
          // Default skin: the same steps as above with the base image resources.
          firstPayIv.setImageResource(R.mipmap.main_first_pay);
          serverIv.setImageResource(R.mipmap.img_home_server);
          iv_new_game_booking.setImageResource(R.mipmap.bg_homepage_new_game);
          iv_bg.setImageResource(R.drawable.gray_gradient2);
          navList.clear();
          for (int i = 0; i < 5; i++) {
              switch (i) {
                  case 0:
                      navList.add(new HomeNavBean(R.mipmap.img_home_newgame, "新游首发", ""));
                      break;
                  case 1:
                      navList.add(new HomeNavBean(R.mipmap.icon_task, "任务赚金", ""));
                      break;
                  case 2:
                      navList.add(new HomeNavBean(R.mipmap.icon_deal, "活动中心", ""));
                      break;
                  case 3:
                      navList.add(new HomeNavBean(R.mipmap.icon_points, "金币夺宝", ""));
                      break;
                  case 4:
                      navList.add(new HomeNavBean(R.mipmap.img_home_invate, "邀请赚钱", ""));
                      break;
                  case 5:
                      navList.add(new HomeNavBean(R.mipmap.icon_vip, "会员福利", ""));
                      break;
              }
          }
          header.notifyDataChanged(navList);
          if (recommendAdapter == null) return;
          recommendAdapter.notifyDataSetChanged();
          if (preOpenAdapter != null) preOpenAdapter.notifyDataSetChanged();
          classificationBeanList.clear();
          String[] title = getResources().getStringArray(R.array.homepage_class_name);
      TypedArray classPics;
      if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))){
        classPics = getResources().obtainTypedArray(R.array.homepage_class_pic2);
      }else {
              classPics = getResources().obtainTypedArray(R.array.homepage_class_pic);

          }
          for (int i = 0; i < 8; i++) {
              classificationBeanList.add(new HomepageClassificationAdapter.ClassificationBean(title[i], classPics.getResourceId(i, 0)));
          }
          classPics.recycle();
          classificationAdapter.notifyDataSetChanged();
          if (mDataBean.getEasyToPlace() != null && mDataBean.getEasyToPlace().getList() != null &&
              mDataBean.getHangUpGame() != null && mDataBean.getHangUpGame().getList() != null) {
              addClubList(mDataBean.getEasyToPlace().getList().getName(), mDataBean.getEasyToPlace().getList().getUrl(), mDataBean.getEasyToPlace().getList().getImg(), mDataBean.getHangUpGame().getTitle(), mDataBean.getHangUpGame().getList(), llClub5, mDataBean.getEasyToPlace().getList().getAbstractX(), 0);
          } else {
              llClub5.setVisibility(View.GONE);
          }

          if (mDataBean.getQuadraticElement() != null && mDataBean.getQuadraticElement().getList() != null
              && mDataBean.getCardGame() != null && mDataBean.getCardGame().getList() != null) {
              addClubList(mDataBean.getQuadraticElement().getList().getName(), mDataBean.getQuadraticElement().getList().getUrl(),
                  mDataBean.getQuadraticElement().getList().getImg(), mDataBean.getCardGame().getTitle(), mDataBean.getCardGame().getList(), llClub6, mDataBean.getQuadraticElement().getList().getAbstractX(), 1);
          } else {
              llClub6.setVisibility(View.GONE);
          }
      }
    }

    @Override
    protected void lazyLoad() {

        /*
            获取首冲按钮距离右边内容的距离 用于设置滑动动画
         */
        firstPayIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: screen width 1080, icon right edge 1040 and icon width 120 give 1080 -
                // 1040 + 60 = 100 px, which slides the icon until half of it, 60 px, lies past the
                // right screen edge.
                moveDistance = DimensionUtil.getWidth(mActivity) - firstPayIv.getRight() + firstPayIv.getWidth() / 2;
                firstPayIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The content block's top margin is set to 120 dp here, inside the one-shot layout
                // callback.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
                layoutParams.topMargin = DimensionUtil.dpToPx(mActivity, 120);
                rlContent.setLayoutParams(layoutParams);
            }
        });

        /*
            监听手指滑动切换小图标
         */
        ((MainActivity) mActivity).setTouchListener(new MainActivity.TouchListener() {
            @Override
            public void touchEvent(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:  //按下
                        // A new press within 1500 ms of the lift cancels the pending restore, so
                        // the icons stay hidden while the user keeps flicking through the page.
                        if (System.currentTimeMillis() - upTime < 1500) {
                            timer.cancel();
                        }

                        startY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:  //移动
                        //隐藏浮动图片
                        if (Math.abs(startY - motionEvent.getY()) > 10) {
                            if (isShowFloatImage) {
                                hideFloatImage(moveDistance);
                            }
                        }

                        startY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:   //抬起
                        //启动定时 恢复显示浮动图片
                        if (!isShowFloatImage) {
                            upTime = System.currentTimeMillis();
                            timer = new Timer();
                            FloatTask task = new FloatTask();
                            timer.schedule(task, 1500);
                        }

                        break;
                }
            }
        });

        // Pull-to-refresh reruns all three requests; only getData's callbacks stop the spinner, so
        // the slide and marquee replies do not affect it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSlideData();
                getData();
                getRebate();
            }
        });

        // Any scroll that takes the video list fully out of view pauses playback through the
        // shared GSY player.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!isVideoVisible()) {
                    GSYVideoManager.onPause();
                }
            }
        });

        // Initial menu in the default skin; changeSkin at the end of lazyLoad clears and rebuilds
        // this list, so items appended here do not pile up.
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    navList.add(new HomeNavBean(R.mipmap.img_home_newgame, "新游首发", ""));
                    break;
                case 1:
                    navList.add(new HomeNavBean(R.mipmap.icon_task, "任务赚金", ""));
                    break;
                case 2:
                    navList.add(new HomeNavBean(R.mipmap.icon_deal, "活动中心", ""));
                    break;
                case 3:
                    navList.add(new HomeNavBean(R.mipmap.icon_points, "金币夺宝", ""));
                    break;
                case 4:
                    navList.add(new HomeNavBean(R.mipmap.img_home_invate, "邀请赚钱", ""));
                    break;
                case 5:
                    navList.add(new HomeNavBean(R.mipmap.icon_vip, "会员福利", ""));
                    break;
            }
        }
        // One row of five cells with paging; the scrollbar sizes are given in dp and converted to
        // pixels for this device.
        TransformersOptions options = new TransformersOptions.Builder()
                .lines(1)
                .spanCount(5)
                .pagingMode(true)
                .scrollBarWidth(DimensionUtil.dpToPx(mActivity, 25))
                .scrollBarHeight(DimensionUtil.dpToPx(mActivity, 3))
                .scrollBarRadius(DimensionUtil.dpToPx(mActivity, 3) / 2f)

                .scrollBarTopMargin(DimensionUtil.dpToPx(mActivity, 0))
                .scrollBarBottomMargin(DimensionUtil.dpToPx(mActivity, 6))
                .scrollBarTrackColor(Color.parseColor("#e5e5e5"))
                .scrollBarThumbColor(getResources().getColor(R.color.bool_orange))
                .build();
        // Position 0 posts sticky event 110 with an empty string; positions 1, 3 and 4 go through
        // skipCheckLogin; position 2 opens its screen directly; position 5 opens the card screen
        // with the stored uid, or the login screen when logged out.
        header.apply(options).addOnTransformersItemClickListener(new OnTransformersItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        EventBus.getDefault().postSticky(new EventCenter<String>(110, ""));
                        break;
                    case 1:
                        Util.skipCheckLogin(mActivity, TaskActivity.class);
                        break;
                    case 2:
                        Util.skip(mActivity, MessageActivity.class);
                        break;
                    case 3:
                        Util.skipCheckLogin(mActivity, SnatchTreasureMainActivity.class);
                        break;
                    case 4:
                        Util.skipCheckLogin(mActivity, InvateActivity.class);
                        break;
                    case 5:
                        if (AppService.isLogined) {
                            Intent intent = new Intent(mActivity, MouthCardActivity.class);
                            intent.putExtra("uid", SaveUserInfoManager.getInstance(mActivity).get("uid"));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        }).load(navList, new TransformersHolderCreator<HomeNavBean>() {
            @Override
            public Holder<HomeNavBean> createHolder(View itemView) {
                return new NavAdapterViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_home_menu;
            }
        });
        // After 3 s the menu is asked to scroll with argument 5, and after 4 s with argument 0;
        // each Handler is bound to the looper of the thread running lazyLoad.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                header.scrollToStart(true, 5);
            }
        }, 3000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                header.scrollToStart(true, 0);
            }
        }, 4000);
        // The banner shows slideStringList, which starts empty and is filled by getSlideData, and
        // auto-turns every 2000 ms; a click opens the slide's jump URL only when logged in, and
        // otherwise sends the user to the login screen.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public NetworkImageHolderView createHolder(View itemView) {
                return new NetworkImageHolderView(itemView, mActivity);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_main_slide;
            }
        }, slideStringList)
            .setPointViewVisible(true)
            .startTurning(2000)
            .setOnItemClickListener((position -> {
                if (AppService.isLogined) {
                    Util.skipUrlScheme(mActivity, slideResultList.get(position).getJump_url(), "");
                } else {
                    Util.skip(mActivity, LoginActivity.class);
                }
            }));

        // A cached payload is drawn at once, so the page shows the last known content before the
        // network request below returns.
        JSONObject jsonObject = ACache.get(mActivity).getAsJSONObject("HomePageLit");
        if (jsonObject != null) {
            Gson gson = new Gson();
            HomepageReuslt.DataBean dataBean = gson.fromJson(jsonObject.toString(), HomepageReuslt.DataBean.class);
            mDataBean = dataBean;
            renderingInterface(dataBean);
        }
        getSlideData();
        getData();
        getRebate();
        // initClassification must run before changeSkin, because once data has been rendered
        // changeSkin calls notifyDataSetChanged on classificationAdapter.
        initClassification();
        changeSkin();
    }

    private void getData() {
        // The loading dialog and the refresh spinner are cleared in both callbacks, so a failed
        // request does not leave either on screen.
        showLoadingDialog();

        NetWork.getInstance().getHomepageData(APPUtil.getAgentId(mActivity),
            SaveUserInfoManager.getInstance(mActivity).get("imei"), AppService.getUserInfo().getUser_login(),
            new OkHttpClientManager.ResultCallback<HomepageReuslt>() {
                @Override
                public void onError(Request request, Exception e) {
                    swipeRefreshLayout.setRefreshing(false);
                    dismissLoadingDialog();
                }

                @Override
                public void onResponse(HomepageReuslt response) {
                    dismissLoadingDialog();
                    swipeRefreshLayout.setRefreshing(false);
                    // Only code "1" with non-null data is accepted; anything else leaves the
                    // current views and mDataBean untouched.
                    if (response == null || !response.getCode().equals("1")) return;
                    if (response.getData() == null) return;

                    mDataBean = response.getData();
                    renderingInterface(response.getData());
                    ACache aCache = ACache.get(mActivity);
                    try {
                        Gson gson = new Gson();
                        // Gson turns the payload into a JSON string, which is wrapped in a
                        // JSONObject because that is the form lazyLoad reads back under the same
                        // key; a JSONException only skips caching, since the new data has already
                        // been drawn.
                        aCache.put("HomePageLit", new JSONObject(gson.toJson(response.getData())));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    /**
     * Sections are handled in screen order. Each picture, club or grid section hides its container
     * when its data is missing. The four list sections (index, bookingGame, serverSoon,
     * optimizeImageQuality) have no else branch and keep whatever they last showed.
     */
    private void renderingInterface(HomepageReuslt.DataBean data){
        LogUtils.e("renderingInterface");
        if (data.getIndex() != null && data.getIndex().getList() != null) {
            initRecommendGame(data.getIndex());
        }

        if (data.getSpecialClothes() != null && data.getSpecialClothes().getList() != null) {
            // This section titles its card with the entry's own name, while the other picture and
            // club cards use the section title.
            addPicClub(data.getSpecialClothes().getList().getImg(), data.getSpecialClothes().getList().getName(), data.getSpecialClothes().getList().getUrl(), llFirst);
        } else {
            llFirst.setVisibility(View.GONE);
        }

        if (data.getWeekhot() != null && data.getWeekhot().getList() != null) {
            addHomeRV(data.getWeekhot().getList(), llGameWeek, data.getWeekhot().getTitle());
        } else {
            llGameWeek.setVisibility(View.GONE);
        }

        if (data.getGiveRecharge() != null && data.getGiveRecharge().getList() != null) {
            addPicClub(data.getGiveRecharge().getList().getImg(), data.getGiveRecharge().getTitle(), data.getGiveRecharge().getList().getUrl(), llClub1);
        } else {
            llClub1.setVisibility(View.GONE);
        }

        if (data.getBookingGame() != null && data.getBookingGame().getList() != null) {
            initNewGame(data.getBookingGame().getList(), data.getBookingGame().getTitle());
        }

        if (data.getQualitySelection() != null && data.getQualitySelection().getList() != null) {
            addPicClub(data.getQualitySelection().getList().getImg(), data.getQualitySelection().getTitle(), data.getQualitySelection().getList().getUrl(), llClub2);
        } else {
            llClub2.setVisibility(View.GONE);
        }

        if (data.getRecommendList() != null && data.getRecommendList().getList() != null) {
            addHomeRV(data.getRecommendList().getList(), llGameHot, data.getRecommendList().getTitle());
        } else {
            llGameHot.setVisibility(View.GONE);
        }

        if (data.getOneYuanZone() != null && data.getOneYuanZone().getList() != null) {
            addClub(data.getOneYuanZone().getList().getImg(), data.getOneYuanZone().getTitle(), data.getOneYuanZone().getList().getUrl(), llClub3, data.getOneYuanZone().getList().getAbstractX());
        } else {
            llClub3.setVisibility(View.GONE);
        }

        if (data.getServerSoon() != null && data.getServerSoon().getList() != null) {
            initPreOpen(data.getServerSoon());
        }

        if (data.getUnlimitedLottery() != null && data.getUnlimitedLottery().getList() != null) {
            addClub(data.getUnlimitedLottery().getList().getImg(), data.getUnlimitedLottery().getTitle(), data.getUnlimitedLottery().getList().getUrl(), llClub4, data.getUnlimitedLottery().getList().getAbstractX());
        } else {
            llClub4.setVisibility(View.GONE);
        }

        if (data.getMNewGameRecommend() != null && data.getMNewGameRecommend().getList() != null) {
            addHomeRV(data.getMNewGameRecommend().getList(), llGameHot2, data.getMNewGameRecommend().getTitle());
        } else {
            llGameHot2.setVisibility(View.GONE);
        }

        if (data.getOptimizeImageQuality() != null && data.getOptimizeImageQuality().getList() != null) {
            initVideo(data.getOptimizeImageQuality());
        }

        if (data.getEasyToPlace() != null && data.getEasyToPlace().getList() != null &&
            data.getHangUpGame() != null && data.getHangUpGame().getList() != null) {
            addClubList(data.getEasyToPlace().getList().getName(), data.getEasyToPlace().getList().getUrl(), data.getEasyToPlace().getList().getImg(), data.getHangUpGame().getTitle(), data.getHangUpGame().getList(), llClub5, data.getEasyToPlace().getList().getAbstractX(), 0);
        } else {
            llClub5.setVisibility(View.GONE);
        }

        if (data.getQuadraticElement() != null && data.getQuadraticElement().getList() != null
            && data.getCardGame() != null && data.getCardGame().getList() != null) {
            addClubList(data.getQuadraticElement().getList().getName(), data.getQuadraticElement().getList().getUrl(), data.getQuadraticElement().getList().getImg(), data.getCardGame().getTitle(), data.getCardGame().getList(), llClub6, data.getQuadraticElement().getList().getAbstractX(), 1);
        } else {
            llClub6.setVisibility(View.GONE);
        }
    }

    public void getSlideData() {
        // Errors are ignored, and a null or empty reply keeps the previous slides, so the banner
        // never empties after it has been filled once.
        NetWork.getInstance().requestSlideUrl(new OkHttpClientManager.ResultCallback<List<SlideResult>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(List<SlideResult> result) {
                if (result == null) return;
                if (result.size() == 0) return;
                slideResultList.clear();
                slideResultList.addAll(result);

                slideStringList.clear();
                for (int i = 0; i < result.size(); i++) {
                    slideStringList.add(result.get(i).getSlide_pic());
                }
                banner.notifyDataSetChanged();
            }
        });
    }

    // 滚动公告数据
    private void getRebate() {
        // Each accepted reply builds a new flipper adapter; failures and replies whose code is not
        // "1" leave the current notices in place.
        NetWork.getInstance().requestmarqueeUrl(new OkHttpClientManager.ResultCallback<MarqueeResult>() {
            @Override
            public void onResponse(MarqueeResult response) {
                if (response != null && response.getData() != null && "1".equals(response.getCode())) {
                    MainFlipperAdapter adapter = new MainFlipperAdapter(response.getData(), mActivity);
                    flipper.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    //新游首发数据
    private void initNewGame(List<HomepageReuslt.DataBean.BookingGameBean.ListBeanXXXX> data, String title) {
        // The first call creates the horizontal list, adapter and click handler; later calls only
        // swap the data. The click passes "MakePointGame" where the other lists pass an empty
        // string.
        tvTitleNewGame.setText(title);
        if (rvNewGame.getAdapter() != null) {
            newGameAdapter.setNewData(data);
        } else {
            rvNewGame.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            newGameAdapter = new HomepageNewGameAdapter(data);
            rvNewGame.setAdapter(newGameAdapter);
            newGameAdapter.setOnItemClickListener((adapter, view, position) ->
                Util.gotoGame(mActivity, newGameAdapter.getItem(position).getId(), "MakePointGame", false));
        }
    }

    //游戏推荐数据
    private void initRecommendGame(HomepageReuslt.DataBean.IndexBean data) {
        // Creating this adapter is the signal changeSkin uses to decide that homepage data has
        // been drawn.
        if (rvRecommend.getAdapter() != null) {
            recommendAdapter.setNewData(data.getList());
        } else {
            rvRecommend.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            recommendAdapter = new HomepageRecommendAdapter(data.getList());
            rvRecommend.setAdapter(recommendAdapter);
            recommendAdapter.setOnItemClickListener((adapter, view, position) -> Util.gotoGame(mActivity, recommendAdapter.getItem(position).getId(), "", false));
        }
    }

    // 即将开服数据
    private void initPreOpen(HomepageReuslt.DataBean.ServerSoonBean data) {
        // Same create-once pattern as initNewGame; items here are opened by getGid rather than
        // getId.
        tvTitlePreOpen.setText(data.getTitle());
        if (rvPreOpen.getAdapter() != null) {
            preOpenAdapter.setNewData(data.getList());
        } else {
            rvPreOpen.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            preOpenAdapter = new HomepagePreOpenAdapter(data.getList());
            rvPreOpen.setAdapter(preOpenAdapter);
            preOpenAdapter.setOnItemClickListener((adapter, view, position) -> Util.gotoGame(mActivity, preOpenAdapter.getItem(position).getGid(), "", false));
        }
    }

    // 游戏试玩数据
    private void initVideo(HomepageReuslt.DataBean.OptimizeImageQualityBean data) {
        // PagerSnapHelper makes each swipe settle on a single video card.
        tvVideo.setText(data.getTitle());
        if (rvVideo.getAdapter() != null) {
            videoAdapter.setNewData(data.getList());
        } else {
            rvVideo.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            videoAdapter = new HomepageVideoAdapter(data.getList());
            rvVideo.setAdapter(videoAdapter);
            videoAdapter.setOnItemClickListener((adapter, view, position) -> Util.gotoGame(mActivity, videoAdapter.getItem(position).getId(), "", false));

            new PagerSnapHelper().attachToRecyclerView(rvVideo);
            rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When a drag starts and the player is held by this adapter's videos, all
                    // players are released and the list is rebound so no card keeps stale player
                    // state; in full-screen mode the player is left alone.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        String tag = GSYVideoManager.instance().getPlayTag();

                        if (tag.equals(HomepageVideoAdapter.TAG)) {
                            //注意横竖屏切换
                            if (GSYVideoManager.isFullState(mActivity)) {
                                return;
                            }
                            GSYVideoManager.releaseAllVideos();
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    // 游戏分类数据
    private void initClassification() {
        // Builds eight entries from the paired name and picture arrays and appends them without
        // clearing, shown in a four-column grid; a tap posts sticky event 100 carrying the entry's
        // name.
        String[] title = getResources().getStringArray(R.array.homepage_class_name);
        TypedArray classPics;
        if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))){
        classPics = getResources().obtainTypedArray(R.array.homepage_class_pic2);
      }else {
        classPics = getResources().obtainTypedArray(R.array.homepage_class_pic);

      }
      for (int i = 0; i < 8; i++) {
            classificationBeanList.add(new HomepageClassificationAdapter.ClassificationBean(title[i], classPics.getResourceId(i, 0)));
        }
        classPics.recycle();

        rvClassification.setLayoutManager(new GridLayoutManager(mActivity, 4));
        classificationAdapter = new HomepageClassificationAdapter(classificationBeanList);
        rvClassification.setAdapter(classificationAdapter);
        classificationAdapter.setOnItemClickListener((adapter, view, position) -> {
            EventBus.getDefault().postSticky(new EventCenter<String>(100, classificationAdapter.getItem(position).getName()));
        });
    }

    // 横向分页的游戏列表
    private void addHomeRV(List<HomepageReuslt.GameBean> gameList, ViewGroup viewGroup, String title) {
        // The container is emptied on every call, so a re-render replaces the old block instead of
        // stacking a second one.
        viewGroup.removeAllViews();
        viewGroup.setVisibility(View.VISIBLE);
        LinearLayout body = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_homepage_page_rv, null).findViewById(R.id.body);
        TextView tvTitle = body.findViewById(R.id.tv_title);
        if (title != null) tvTitle.setText(title);

        // The "more" link appears only when the server title equals the literal 新游推荐, and it posts
        // sticky event 110, the same code the first menu icon posts.
        if ("新游推荐".equals(title)) {
            TextView tvNewGameMore = body.findViewById(R.id.tv_new_game_more);
            tvNewGameMore.setVisibility(View.VISIBLE);
            tvNewGameMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().postSticky(new EventCenter<String>(110, ""));
                }
            });
        }

        RecyclerView recyclerView = body.findViewById(R.id.rv);
        // A horizontal grid with three rows fills each column with three games, so pages are
        // counted as columns of three.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3, LinearLayoutManager.HORIZONTAL, false));
        HomepageWeekAdapter adapter = new HomepageWeekAdapter(gameList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HomepageReuslt.GameBean item = adapter.getData().get(position);
            Util.gotoGame(mActivity, item.getId(), "", false);
        });

        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        Indicator indicator = body.findViewById(R.id.indicator);
        // Dots are the game count divided by 3, rounded up: 9 games give 3 dots, 10 give 4, and an
        // empty list gives 0.
        if (gameList.size() % 3 == 0) {
            indicator.setIndicatorSize(gameList.size() / 3);
        } else {
            indicator.setIndicatorSize(gameList.size() / 3 + 1);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast holds because GridLayoutManager extends LinearLayoutManager.
                    // Example: last fully visible position 7 selects dot 7 / 3 = 2; a position of
                    // -1, when no item is fully visible, gives dot 0 through integer division.
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    indicator.select(visibleItemPosition / 3);
                }
            }
        });

        viewGroup.addView(body);
    }

    // 加载游戏介绍
    private void addClub(String url, String title, String gameUrl, ViewGroup viewGroup, String describe) {
        // Each call replaces the container's content with a freshly inflated card; the image falls
        // back to the empty-square picture while loading and on error.
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.removeAllViews();
        ConstraintLayout body = (ConstraintLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_homepage_club, null).findViewById(R.id.body);

        TextView tvTitle = body.findViewById(R.id.tv);
        tvTitle.setText(title);
        ImageView imageView = body.findViewById(R.id.iv);
        Glide.with(mActivity).load(url).apply(new RequestOptions().placeholder(R.mipmap.img_square_emty).error(R.mipmap.img_square_emty)).into(imageView);

      // In the alternate skin this also resets the booking banner image, not just the card's own
      // bubble.
      if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))){
        tvTitle.setBackgroundResource(R.mipmap.icon_club_bubble2);
        iv_new_game_booking.setImageResource(R.mipmap.bg_homepage_new_game2);

      }else {
        tvTitle.setBackgroundResource(R.mipmap.icon_club_bubble);

      }


        // The card opens its URL, titled with the section title, only for a logged-in user;
        // otherwise it opens the login screen.
        body.setOnClickListener(v -> {
            if (AppService.isLogined) {
                Util.skipUrlScheme(mActivity, gameUrl, title);
            } else {
                Util.skip(mActivity, LoginActivity.class);
            }
        });

        // A null or empty description leaves tv_describe at the visibility its layout gives it.
        if (describe != null && !describe.equals("")) {
            TextView tvDescribe = body.findViewById(R.id.tv_describe);
            tvDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(describe);
        }

        viewGroup.addView(body);
    }

    /**
     * Same flow as addClub without a description or skin handling; the title goes both on the card
     * and to the URL screen.
     */
    private void addPicClub(String url, String title, String gameUrl, ViewGroup viewGroup) {
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.removeAllViews();
        LinearLayout body = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_homepage_pic, null).findViewById(R.id.body);

        TextView tvTitle = body.findViewById(R.id.tv);
        tvTitle.setText(title);
        ImageView imageView = body.findViewById(R.id.iv);
        Glide.with(mActivity).load(url).apply(new RequestOptions().placeholder(R.mipmap.img_square_emty).error(R.mipmap.img_square_emty)).into(imageView);

        body.setOnClickListener(v -> {
            if (AppService.isLogined) {
                Util.skipUrlScheme(mActivity, gameUrl, title);
            } else {
                Util.skip(mActivity, LoginActivity.class);
            }
        });

        viewGroup.addView(body);
    }

    // 大图加游戏列表 点击“换一换”按每页6个轮换显示
    private void addClubList(String name, String url, String img, String title, List<HomepageReuslt.PicGameBean> picGameBeans,
                             ViewGroup viewGroup, String describe, int position) {
        // Builds a large image card beside a three-column game grid that shows at most six games
        // at a time.
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.removeAllViews();

        ConstraintLayout body = (ConstraintLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_homepage_club_with_list, null).findViewById(R.id.body);

        TextView tvLeftTitle = body.findViewById(R.id.tv_title);
        TextView tvRightTitle = body.findViewById(R.id.tv_type);
        ImageView imageView = body.findViewById(R.id.iv);
        Glide.with(mActivity).load(img).apply(new RequestOptions().error(R.mipmap.img_square_emty).placeholder(R.mipmap.img_square_emty)).into(imageView);

        // Only the large image is clickable for the section URL; the games in the grid open
        // through their own item handler below.
        imageView.setOnClickListener(v -> {
            if (AppService.isLogined) {
                Util.skipUrlScheme(mActivity, url, name);
            } else {
                Util.skip(mActivity, LoginActivity.class);
            }
        });

        if (describe != null && !describe.equals("")) {
            TextView tvDescribe = body.findViewById(R.id.tv_describe);
            tvDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(describe);
        }

        TextView cbChange = body.findViewById(R.id.tv_change);
        // The tag holds the page to show on the next click; starting at 3 makes the first click
        // show the first page.
        cbChange.setTag(3);
        tvLeftTitle.setText(name);

      ImageView ivBg = body.findViewById(R.id.iv_bg);

      if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))){
        tvLeftTitle.setBackgroundResource(R.mipmap.icon_club_bubble2);
        ivBg.setImageResource(R.mipmap.bg_home_club_list_12);
      }else {
        tvLeftTitle.setBackgroundResource(R.mipmap.icon_club_bubble);
        ivBg.setImageResource(R.mipmap.bg_home_club_list_1);
      }

        tvRightTitle.setText(title);

        RecyclerView rvGameItem = body.findViewById(R.id.rv);
        rvGameItem.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // The grid adapter starts empty and gets its first six games from the performClick call at
        // the end.
        HomepageClubListAdapter gameListAdapter = new HomepageClubListAdapter(new ArrayList<>());
        rvGameItem.setAdapter(gameListAdapter);
        gameListAdapter.setOnItemClickListener((adapter, view, itemPosition) -> {
            HomepageReuslt.PicGameBean item = gameListAdapter.getData().get(itemPosition);
            Util.gotoGame(mActivity, item.getId(), "", false);
        });

        cbChange.setOnClickListener(v -> {
            List<HomepageReuslt.PicGameBean> cacheData = new ArrayList<>();
            // Pages rotate through the tag 3 -> 1 -> 2 -> 3, showing items 0-5, 6-11 and 12-17.
            // A shorter picGameBeans shows the items it has, so its later pages may be short or
            // empty.
            switch ((Integer) v.getTag()) {
                case 3:
                    for (int i = 0; i < 6 && i < picGameBeans.size(); i++) {
                        cacheData.add(picGameBeans.get(i));
                    }
                    gameListAdapter.setNewData(cacheData);
                    v.setTag(1);
                    break;
                case 1:
                    for (int i = 6; i < 12 && i < picGameBeans.size(); i++) {
                        cacheData.add(picGameBeans.get(i));
                    }
                    gameListAdapter.setNewData(cacheData);
                    v.setTag(2);
                    break;
                case 2:
                    for (int i = 12; i < 18 && i < picGameBeans.size(); i++) {
                        cacheData.add(picGameBeans.get(i));
                    }
                    gameListAdapter.setNewData(cacheData);
                    v.setTag(3);
                    break;
            }
        });

        // The synthetic click fills the first page and moves the tag to 1 before the card is added
        // to the container.
        cbChange.performClick();
        viewGroup.addView(body);
    }

    /**
     * Runs on the Timer's own thread, so the animation is posted back to the UI thread; it uses
     * whatever moveDistance holds at that moment.
     */
    class FloatTask extends TimerTask {
        @Override
        public void run() {
            // Ends the timer's thread; each lift makes a new timer.
            timer.cancel();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showFloatImage(moveDistance);
                }
            });
        }
    }

    /*
        判读是否播放中的视频是否可见
     */
    private boolean isVideoVisible() {
        // getLocalVisibleRect overwrites the rect with rvVideo's visible part and returns true
        // when any part of it is on screen; the hit rect filled just before is only a starting
        // value.
        Rect rect = new Rect();
        nestedScrollView.getHitRect(rect);
        if (rvVideo.getLocalVisibleRect(rect))
            return true;
        else
            return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the base class reports the content as loaded, every visibility change, to shown as
        // well as to hidden, pauses the shared video player.
        if (isLoad) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending FloatTask would animate the unbound icons.
        if (timer != null) timer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when the player is held by this screen's video list, so playback owned by
        // another screen keeps running.
        if (GSYVideoManager.instance().getPlayTag().equals(HomepageVideoAdapter.TAG)) {
            GSYVideoManager.onPause();
        }
    }

    /**
     * ButterKnife routes the three ids here; the tv_new_game_more case posts sticky event 10,
     * unlike the link built in addHomeRV, which posts 110.
     */
    @OnClick({R.id.iv_first_pay, R.id.iv_server, R.id.tv_new_game_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_first_pay:   //首冲按钮
                // The first-pay page URL carries the login name, the stored imei and the agent id
                // as query parameters joined by plain string concatenation.
                H5WebActivity.startSelf(mActivity, HttpUrl.getURL_WWW() + "Activity/index/Newwelfare?username=" + AppService.getUserInfo().getUser_login() + "&imei=" + SaveUserInfoManager.getInstance(mActivity).get("imei") + "&cpsname=" + APPUtil.getAgentId(mActivity), "");
                break;
            case R.id.iv_server:      // 悬浮局中的在线客服
                if (AppService.isLogined) {
                    startActivity(new Intent(mActivity, ServiceActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }

                break;
            case R.id.tv_new_game_more:
                EventBus.getDefault().postSticky(new EventCenter<String>(10));
                break;
        }
    }

    /**
     * The icons slide from moveDistance back to 0 and fade from half to full opacity over 300 ms;
     * fillAfter keeps the final frame.
     */
    private void showFloatImage(int moveDistance) {
        Log.e("Tag", "显示动画执行 distance = " + moveDistance);
        isShowFloatImage = true;

        TranslateAnimation translateAnimation = new TranslateAnimation(moveDistance, 0, 0, 0);
        translateAnimation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1f);
        alphaAnimation.setDuration(300);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        // One AnimationSet instance drives both icons, so they move in lockstep.
        firstPayIv.startAnimation(animationSet);
        serverIv.startAnimation(animationSet);
    }

    /**
     * The reverse of showFloatImage. A view animation only moves what is drawn, so while hidden
     * the icons still take touches at their original place on screen.
     */
    private void hideFloatImage(int distance) {
        isShowFloatImage = false;

        TranslateAnimation translateAnimation = new TranslateAnimation(0, distance, 0, 0);
        translateAnimation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);
        alphaAnimation.setDuration(300);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        firstPayIv.startAnimation(animationSet);
        serverIv.startAnimation(animationSet);
    }

}
