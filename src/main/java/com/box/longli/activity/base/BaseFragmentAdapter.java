/*
 * Backs a pager with a list filled by addFragment; getItem and getCount read that list directly,
 * so fragments added after the pager has the adapter also need notifyDataSetChanged, which
 * addFragment does not call.
 */
package com.box.longli.activity.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager adapter over the fragments added to it, in order.
 */
public class BaseFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    public void addFragment(T fragment) {
        fragments.add(fragment);
    }

    @Override
    public T getItem(int position) {
        // A position outside 0..getCount()-1 throws IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
