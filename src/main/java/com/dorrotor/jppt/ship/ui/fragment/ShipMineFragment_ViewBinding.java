/*
 * Wires the portrait long-press to ShipMineFragment.onLongClickAvatar after the base binding has
 * done its own work, and removes that listener again on unbind.
 */
package com.dorrotor.jppt.ship.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dorrotor.jppt.ship.R;
import com.dorrotor.jpptbaselibrary.mine.JpptBaseMineFragment_ViewBinding;

public class ShipMineFragment_ViewBinding extends JpptBaseMineFragment_ViewBinding {
    public ShipMineFragment target;

    public View avatarView;

    @UiThread
    public ShipMineFragment_ViewBinding(final ShipMineFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;

        // findRequiredView throws if the layout has no iv_portrait, so the fragment's layout must
        // contain that id.
        view = Utils.findRequiredView(source, R.id.iv_portrait, "method 'onLongClickAvatar'");
        avatarView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                target.onLongClickAvatar();
                // Returning true consumes the long press, so no regular click fires for the same
                // gesture.
                return true;
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        avatarView.setOnLongClickListener(null);
        avatarView = null;

        super.unbind();
    }
}
