package com.box.longli.activity.hall;

import com.box.longli.activity.base.PlainActivity;

/** A plain screen titled with the "className" it is handed. */
public class HallActivity extends PlainActivity {

    public HallActivity() {
        super(null);
    }

    @Override
    protected void initView() {
        initTitle(getIntent().getStringExtra("className"));
    }
}
