/*
 * Guide screen on the shared guide base, declaring the three ship guide drawables it uses.
 */
package com.dorrotor.jppt.ship.ui.activity;

import com.dorrotor.hlbaselibrary.ui.activity.HLBaseGuideActivity;
import com.dorrotor.jppt.ship.R;

/**
 * 功能引导页
 */
public class ShipGuideActivity extends HLBaseGuideActivity {
    public int[] guideImages = new int[]{R.drawable.guide_ship_1, R.drawable.guide_ship_2, R.drawable.guide_ship_3};
}
