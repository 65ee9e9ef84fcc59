/*
 * Shows one fragment in the layout that getLayoutId names; initView puts it into flContainer.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.base.JpptBaseActivity;
import com.dorrotor.jpptbaselibrary.ui.fragment.TransportDesignatedDelistFragment;

/**
 * 指定摘牌: hosts TransportDesignatedDelistFragment under the title bar.
 */
public class JpptBaseDesignatedDelistActivity extends JpptBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.jpptbase_activity_designated_delist;
    }

    @Override
    public void initView() {
        // replace, not add, so the container holds only this fragment, but each call to initView
        // builds a new instance.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContainer, new TransportDesignatedDelistFragment())
                .commit();
    }
}
