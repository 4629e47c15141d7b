/*
 * Hosts a two-page message center: a ViewPager with SystemMessageFragment at index 0 and
 * InteractionMessageFragment at index 1, kept in step with a CustomTabBar. When it starts,
 * initView first reads any push-notification payload from the launching intent, parses its JSON
 * fields and reports the open to JPush, then builds the pages. Page swipes tell the tab bar the
 * selected index, while tab clicks pass a position one higher than the page index, which is
 * lowered before moving the pager.
 */
package com.box.longli.activity.function.message;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;
import com.box.longli.view.CustomTabBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterActivity extends BaseActivity {
    private static final String TAG = "MessageCenterActivity";
    /**
     * JSON field names read from the notification payload in handleOpenClick.
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";

    @BindView(R.id.tabbar)
    CustomTabBar customTabBar;
    @BindView(R.id.vp_content2)
    ViewPager viewPager;

    /**
     * Page fragments in pager order: index 0 is system messages, index 1 interaction messages.
     */
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "消息中心");

        // Handled before the pages are built, so a notification payload is parsed and reported as
        // soon as the screen is created.
        handleOpenClick();

        mFragments = new ArrayList<>();
        mFragments.add(new SystemMessageFragment());
        mFragments.add(new InteractionMessageFragment());

        // Serves the same fragment instances kept in mFragments; getCount ties the page count to
        // the list size, two here.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

        };
        viewPager.setAdapter(mAdapter);
        // With two pages, a limit of 1 keeps both fragments alive once created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                // The tab bar highlight follows the pager by page index, 0 or 1.
                customTabBar.onSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        customTabBar.setOnTabCLickListener(new CustomTabBar.OnTabCLickListener() {
            @Override
            public void onTabClick(int position) {
                // Tab positions run one higher than page indexes: tab 1 opens page 0 and tab 2
                // opens page 1.
                viewPager.setCurrentItem(position - 1);
            }
        });

    }


    /**
     * 处理点击事件
     **/
    private void handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知");

        //获取富媒体资源
        String data = null;
        // The payload is first taken from the intent's data URI as a string.
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        // The JMessageExtra extra is used only when the data URI gave nothing.
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }
        //解析富媒体中自定义参数数据
        Log.w(TAG, "msg content is " + data);
        // No payload from either source, so there is nothing to parse or report.
        if (TextUtils.isEmpty(data))
            return;
        // Only the JSONObject constructor can throw here: a payload that is not a JSON object is
        // logged and skipped, and no report is sent.
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The opt getters return defaults for missing keys instead of throwing, so a sparse
            // payload still reaches the report call.
            String msgId = jsonObject.optString(KEY_MSGID);
            // Narrowed to a byte for getPushSDKName, and the same value goes to the report call;
            // e.g. 2 maps to huawei.
            byte rom_type = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            String title = jsonObject.optString(KEY_TITLE);
            String content = jsonObject.optString(KEY_CONTENT);
            String extras = jsonObject.optString(KEY_EXTRAS);
            // Gathers the parsed fields into one summary, one field per line, ending with the
            // platform name.
            StringBuilder showMsg = new StringBuilder();
            showMsg.append("msgId:" + msgId + "\n");
            showMsg.append("title:" + title + "\n");
            showMsg.append("content:" + content + "\n");
            showMsg.append("extras:" + extras + "\n");
            showMsg.append("platform:");
            showMsg.append(getPushSDKName(rom_type));
            //上报点击事件给SDK
            JPushInterface.reportNotificationOpened(this,msgId,rom_type);

        } catch (JSONException e) {
            Log.w(TAG, "parse notification error");
        }
    }


    /**
     * Maps the numeric ROM type to a push channel name; any value without a case, such as 0 or 7,
     * keeps the default jpush, while 4 gives oppo and 8 gives fcm.
     */
    private String getPushSDKName(byte rom_type) {
        String sdkName = "jpush";
        switch (rom_type) {
            case 1:
                sdkName = "xiaomi";
                break;
            case 2:
                sdkName = "huawei";
                break;
            case 3:
                sdkName = "meizu";
                break;
            case 4:
                sdkName = "oppo";
                break;
            case 5:
                sdkName = "vivo";
                break;
            case 6:
                sdkName = "asus";
                break;
            case 8:
                sdkName = "fcm";
                break;
            default:
                break;
        }
        return sdkName;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
