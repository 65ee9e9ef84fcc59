/*
 * Binds three views of the fragment's layout on top of the list bindings of the parent class, and
 * undoes that in unbind. The constructor looks up each view by id, stores the start and end
 * address TextViews in the fragment's fields, and routes clicks on all three views to the
 * fragment's onViewClicked. The views are also kept here so that unbind can detach their
 * listeners. unbind may run only once after construction, and a second call throws.
 */
package com.dorrotor.jpptbaselibrary.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.ui.fragment.HlBaseListFragment_ViewBinding;
import com.dorrotor.jpptbaselibrary.R;

public class TransportPlatformFragment_ViewBinding extends HlBaseListFragment_ViewBinding {
  public TransportPlatformFragment target;

  public View startAddressView;

  public View endAddressView;

  public View dateView;

  @UiThread
  public TransportPlatformFragment_ViewBinding(TransportPlatformFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names the field and the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.sourceNoticeStartAddress, "field 'sourceNoticeStartAddress' and method 'onViewClicked'");
    target.sourceNoticeStartAddress = Utils.castView(view, R.id.sourceNoticeStartAddress, "field 'sourceNoticeStartAddress'", TextView.class);
    startAddressView = view;
    // A debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sourceNoticeEndAddress, "field 'sourceNoticeEndAddress' and method 'onViewClicked'");
    target.sourceNoticeEndAddress = Utils.castView(view, R.id.sourceNoticeEndAddress, "field 'sourceNoticeEndAddress'", TextView.class);
    endAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sourceNoticeDate, "field 'sourceNoticeDate' and method 'onViewClicked'");
    // The fragment keeps no field for this view; only its type is checked
    Utils.castView(view, R.id.sourceNoticeDate, "field 'sourceNoticeDate'", TextView.class);
    // Kept only so unbind can remove its click listener.
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransportPlatformFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceNoticeStartAddress = null;
    target.sourceNoticeEndAddress = null;

    // Clearing the listeners drops their references to the fragment.
    startAddressView.setOnClickListener(null);
    startAddressView = null;
    endAddressView.setOnClickListener(null);
    endAddressView = null;
    dateView.setOnClickListener(null);
    dateView = null;

    // The parent's bindings are cleared last, after this level's.
    super.unbind();
  }
}
