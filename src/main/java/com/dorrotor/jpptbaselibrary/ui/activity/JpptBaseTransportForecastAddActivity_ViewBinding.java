/*
 * Connects the add screen's layout to its fields and its click handler. The constructor finds each
 * view by id and casts it to the field's type. For the six clickable views it attaches a
 * debouncing listener that calls onViewClicked and keeps each view in its own field. unbind
 * reverses this: it clears the target's fields, detaches every listener and drops the kept views.
 * A second unbind finds target null and throws.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.hlbaselibrary.widget.CommonInputView;
import com.dorrotor.jpptbaselibrary.R;

public class JpptBaseTransportForecastAddActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind; a null value marks the bindings as cleared.
	 */
	public JpptBaseTransportForecastAddActivity target;

	/**
	 * These views are kept only so unbind can remove the listeners set on them.
	 */
	public View startCityView;
	public View endCityView;
	public View startDateView;
	public View endDateView;
	public View submitView;
	public View switchStartAndEndView;

	@UiThread
	public JpptBaseTransportForecastAddActivity_ViewBinding(JpptBaseTransportForecastAddActivity target, View source) {
		this.target = target;

		View view;
		// Utils.findRequiredView throws when the id is missing from source, and its error names
		// the field and method given in the message string.
		view = Utils.findRequiredView(source, R.id.startCity, "field 'startCity' and method 'onViewClicked'");
		target.startCity = Utils.castView(view, R.id.startCity, "field 'startCity'", TextView.class);
		startCityView = view;
		// DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap
		// does not trigger onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// cardView, startDateParent, endDateParent and maxLoadCIV are only looked up; none of them
		// gets a listener.
		target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
		view = Utils.findRequiredView(source, R.id.endCity, "field 'endCity' and method 'onViewClicked'");
		target.endCity = Utils.castView(view, R.id.endCity, "field 'endCity'", TextView.class);
		endCityView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.startDate, "field 'startDate' and method 'onViewClicked'");
		target.startDate = Utils.castView(view, R.id.startDate, "field 'startDate'", TextView.class);
		startDateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.endDate, "field 'endDate' and method 'onViewClicked'");
		target.endDate = Utils.castView(view, R.id.endDate, "field 'endDate'", TextView.class);
		endDateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.startDateParent = Utils.findRequiredView(source, R.id.startDateParent, "field 'startDateParent'");
		target.endDateParent = Utils.findRequiredView(source, R.id.endDateParent, "field 'endDateParent'");
		target.maxLoadCIV = Utils.findRequiredViewAsType(source, R.id.maxLoadCIV, "field 'maxLoadCIV'", CommonInputView.class);

		// submit and switchStartAndEnd have no target field, so their views are held only here.
		view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.switchStartAndEnd, "method 'onViewClicked'");
		switchStartAndEndView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

	}

	@Override
	@CallSuper
	public void unbind() {
		JpptBaseTransportForecastAddActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first so that a repeated unbind hits the check above.
		this.target = null;

		target.startCity = null;
		target.cardView = null;
		target.endCity = null;
		target.startDate = null;
		target.endDate = null;
		target.startDateParent = null;
		target.endDateParent = null;
		target.maxLoadCIV = null;

		// Each kept view is still non-null at this point because the constructor set it.
		startCityView.setOnClickListener(null);
		startCityView = null;
		endCityView.setOnClickListener(null);
		endCityView = null;
		startDateView.setOnClickListener(null);
		startDateView = null;
		endDateView.setOnClickListener(null);
		endDateView = null;
		submitView.setOnClickListener(null);
		submitView = null;
		switchStartAndEndView.setOnClickListener(null);
		switchStartAndEndView = null;

	}
}
