/*
 * Binds the image screen's toolbar and PhotoView into the activity's fields by id and clears them
 * in unbind(). A lookup throws if its id is missing or the view has another type, and a second
 * unbind() throws because target is already null.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.jpptbaselibrary.R;

public class JpptBaseImageActivity_ViewBinding implements Unbinder {
  public JpptBaseImageActivity target;

  @UiThread
  public JpptBaseImageActivity_ViewBinding(JpptBaseImageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HLCommonToolbar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JpptBaseImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.image = null;
  }
}
