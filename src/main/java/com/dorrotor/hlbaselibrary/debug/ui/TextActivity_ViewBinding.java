/*
 * Assigns TextActivity's text view and NestedScrollView fields from the layout, failing if either
 * id is missing or has another type. No listeners are registered, so unbind only nulls the two
 * fields, and a second unbind throws.
 */
package com.dorrotor.hlbaselibrary.debug.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;

public class TextActivity_ViewBinding implements Unbinder {
  public TextActivity target;

  @UiThread
  public TextActivity_ViewBinding(TextActivity target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextActivity target = this.target;
    // A cleared target shows unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.scrollView = null;
  }
}
