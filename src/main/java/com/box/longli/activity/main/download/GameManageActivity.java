/*
 * Hosts two pages in a ViewPager, the download task list and the installed app list, and keeps
 * them in step with a custom tab bar in both directions. The manage text button is visible only on
 * the first page. Tapping it flips its label between "管理" and "取消" and posts the new label as a
 * sticky event with code 40, which GameDownLoadFragment uses to switch delete mode. initView finds
 * the views first and only then builds the pager and its listeners, because those use the views
 * found there.
 */
package com.box.longli.activity.main.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;
import com.box.longli.util.APPUtil;
import com.box.longli.view.CustomTabBar;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GameManageActivity extends BaseActivity implements View.OnClickListener {

    private TextView navigation_title, text_manger;
    private ViewPager viewPager;
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;

    @BindView(R.id.tabbar)
    CustomTabBar customTabBar;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_downgame_detail;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * The activity only sends the manage event, so this handler has no body.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        initUI();
        initData();
        APPUtil.settoolbar(getWindow(), this, R.color.common_white);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private ImageView back;

    private void initUI() {
        navigation_title = findViewById(R.id.navigation_title);
        navigation_title.setText("游戏管理");

        viewPager = findViewById(R.id.viewPager);

        text_manger = findViewById(R.id.text_manger);
        text_manger.setVisibility(View.VISIBLE);
        text_manger.setOnClickListener(this);

        back = findViewById(R.id.tv_back);
        back.setOnClickListener(this);
    }

    private void initData() {
        mFragments = new ArrayList<>();
        mFragments.add(new GameDownLoadFragment());
        // The order of adds fixes the page indexes: page 0 is the download tasks and page 1 the
        // installed apps, which onPageSelected and the tab mapping depend on.
        mFragments.add(new DownloadFragment());

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same prebuilt instances; FragmentPagerAdapter asks for an item only
                // when it has no fragment for that page yet.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0, the download tasks, offers the manage toggle.
                if (position == 0) {
                    text_manger.setVisibility(View.VISIBLE);
                } else {
                    text_manger.setVisibility(View.GONE);
                }
                viewPager.setCurrentItem(position);
                // Keeps the tab bar highlight in step when the page changes by swiping.
                customTabBar.onSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        customTabBar.setOnTabCLickListener(new CustomTabBar.OnTabCLickListener() {
            @Override
            public void onTabClick(int position) {
                // Tab positions are one higher than page indexes: tab 1 selects page 0 and tab 2
                // selects page 1.
                viewPager.setCurrentItem(position - 1);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.text_manger:
                // "管理" becomes "取消", and any other text becomes "管理".
                text_manger.setText(text_manger.getText().toString().equals("管理") ? "取消" : "管理");
                // A sticky post keeps the latest label in EventBus, so a subscriber registered
                // later still receives the current mode.
                EventBus.getDefault().postSticky(new EventCenter<>(40, text_manger.getText().toString()));
                break;
        }
    }

}
