package com.dorrotor.jppt.ship.ui.activity;

import com.dorrotor.hlbaselibrary.ui.activity.HLBaseAdActivity;

/**
 * AdActivity 启动页广告
 */
public class ShipAdActivity extends HLBaseAdActivity {

}
