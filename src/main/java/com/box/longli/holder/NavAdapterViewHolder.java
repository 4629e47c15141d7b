/*
 * Binds a HomeNavBean to one nav item view: the constructor looks up the icon and text views once,
 * and onBind only copies iconRes and title into them, so binding again does no view lookup.
 */
package com.box.longli.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.longli.R;
import com.box.longli.domain.HomeNavBean;
import com.box.longli.view.TransformersLayout.holder.Holder;

/**
 * A home nav item (layout item_home_menu): its icon over its title.
 */
public class NavAdapterViewHolder extends Holder<HomeNavBean> {

    private final ImageView iv;
    private final TextView tv;

    public NavAdapterViewHolder(View itemView) {
        super(itemView);
        iv = itemView.findViewById(R.id.iv);
        tv = itemView.findViewById(R.id.tv);
    }

    @Override
    public void onBind(HomeNavBean data) {
        // iconRes must be a drawable resource id, as setImageResource requires; a null HomeNavBean
        // throws here.
        iv.setImageResource(data.getIconRes());
        tv.setText(data.getTitle());
    }
}
