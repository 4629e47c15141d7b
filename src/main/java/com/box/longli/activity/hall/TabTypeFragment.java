/*
 * Hosts a four-page game hall: a header row of four tabs, each made of a title, an indicator image
 * and a clickable container, sits above a ViewPager whose pages are child fragments built in
 * lazyLoad. Tab clicks and swipes both end in onPageSelected, which records the page in
 * selectIndex and restyles the header through changeText, while setIndex lets callers jump to a
 * tab directly. The header's colours, background and search icon depend on the stored "my_skin"
 * preference, and changeSkin reapplies them for selectIndex when event 140 arrives. selectIndex is
 * the shared state that keeps changeSkin pointed at the tab changeText last highlighted.
 */
package com.box.longli.activity.hall;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.activity.main.NewGame.MakeAppointFragment;
import com.box.longli.activity.main.StartServer.WishesServerFragment;
import com.box.longli.activity.main.search.SearchIndexActivity;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.util.Util;

import java.util.ArrayList;
import java.util.List;

public class TabTypeFragment extends LazyLoadFragment {
    @BindView(R.id.gamehall_tv_bt)
    TextView gamehallTvBt;
    @BindView(R.id.gamehall_img_bt)
    ImageView gamehallImgBt;
    @BindView(R.id.gamehall_rl_bt)
    RelativeLayout gamehallRlBt;
    @BindView(R.id.gamehall_new)
    TextView tv_new;
    @BindView(R.id.iv_new_game)
    ImageView iv_new;
    @BindView(R.id.gamehall_rl_new)
    RelativeLayout gamehallRlNew;
    @BindView(R.id.gamehall_tv_discount)
    TextView gamehallTvDis;
    @BindView(R.id.gamehall_img_discount)
    ImageView gamehallImgDis;
    @BindView(R.id.gamehall_rl_discount)
    RelativeLayout gamehallRlDis;
    @BindView(R.id.gamehall_tv_web)
    TextView gamehallTvWeb;
    @BindView(R.id.gamehall_img_web)
    ImageView gamehallImgWeb;
    @BindView(R.id.gamehall_rl_web)
    RelativeLayout gamehallRlWeb;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    /**
     * Page order here is the tab order: indices 0 to 3 map to the bt, new, discount and web header
     * tabs, and onViewClicked, changeText and changeSkin all rely on these same indices.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    /**
     * Current tab, 0 to 3, starting on the first. setIndex and onPageSelected write it; changeSkin
     * reads it, and so does lazyLoad to choose the starting page.
     */
    private int selectIndex = 0;

    @Override
    protected int setContentView() {
        // This layout supplies every id that TabTypeFragment_ViewBinding looks up, so an id
        // renamed there must be renamed in the bindings too.
        return R.layout.activity_gamehall;
    }


    /**
     * Stores the index first so that a later skin event recolours the right tab. The direct
     * changeText call covers the case where the pager is already on that page and so fires no
     * onPageSelected. When the page does change, the listener added in lazyLoad restyles the
     * header again with the same result. Before lazyLoad has set an adapter, the pager ignores the
     * move, and lazyLoad later applies the stored index.
     */
    public void setIndex(int index) {
        selectIndex = index;
        viewPager.setCurrentItem(index);
        changeText(index);
    }

    /**
     * Repaints the header for the current skin and selectIndex. Skin "1" uses the bg2 background,
     * the search2 icon, the indicator2 image and common_gray_512 for the selected title, with
     * common_gray_782 for the others. Any other stored value uses the plain variants with
     * common_gray_51 and common_gray_78. Only the selected tab's indicator image is swapped, and
     * an index outside 0 to 3 changes nothing.
     */
    private void changeSkin() {
        if (selectIndex == 0) {
            // The preference is read on every call rather than cached, so a switched skin shows at
            // the next repaint; a missing value makes "1".equals false and falls to the plain
            // skin.
            if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
                flTop.setBackgroundResource(R.drawable.img_top_type_bg2);
                iv_search.setImageResource(R.mipmap.icon_trade_search2);
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_512));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallImgBt.setImageResource(R.mipmap.img_type_top_indicator2);
            } else {
                flTop.setBackgroundResource(R.drawable.img_top_type_bg);
                iv_search.setImageResource(R.mipmap.icon_trade_search);
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_51));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallImgBt.setImageResource(R.mipmap.img_type_top_indicator);
            }
        } else if (selectIndex == 1) {
            if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
                flTop.setBackgroundResource(R.drawable.img_top_type_bg2);
                iv_search.setImageResource(R.mipmap.icon_trade_search2);
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_782));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_512));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_782));
                iv_new.setImageResource(R.mipmap.img_type_top_indicator2);
            } else {
                flTop.setBackgroundResource(R.drawable.img_top_type_bg);
                iv_search.setImageResource(R.mipmap.icon_trade_search);
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_78));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_51));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_78));
                iv_new.setImageResource(R.mipmap.img_type_top_indicator);
            }
        } else if (selectIndex == 2) {
            if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
                flTop.setBackgroundResource(R.drawable.img_top_type_bg2);
                iv_search.setImageResource(R.mipmap.icon_trade_search2);
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_782));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_512));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallImgDis.setImageResource(R.mipmap.img_type_top_indicator2);
            } else {
                flTop.setBackgroundResource(R.drawable.img_top_type_bg);
                iv_search.setImageResource(R.mipmap.icon_trade_search);
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_78));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_51));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallImgDis.setImageResource(R.mipmap.img_type_top_indicator);
            }
        } else if (selectIndex == 3) {
            if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
                flTop.setBackgroundResource(R.drawable.img_top_type_bg2);
                iv_search.setImageResource(R.mipmap.icon_trade_search2);
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_782));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_512));
                gamehallImgWeb.setImageResource(R.mipmap.img_type_top_indicator2);
            } else {
                flTop.setBackgroundResource(R.drawable.img_top_type_bg);
                iv_search.setImageResource(R.mipmap.icon_trade_search);
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_78));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_51));
                gamehallImgWeb.setImageResource(R.mipmap.img_type_top_indicator);
            }
        }

    }

    /**
     * Creates the four pages and the pager adapter, registers swipe handling, then paints the
     * header for the starting tab.
     */
    @Override
    protected void lazyLoad() {
        mFragments.add(new TabGameHallFragment());
        mFragments.add(new NewGameFragment());
        mFragments.add(new WishesServerFragment());
        mFragments.add(new MakeAppointFragment());
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance already built for that position instead of creating a new
                // one.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }
        };
        viewPager.setAdapter(mAdapter);
        // With four pages, a limit of 3 keeps every page alive: from page 0, pages 1, 2 and 3 are
        // all in range, so switching tabs never recreates a page.
        viewPager.setOffscreenPageLimit(3);
        // Applies any index stored earlier by setIndex. It runs before the listener is added, so
        // it does not trigger changeText.
        viewPager.setCurrentItem(selectIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and header clicks both arrive here. Storing the position keeps changeSkin
                // in step with the visible page, and with only four pages no position beyond 3
                // reaches this code.
                selectIndex = position;
                if (position == 0) {
                    changeText(0);
                } else if (position == 1) {
                    changeText(1);
                } else if (position == 2) {
                    changeText(2);
                } else if (position == 3) {
                    changeText(3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Colours the header for the starting tab only; text sizes, weights and indicator
        // visibility stay as the layout defines them until the first changeText.
        changeSkin();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Every event code other than 140 is ignored.
        switch (eventCenter.getEventCode()) {
            // skin changed
            case 140:
                changeSkin();
                break;
        }
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @OnClick({R.id.iv_search, R.id.gamehall_rl_bt, R.id.gamehall_rl_new, R.id.gamehall_rl_discount, R.id.gamehall_rl_web})
    public void onViewClicked(View view) {
        // The four tab containers only move the pager, and onPageSelected then restyles the
        // header. Tapping the tab already shown fires no page change, so nothing is restyled. The
        // search icon opens SearchIndexActivity through Util.skip.
        switch (view.getId()) {
            case R.id.iv_search:
                Util.skip(mActivity, SearchIndexActivity.class);
                break;
            case R.id.gamehall_rl_bt:
                viewPager.setCurrentItem(0);
                break;
            case R.id.gamehall_rl_new:
                viewPager.setCurrentItem(1);
                break;
            case R.id.gamehall_rl_discount:
                viewPager.setCurrentItem(2);
                break;
            case R.id.gamehall_rl_web:
                viewPager.setCurrentItem(3);
                break;
        }
    }


    /**
     * Highlights the title and indicator of the selected tab.
     *
     * @param position index of the selected tab
     */

    private void changeText(int position) {
        // Uses the same skin colour pairs as changeSkin, then also sets size, weight and indicator
        // visibility, which changeSkin leaves alone. Unlike changeSkin, it does not touch the top
        // background or the search icon. Any position outside 0 to 3 changes nothing.
        if (position == 0) {
            if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_512));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallImgBt.setImageResource(R.mipmap.img_type_top_indicator2);
            } else {
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_51));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallImgBt.setImageResource(R.mipmap.img_type_top_indicator);
            }
            // setTextSize(float) takes sp, so the selected title becomes 17sp and bold while the
            // other three are 14sp and normal; every branch repeats this pattern.
            gamehallTvBt.setTextSize(17f);
            tv_new.setTextSize(14f);
            gamehallTvDis.setTextSize(14f);
            gamehallTvWeb.setTextSize(14f);
            gamehallTvBt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gamehallTvDis.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gamehallTvWeb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE rather than GONE keeps each hidden indicator's space, so the titles do not
            // shift when the selection moves.
            gamehallImgBt.setVisibility(View.VISIBLE);
            iv_new.setVisibility(View.INVISIBLE);
            gamehallImgDis.setVisibility(View.INVISIBLE);
            gamehallImgWeb.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_782));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_512));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_782));
                iv_new.setImageResource(R.mipmap.img_type_top_indicator2);
            } else {
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_78));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_51));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_78));
                iv_new.setImageResource(R.mipmap.img_type_top_indicator);
            }
            gamehallTvBt.setTextSize(14f);
            tv_new.setTextSize(17f);
            gamehallTvDis.setTextSize(14f);
            gamehallTvWeb.setTextSize(14f);
            gamehallTvBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            gamehallTvDis.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gamehallTvWeb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gamehallImgBt.setVisibility(View.INVISIBLE);
            iv_new.setVisibility(View.VISIBLE);
            gamehallImgDis.setVisibility(View.INVISIBLE);
            gamehallImgWeb.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
            if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_782));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_512));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallImgDis.setImageResource(R.mipmap.img_type_top_indicator2);
            } else {
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_78));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_51));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallImgDis.setImageResource(R.mipmap.img_type_top_indicator);
            }
            gamehallTvBt.setTextSize(14f);
            tv_new.setTextSize(14f);
            gamehallTvDis.setTextSize(17f);
            gamehallTvWeb.setTextSize(14f);
            gamehallTvBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gamehallTvDis.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            gamehallTvWeb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gamehallImgBt.setVisibility(View.INVISIBLE);
            iv_new.setVisibility(View.INVISIBLE);
            gamehallImgDis.setVisibility(View.VISIBLE);
            gamehallImgWeb.setVisibility(View.INVISIBLE);
        } else if (position == 3) {
            if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_782));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_782));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_512));
                gamehallImgWeb.setImageResource(R.mipmap.img_type_top_indicator2);
            } else {
                gamehallTvBt.setTextColor(getResources().getColor(R.color.common_gray_78));
                tv_new.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvDis.setTextColor(getResources().getColor(R.color.common_gray_78));
                gamehallTvWeb.setTextColor(getResources().getColor(R.color.common_gray_51));
                gamehallImgWeb.setImageResource(R.mipmap.img_type_top_indicator);
            }
            gamehallTvBt.setTextSize(14f);
            tv_new.setTextSize(14f);
            gamehallTvDis.setTextSize(14f);
            gamehallTvWeb.setTextSize(17f);
            gamehallTvBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gamehallTvDis.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gamehallTvWeb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            gamehallImgBt.setVisibility(View.INVISIBLE);
            iv_new.setVisibility(View.INVISIBLE);
            gamehallImgDis.setVisibility(View.INVISIBLE);
            gamehallImgWeb.setVisibility(View.VISIBLE);
        }


    }

}
