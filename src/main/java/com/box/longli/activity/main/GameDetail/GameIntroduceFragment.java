/*
 * Works whichever arrives first, the data or the views. Event 470 stores the game and draws it at
 * once if the fragment is already initialised. Otherwise lazyLoad draws it once the views exist.
 */
package com.box.longli.activity.main.GameDetail;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.activity.forpublic.ImageActivity;
import com.box.longli.adapter.func.GamePhotoAdapter;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.GameDetailResult;

/**
 * 详情: the description and photos of the game that GameDetailActivity hands over with sticky event 470.
 */
public class GameIntroduceFragment extends LazyLoadFragment {
    /**
     * Null until event 470 arrives. The cast expects that event to carry a
     * GameDetailResult.DataBean.
     */
    private GameDetailResult.DataBean game;

    public static Fragment getInstance(String gid, String gameType) {
        return new GameIntroduceFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_introduce;
    }

    @Override
    protected void lazyLoad() {
        // When lazyLoad runs before the event, nothing is drawn now, and onEventComming draws on
        // arrival if isInit is then true.
        if (game != null) {
            showGame();
        }
    }

    private void showGame() {
        ((TextView) findViewById(R.id.tv_introduce)).setText(game.getExcerpt());
        RecyclerView rvPic = findViewById(R.id.rv_pic);
        rvPic.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        GamePhotoAdapter photoAdapter = new GamePhotoAdapter(mActivity, R.layout.item_introduce_pic, game.getPhoto());
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The URL array is rebuilt from all photos on each tap so ImageActivity gets the full
            // set. With three photos, tapping the second sends three URLs and index 1.
            String[] urls = new String[game.getPhoto().size()];
            for (int i = 0; i < urls.length; i++) {
                urls[i] = game.getPhoto().get(i).getUrl();
            }
            startActivity(new Intent(mActivity, ImageActivity.class).putExtra("imgurl", urls).putExtra("index", position));
        });
        rvPic.setAdapter(photoAdapter);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 470) {
            game = (GameDetailResult.DataBean) eventCenter.getData();
            // A later 470 draws again with a fresh adapter, replacing the old photo list.
            if (isInit) {
                showGame();
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
