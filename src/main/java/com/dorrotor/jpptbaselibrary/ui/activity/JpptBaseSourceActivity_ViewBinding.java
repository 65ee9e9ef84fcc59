/*
 * Binds the sourceView field of JpptBaseSourceActivity from a root view and clears it again on
 * unbind.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrotor.jpptbaselibrary.R;
import com.dorrotor.jpptbaselibrary.ui.widget.SourceDetailView;

public class JpptBaseSourceActivity_ViewBinding implements Unbinder {
    public JpptBaseSourceActivity target;

    @UiThread
    public JpptBaseSourceActivity_ViewBinding(JpptBaseSourceActivity target, View source) {
        this.target = target;

        // Fails fast if the layout has no view with this id or it is not a SourceDetailView.
        target.sourceView = Utils.findRequiredViewAsType(source, R.id.sourceView, "field 'sourceView'", SourceDetailView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JpptBaseSourceActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sourceView = null;
    }
}
