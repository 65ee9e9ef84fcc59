/*
 * Butter Knife binding for `ReceivingAddressListActivity`. It extends the base list binding, which
 * binds the inherited views, and adds only the toolbar field.
 */
package com.dorrotor.hlbaselibrary.bankcard.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity_ViewBinding;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;

public class ReceivingAddressListActivity_ViewBinding extends HlBaseListActivity_ViewBinding {
  public ReceivingAddressListActivity target;

  @UiThread
  public ReceivingAddressListActivity_ViewBinding(ReceivingAddressListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
  }

  @Override
  public void unbind() {
    ReceivingAddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second `unbind` call throw.
    this.target = null;

    target.toolbar = null;

    // The subclass field is cleared before the base binding releases the inherited views.
    super.unbind();
  }
}
