package com.box.longli.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.box.longli.R;
import com.box.longli.activity.forpublic.H5WebActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.main.GameDetail.GameDetailActivity;
import com.box.longli.activity.main.HejiActivity;
import com.box.longli.activity.main.h5.H5GameDetailActivity;
import com.box.longli.service.AppService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Navigation and small UI helpers shared by the screens.
 */
public class Util {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void skip(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * Opens cls for a logged-in user; otherwise the login screen.
     */
    public static void skipCheckLogin(Activity activity, Class<?> cls) {
        skip(activity, AppService.isLogined ? cls : LoginActivity.class);
    }

    public static void gotoLogin(Activity activity) {
        skip(activity, LoginActivity.class);
    }

    /**
     * Opens a game's detail screen; an H5 game (type "4") has its own screen.
     */
    public static void gotoGame(Context context, String gid, String gametype, boolean isAdvClick) {
        if ("4".equals(gametype)) {
            H5GameDetailActivity.startSelf(context, gid, gametype);
            return;
        }
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("gametype", gametype);
        intent.putExtra("isAdvClick", isAdvClick);
        context.startActivity(intent);
    }

    /**
     * Follows a link from the server data: "http(s)://..." opens in the web screen,
     * "game://<gid>" (optionally "?type=<gametype>") opens the game, "heji://<hid>" opens a collection.
     */
    public static void skipUrlScheme(Context context, String url, String title) {
        Uri uri = Uri.parse(url);
        if ("game".equals(uri.getScheme())) {
            String type = uri.getQueryParameter("type");
            gotoGame(context, uri.getHost(), type == null ? "" : type, false);
        } else if ("heji".equals(uri.getScheme())) {
            context.startActivity(new Intent(context, HejiActivity.class).putExtra("hid", uri.getHost()));
        } else if (url.startsWith("http")) {
            H5WebActivity.startSelf(context, url, title);
        }
    }

    /**
     * Adds one welfare tag to the row; index 0 starts the row afresh.
     */
    public static void addBenefitWord(Context context, int index, String word, LinearLayout layout) {
        if (index == 0) {
            layout.removeAllViews();
        }
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.view_benefit_word, layout, false);
        tv.setText(word);
        layout.addView(tv);
    }

    /**
     * Loads a game picture, with the square placeholder while it loads and when it fails.
     */
    public static void loadGameIcon(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.img_square_emty).error(R.mipmap.img_square_emty))
                .into(imageView);
    }
}
