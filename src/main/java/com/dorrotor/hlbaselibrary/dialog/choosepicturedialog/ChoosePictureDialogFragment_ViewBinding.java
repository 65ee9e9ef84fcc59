/*
 * Connects the picture dialog's layout to its fragment. It stores seven views in the fragment's
 * fields and checks that ivClose, tvPhoto, tvChoose, tvCancel, tvExampleTip and llPhoto exist with
 * the expected types. It also routes clicks on the four buttons to the fragment's onClick. The
 * button views are kept in this object so that unbind can remove their listeners. unbind nulls the
 * fragment's fields and works only once, because a second call throws IllegalStateException.
 */
package com.dorrotor.hlbaselibrary.dialog.choosepicturedialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.R;

public class ChoosePictureDialogFragment_ViewBinding implements Unbinder {
  public ChoosePictureDialogFragment target;

  public View closeView;

  public View photoView;

  public View chooseView;

  public View cancelView;

  @UiThread
  public ChoosePictureDialogFragment_ViewBinding(final ChoosePictureDialogFragment target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    // findRequiredView fails if ivClose is missing. castView only checks the view's type, since
    // its result is discarded and the uncast view is the one stored.
    View view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    closeView = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener, which suppresses rapid repeat
    // clicks, before reaching the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvExampleTitle = Utils.findRequiredViewAsType(source, R.id.tvExampleTitle, "field 'tvExampleTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    // Only checks that tvExampleTip exists as a TextView. No field receives it.
    Utils.findRequiredViewAsType(source, R.id.tvExampleTip, "field 'tvExampleTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPhoto, "field 'tvPhoto' and method 'onClick'");
    Utils.castView(view, R.id.tvPhoto, "field 'tvPhoto'", TextView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same existence and type check for llPhoto, whose view is not kept.
    Utils.findRequiredViewAsType(source, R.id.llPhoto, "field 'llPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvChoose, "field 'tvChoose' and method 'onClick'");
    Utils.castView(view, R.id.tvChoose, "field 'tvChoose'", TextView.class);
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llExamplePictures = Utils.findRequiredViewAsType(source, R.id.llExamplePictures, "field 'llExamplePictures'", LinearLayout.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.llPicture, "field 'llPicture'", LinearLayout.class);
    target.llPointContainer = Utils.findRequiredViewAsType(source, R.id.llPointContainer, "field 'llPointContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePictureDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a repeated unbind fails at the check above.
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvExampleTitle = null;
    target.viewPager = null;
    target.llExamplePictures = null;
    target.llPicture = null;
    target.llPointContainer = null;

    // Removing the listeners stops taps from reaching a fragment whose view is being torn down.
    // The view references are then dropped.
    closeView.setOnClickListener(null);
    closeView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
