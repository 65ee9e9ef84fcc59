/*
 * Binds the history sub-message list screen's views on top of the base list bindings. It finds the
 * date text view and back image, stores them on the activity, and gives the date view a debounced
 * click handler that opens a year-month picker. The picker is built lazily and kept on the
 * activity. unbind undoes this in order: it clears the target, nulls the fields, detaches the
 * listener and then calls the base unbind. A second unbind throws.
 */
package com.dorrotor.jpptbaselibrary.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.message.listener.MessageDateSelectListener;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;

import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity_ViewBinding;
import com.dorrotor.jpptbaselibrary.R;

import java.util.Calendar;

public class JpptHistorySubMessageListActivity_ViewBinding extends HlBaseListActivity_ViewBinding {
  public JpptHistorySubMessageListActivity target;

  public View tvDateView;

  @UiThread
  public JpptHistorySubMessageListActivity_ViewBinding(final JpptHistorySubMessageListActivity target, View source) {
    // The base constructor binds the shared list views first, so this class only adds the
    // screen-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no tvDate, so a layout
    // change surfaces at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    // The raw view is kept here so unbind can detach the click listener after the activity field
    // is nulled.
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // the date picker is built on the first click and reused afterwards
        if (target.timePickerView == null) {
          Calendar startDate = Calendar.getInstance();
          // Lower bound is 1 January 1900; Calendar months are zero-based, so 0 means January.
          startDate.set(1900, 0, 1);
          MessageDateSelectListener listener = new MessageDateSelectListener(target);
          PickerOptions options = new PickerOptions(2);
          options.context = target;
          options.timeSelectListener = listener;
          // The picker opens on the current date.
          options.date = Calendar.getInstance();
          // Only the year and month flags are set, so the picker offers year and month only.
          options.type = new boolean[]{true, true, false, false, false, false};
          options.isCenterLabel = false;
          // The end date is the current moment, so no future month can be chosen.
          Calendar endDate = Calendar.getInstance();
          options.startDate = startDate;
          options.endDate = endDate;
          options.dividerColor = target.getResources().getColor(R.color.colorPrimary);
          target.timePickerView = new TimePickerView(options);
        }
        target.timePickerView.show();
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    JpptHistorySubMessageListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.tvDate = null;
    target.ivBack = null;

    // Detaching the listener drops the anonymous handler's reference to the activity.
    tvDateView.setOnClickListener(null);
    tvDateView = null;

    super.unbind();
  }
}
