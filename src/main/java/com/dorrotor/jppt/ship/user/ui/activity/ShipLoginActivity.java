/*
 * After a successful login it starts LoadConstantsService and opens ShipMainActivity, and it
 * replaces the base login title with this app's own title.
 */
package com.dorrotor.jppt.ship.user.ui.activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.dorrotor.hlbaselibrary.user.ui.activity.HlBaseLoginActivity;
import com.dorrotor.jppt.ship.ui.activity.ShipMainActivity;
import com.dorrotor.jpptbaselibrary.service.LoadConstantsService;

public class ShipLoginActivity extends HlBaseLoginActivity {

    @Override
    public void onLoginSuccess() {
        ServiceUtils.startService(LoadConstantsService.class);

        ActivityUtils.startActivity(ShipMainActivity.class);

    }

    @Override
    public void initView() {
        super.initView();
        // Set after super.initView, so this text overrides whatever the base sets.
        tvLoginTitle.setText("示例物流船主版");
    }
}
