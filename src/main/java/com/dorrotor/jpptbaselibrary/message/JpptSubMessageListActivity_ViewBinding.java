/*
 * Adds one debounced click handler on top of the base list bindings. A click on the submit view
 * opens the history list for the activity's current dictionary. unbind detaches the handler and
 * then runs the base unbind; a second call throws.
 */
package com.dorrotor.jpptbaselibrary.message;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity_ViewBinding;
import com.dorrotor.jpptbaselibrary.R;

public class JpptSubMessageListActivity_ViewBinding extends HlBaseListActivity_ViewBinding {
  public JpptSubMessageListActivity target;

  public View tvSubmitView;

  @UiThread
  public JpptSubMessageListActivity_ViewBinding(final JpptSubMessageListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is bound only for its click method, so no activity field is assigned and unbind has
    // no field to null.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The dictionary is read at click time, not bind time, so the value set in initView is
        // used. If it is null, the click does nothing.
        DictionaryResult.Dictionary dictionary = target.dictionary;
        if (dictionary != null) {
          JpptHistorySubMessageListActivity.start(target.mContext, dictionary);
        }
      }
    });
  }

  @Override
  public void unbind() {
    JpptSubMessageListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Detaching the listener drops the handler's reference to the activity before the base
    // bindings are released.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    super.unbind();
  }
}
