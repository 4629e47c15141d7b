/*
 * Shows classification entries in item_homepage_classification cells, each an image resource with
 * a label, built from ClassificationBean values the caller creates.
 */
package com.box.longli.adapter.main;

import com.box.longli.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomepageClassificationAdapter extends BaseQuickAdapter<HomepageClassificationAdapter.ClassificationBean, BaseViewHolder> {
    public HomepageClassificationAdapter(List<ClassificationBean> data) {
        super(R.layout.item_homepage_classification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassificationBean item) {
        helper.setImageResource(R.id.iv, item.picRes).setText(R.id.tv, item.name);
    }

    /**
     * An immutable pair of a label and a drawable resource id. Only name has a getter; convert
     * reads picRes directly, which the outer class may do with a nested class's private field.
     */
    public static class ClassificationBean {
        private final String name;
        private final int picRes;

        public ClassificationBean(String name, int picRes) {
            this.name = name;
            this.picRes = picRes;
        }

        public String getName() {
            return name;
        }
    }
}
