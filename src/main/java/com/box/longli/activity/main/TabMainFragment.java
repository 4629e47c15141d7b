/*
 * Builds the home tab's pager of five child fragments when LazyLoadFragment calls lazyLoad, and
 * tells one registered listener whether the HighScoreFragment page is the one the user is looking
 * at. That answer combines the fragment's own user-visible hint with the pager's current page. It
 * is recomputed on each page change, each hint change and each time a listener is set. viewPager
 * and videoListener are the state these paths share.
 */
package com.box.longli.activity.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.domain.EventCenter;
import com.box.longli.util.OnPagerChangeListenerImp;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 首页：推荐、排行、高分必玩、独家高返、活动 五个页面
 */
public class TabMainFragment extends LazyLoadFragment {

    /**
     * Tab titles, in the same order as the fragment list built in lazyLoad; entry i here must name
     * page i there.
     */
    private static final String[] TITLES = {"推荐", "排行", "高分必玩", "独家高返", "活动"};
    /**
     * Index of HighScoreFragment in that list; reordering the pages means changing this value too.
     */
    private static final int VIDEO_PAGE = 2;

    /**
     * Set in lazyLoad and null before it runs.
     */
    private ViewPager viewPager;
    /**
     * Only one listener is kept; setting another replaces the previous one.
     */
    private VideoFragmentUserVisibleListener videoListener;

    public interface VideoFragmentUserVisibleListener {
        void onVisibleChanged(boolean isVisible);
    }

    /** HighScoreFragment plays its videos only while it is the page shown to the user. */
    public void setVideoFragmentUserVisibleListener(VideoFragmentUserVisibleListener listener) {
        // Reports the current state at once, so a listener set after the pager has settled still
        // learns whether its page is showing.
        videoListener = listener;
        notifyVideoVisible();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab_main;
    }

    @Override
    protected void lazyLoad() {
        // Each page is created once, and getItem returns these same instances, so a page keeps its
        // state.
        List<Fragment> fragments = Arrays.asList(new HomepageFragment(), new GameRankingFragment(),
                new HighScoreFragment(), new ExclusiveRebateFragment(), new Activity11Fragment());
        viewPager = findViewById(R.id.vp_main);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // With five pages, a limit of 4 keeps every other page alive off screen. Even from page 0
        // to page 4 the distance is 4, so switching tabs does not rebuild any page.
        viewPager.setOffscreenPageLimit(4);
        // A page switch can show or hide the video page, so visibility is recomputed on each
        // selection.
        viewPager.addOnPageChangeListener(new OnPagerChangeListenerImp() {
            @Override
            public void onPageSelected(int position) {
                notifyVideoVisible();
            }
        });
        ((TabLayout) findViewById(R.id.tab_main)).setupWithViewPager(viewPager);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the whole home tab is hidden, the listener gets false even if the pager still sits
        // on the video page.
        super.setUserVisibleHint(isVisibleToUser);
        notifyVideoVisible();
    }

    private void notifyVideoVisible() {
        if (videoListener != null) {
            // For example, a hint of true with current item 2 gives true; a false hint or any
            // other page gives false.
            videoListener.onVisibleChanged(getUserVisibleHint() && viewPager.getCurrentItem() == VIDEO_PAGE);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
