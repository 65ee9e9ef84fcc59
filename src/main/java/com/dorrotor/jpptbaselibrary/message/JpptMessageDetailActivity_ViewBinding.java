/*
 * Assigns the detail screen's three required text views from the source view to the activity's
 * fields, and nulls them in unbind. Because the target is cleared first, a second unbind throws.
 */
package com.dorrotor.jpptbaselibrary.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrotor.jpptbaselibrary.R;

public class JpptMessageDetailActivity_ViewBinding implements Unbinder {
  public JpptMessageDetailActivity target;

  @UiThread
  public JpptMessageDetailActivity_ViewBinding(JpptMessageDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the view is missing or is not a
    // TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JpptMessageDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target before the fields makes the second-call check reliable.
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
