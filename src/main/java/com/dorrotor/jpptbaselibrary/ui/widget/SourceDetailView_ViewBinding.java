/*
 * Wires up SourceDetailView. The constructor finds sixteen views by id in the source view and
 * assigns them to the target's fields: five plain TextViews and eleven JpptBaseDoubleTextView
 * rows. unbind nulls all sixteen fields and may run only once. Each lookup is required, so the
 * layout must provide every id with a matching view type.
 */
package com.dorrotor.jpptbaselibrary.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrotor.jpptbaselibrary.R;

public class SourceDetailView_ViewBinding implements Unbinder {
  public SourceDetailView target;

  @UiThread
  public SourceDetailView_ViewBinding(SourceDetailView target, View source) {
    this.target = target;

    // The lookups run in order, so the first missing or mistyped id throws, and the fields after
    // it stay unassigned.
    target.tvFromAddress = Utils.findRequiredViewAsType(source, R.id.tvFromAddress, "field 'tvFromAddress'", TextView.class);
    target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tvToAddress, "field 'tvToAddress'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsUnit = Utils.findRequiredViewAsType(source, R.id.goodsUnit, "field 'goodsUnit'", TextView.class);
    // These rows are JpptBaseDoubleTextView instances that were already inflated with the parent
    // layout. Their own bindings ran when each row was built.
    target.freightIncome = Utils.findRequiredViewAsType(source, R.id.freightIncome, "field 'freightIncome'", JpptBaseDoubleTextView.class);
    target.otherIncome = Utils.findRequiredViewAsType(source, R.id.otherIncome, "field 'otherIncome'", JpptBaseDoubleTextView.class);
    target.totalIncome = Utils.findRequiredViewAsType(source, R.id.totalIncome, "field 'totalIncome'", JpptBaseDoubleTextView.class);
    target.transportInfo = Utils.findRequiredViewAsType(source, R.id.transportInfo, "field 'transportInfo'", JpptBaseDoubleTextView.class);
    target.sourceCode = Utils.findRequiredViewAsType(source, R.id.sourceCode, "field 'sourceCode'", JpptBaseDoubleTextView.class);
    target.loadingTime = Utils.findRequiredViewAsType(source, R.id.loadingTime, "field 'loadingTime'", JpptBaseDoubleTextView.class);
    // The transport-days row must exist in the layout even though refreshViews always hides it.
    target.transportationDays = Utils.findRequiredViewAsType(source, R.id.transportationDays, "field 'transportationDays'", JpptBaseDoubleTextView.class);
    target.transportationConsumption = Utils.findRequiredViewAsType(source, R.id.transportationConsumption, "field 'transportationConsumption'", JpptBaseDoubleTextView.class);
    target.settlementMethod = Utils.findRequiredViewAsType(source, R.id.settlementMethod, "field 'settlementMethod'", JpptBaseDoubleTextView.class);
    target.specialRequest = Utils.findRequiredViewAsType(source, R.id.specialRequest, "field 'specialRequest'", JpptBaseDoubleTextView.class);
    target.ownerPrice = Utils.findRequiredViewAsType(source, R.id.ownerPrice, "field 'ownerPrice'", JpptBaseDoubleTextView.class);
    target.dottedLine = Utils.findRequiredViewAsType(source, R.id.dottedLine, "field 'dottedLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceDetailView target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any call to refreshViews, setGoodsUnitText or setTotalIncomeShow would throw
    // NullPointerException, because they call methods on these fields.
    target.tvFromAddress = null;
    target.tvToAddress = null;
    target.goodsName = null;
    target.goodsUnit = null;
    target.freightIncome = null;
    target.otherIncome = null;
    target.totalIncome = null;
    target.transportInfo = null;
    target.sourceCode = null;
    target.loadingTime = null;
    target.transportationDays = null;
    target.transportationConsumption = null;
    target.settlementMethod = null;
    target.specialRequest = null;
    target.ownerPrice = null;
    target.dottedLine = null;
  }
}
