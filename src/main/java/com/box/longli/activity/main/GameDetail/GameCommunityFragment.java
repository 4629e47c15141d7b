/*
 * Shows the static fragment_game_community layout as a lazily loaded page that loads no data and
 * handles no events.
 */
package com.box.longli.activity.main.GameDetail;

import androidx.fragment.app.Fragment;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.domain.EventCenter;

public class GameCommunityFragment extends LazyLoadFragment {

    /**
     * Returns a new fragment with no arguments, matching the factory shape of
     * GameIntroduceFragment.getInstance.
     */
    public static Fragment getInstance(String gid, String gameType) {
        return new GameCommunityFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_community;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
