// Stand-in for ConvenientBanner 2.1.x (com.bigkoo.convenientbanner), written for this project from its callers:
// makes the holder for each page from a view inflated from getLayoutId().
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
