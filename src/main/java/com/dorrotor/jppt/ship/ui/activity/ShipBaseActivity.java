package com.dorrotor.jppt.ship.ui.activity;

import com.dorrotor.jpptbaselibrary.base.JpptBaseActivity;

/**
 * 基Activity
 */
public abstract class ShipBaseActivity extends JpptBaseActivity {
}
