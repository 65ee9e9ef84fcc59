/*
 * Binds ShipManagerActivity's toolbar, tab bar and pager from the layout and makes tvSubmit open
 * AddShipActivity, on top of what HLBaseTopTabActivity_ViewBinding binds. Each findRequired call
 * throws when its id is absent from the layout. unbind can run once and then hands over to the
 * base.
 */
package com.dorrotor.jppt.ship.user.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.jppt.ship.R;
import com.google.android.material.tabs.TabLayout;
import com.dorrotor.hlbaselibrary.ui.activity.HLBaseTopTabActivity_ViewBinding;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.jppt.ship.ui.activity.AddShipActivity;

public class ShipManagerActivity_ViewBinding extends HLBaseTopTabActivity_ViewBinding {

    /**
     * Holds the bound activity until unbind; null means the bindings are already cleared.
     */
    public ShipManagerActivity target6;
    public View submitView;

    @UiThread
    public ShipManagerActivity_ViewBinding(final ShipManagerActivity target, View source) {
        super(target, source);

        this.target6 = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", HLCommonToolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
        // The cast only checks that tvSubmit is a TextView; the result is not stored.
        TextView tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        submitView =view;
        // DebouncingOnClickListener ignores taps that come in quick succession, so a fast double
        // tap does not open two add screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // An empty string is passed where ShipListFragment passes a ship's name.
                AddShipActivity.launch(target.mContext, "");
            }
        });
    }

    @Override
    public void unbind() {
        ShipManagerActivity target = this.target6;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target6 = null;

        target.tabLayout = null;
        target.viewPager = null;
        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        submitView.setOnClickListener(null);
        this.submitView = null;

        super.unbind();
    }
}
