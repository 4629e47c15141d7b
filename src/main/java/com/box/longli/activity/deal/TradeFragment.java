/*
 * Trade page that holds three child fragments in a ViewPager under a TabLayout with custom tab
 * views, and switches between two skins. lazyLoad() builds the child list and adapter, links the
 * tabs, then applies the skin. The skin comes from the "my_skin" user setting: "1" selects the
 * alternate images and colours, and any other value the default ones. An EventCenter with code 140
 * applies the skin again, which also rebuilds the tab views and returns to the first page. The tab
 * selection listener restyles every tab so only the selected one is enlarged and underlined.
 */
package com.box.longli.activity.deal;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.activity.deal.NewSell.TradeHallFragment;
import com.box.longli.activity.deal.TradeDynamic.TradeHistoryFragment;
import com.box.longli.activity.deal.TradeRecord.TradeRecordFragment;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易
 */
public class TradeFragment extends LazyLoadFragment {
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.vp) ViewPager vp;
    @BindView(R.id.iv_top_bg) ImageView iv_top;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.view_line) View view_line;

    /**
     * Filled in lazyLoad() and read by the adapter, so its order fixes the page order and must
     * match titles.
     */
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;
    /**
     * Indexed by tab position in initTab; it must hold an entry for each of the three tabs that
     * loop visits.
     */
    private String[] titles= new String[]{"最新出售", "成交动态", "我的交易"};
    private int position = 0;

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only code 140 is handled; every other event is ignored.
        if(eventCenter.getEventCode() == 140){
            changeSkin();
        }
    }

    private void changeSkin() {
        // The setting is read on every call, so a changed value takes effect the next time
        // changeSkin runs.
        if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
            iv_top.setImageResource(R.mipmap.img_deal_main_bg2);
            tv_title.setTextColor(mActivity.getResources().getColor(R.color.common_white));
            view_line.setBackgroundColor(getResources().getColor(R.color.deal_diliver2));
        } else {
            iv_top.setImageResource(R.mipmap.img_deal_main_bg);
            tv_title.setTextColor(mActivity.getResources().getColor(R.color.common_text_gray_h));
            view_line.setBackgroundColor(getResources().getColor(R.color.deal_diliver));
        }
        // The tab views carry their own colours, so they are rebuilt for the new skin; going back
        // to page 0 matches initTab, which enlarges tab 0.
        initTab();
        vp.setCurrentItem(0);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_trade;
    }
    @Override
    protected void lazyLoad() {
        // Runs once per view, the first time this page is visible with its view created.
        mFragments = new ArrayList<>();
        mFragments.add(new TradeHallFragment());
        mFragments.add(new TradeHistoryFragment());
        mFragments.add(new TradeRecordFragment());
        // getItem hands out the instances kept in mFragments rather than new ones, so the pager
        // reuses these three fragments.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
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
        vp.setAdapter(mAdapter);
        vp.setOffscreenPageLimit(0);
        // initTab must follow setAdapter: setupWithViewPager creates one tab per adapter page, and
        // because the adapter gives no page titles the text comes from the custom views.
        initTab();
        // changeSkin repeats initTab with the current skin and selects page 0.
        changeSkin();
    }

    private void initTab() {
        // Replaces all tabs with new ones made from the adapter, discarding any custom views set
        // earlier.
        tabLayout.setupWithViewPager(vp);
        //对每一个iteam进行填充
        for (int i = 0; i < 3; i ++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab != null) {
                tab.setCustomView(R.layout.layout_event_tab);
                if (tab.getCustomView() != null){
                    TextView textView = tab.getCustomView().findViewById(R.id.tv);
                    textView.setText(titles[i]);
                    ImageView ivLine = tab.getCustomView().findViewById(R.id.line);
                    if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
                        textView.setTextColor(getResources().getColor(R.color.game_tab_text2));
                        ivLine.setImageResource(R.mipmap.img_deal_top_indicator2);
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.game_tab_text));
                        ivLine.setImageResource(R.mipmap.img_deal_top_indicator);
                    }
                    // Tab 0 starts at 16dp with its indicator visible; the others keep the
                    // layout's defaults until a selection restyles them.
                    if(i == 0){
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        tab.getCustomView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //把之前的恢复原样
                for(int i = 0; i < tabLayout.getTabCount(); i ++){
                    TabLayout.Tab tab1 = tabLayout.getTabAt(i);
                    if(tab1 != null) {
                        position = i;
                        if (tab1.getCustomView() != null) {
                            TextView tv = tab1.getCustomView().findViewById(R.id.tv);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tab1.isSelected()? 16: 14);
                            ImageView lineView = tab1.getCustomView().findViewById(R.id.line);
                            lineView.setVisibility(tab1.isSelected()? View.VISIBLE: View.INVISIBLE);
                            // The skin sets the same colour on every tab; only text size and
                            // indicator visibility mark the selected one.
                            if ("1".equals(SaveUserInfoManager.getInstance(mActivity).get("my_skin"))) {
                                tv.setTextColor(getResources().getColor(R.color.game_tab_text2));
                                lineView.setImageResource(R.mipmap.img_deal_top_indicator2);
                            } else {
                                tv.setTextColor(getResources().getColor(R.color.game_tab_text));
                                lineView.setImageResource(R.mipmap.img_deal_top_indicator);
                            }
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
