/*
 * Adds the publish button to the base list bindings. Clicking it opens the add screen for a
 * result, and unbind detaches that listener before handing off to the base unbind.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.ui.activity.HlBaseListActivity_ViewBinding;
import com.dorrotor.jpptbaselibrary.R;

public class JpptBaseTransportForecastListActivity_ViewBinding extends HlBaseListActivity_ViewBinding {
	public JpptBaseTransportForecastListActivity target;

	/**
	 * Kept so unbind can clear its listener.
	 */
	public View publishView;

	@UiThread
	public JpptBaseTransportForecastListActivity_ViewBinding(JpptBaseTransportForecastListActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.publish, "method 'onViewClicked'");
		publishView = view;
		// Opens the add screen; the list reloads when it returns RESULT_OK
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Request code 0 is not checked by onActivityResult; RESULT_OK alone triggers the
				// reload.
				target.startActivityForResult(new Intent(target.mContext,
						JpptBaseTransportForecastAddActivity.class), 0);
			}
		});

	}

	@Override
	public void unbind() {
		JpptBaseTransportForecastListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		publishView.setOnClickListener(null);
		publishView = null;

		// Called last, after this class has released its own view.
		super.unbind();
	}
}
