/*
 * Fills AboutDeviceActivity's four TextView fields from the inflated layout and sets them back to
 * null on unbind. No click listeners are attached.
 */
package com.dorrotor.hlbaselibrary.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.R;

public class AboutDeviceActivity_ViewBinding implements Unbinder {
  public AboutDeviceActivity target;

  @UiThread
  public AboutDeviceActivity_ViewBinding(AboutDeviceActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to be present in the layout and the view to be a TextView.
    target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tvDeviceModel, "field 'tvDeviceModel'", TextView.class);
    target.tvAndroidVersion = Utils.findRequiredViewAsType(source, R.id.tvAndroidVersion, "field 'tvAndroidVersion'", TextView.class);
    target.tvDeviceIdentification = Utils.findRequiredViewAsType(source, R.id.tvDeviceIdentification, "field 'tvDeviceIdentification'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutDeviceActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceModel = null;
    target.tvAndroidVersion = null;
    target.tvDeviceIdentification = null;
    target.tvAppVersion = null;
  }
}
