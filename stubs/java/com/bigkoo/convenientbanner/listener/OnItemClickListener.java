// Stand-in for ConvenientBanner 2.1.x (com.bigkoo.convenientbanner), written for this project from its callers.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
