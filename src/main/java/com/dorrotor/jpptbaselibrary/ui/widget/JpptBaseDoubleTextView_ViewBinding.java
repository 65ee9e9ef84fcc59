/*
 * Wires the two label fields of a JpptBaseDoubleTextView. The constructor finds each TextView by
 * id in the source view and assigns it to the target. unbind nulls both fields and may be called
 * only once.
 */
package com.dorrotor.jpptbaselibrary.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrotor.jpptbaselibrary.R;

public class JpptBaseDoubleTextView_ViewBinding implements Unbinder {
  public JpptBaseDoubleTextView target;

  @UiThread
  public JpptBaseDoubleTextView_ViewBinding(JpptBaseDoubleTextView target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, naming the field in the message.
    target.leftText = Utils.findRequiredViewAsType(source, R.id.leftText, "field 'leftText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JpptBaseDoubleTextView target = this.target;
    // A second unbind call throws, because target was cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.rightText = null;
  }
}
