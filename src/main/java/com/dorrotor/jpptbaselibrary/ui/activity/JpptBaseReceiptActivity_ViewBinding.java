/*
 * Connects the receipt screen's views to JpptBaseReceiptActivity fields and click handling, and
 * later undoes that connection. The constructor looks up each view by id in the given root and
 * stores it on the target. It also gives the upload button and the contract-review view debouncing
 * click listeners, and both listeners forward to target.onViewClicked. unbind may succeed only
 * once: it nulls the target's view fields and detaches the two listeners whose views it kept.
 */
package com.dorrotor.jpptbaselibrary.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrotor.jpptbaselibrary.R;

public class JpptBaseReceiptActivity_ViewBinding implements Unbinder {
    public JpptBaseReceiptActivity target;

    /**
     * Kept only so unbind can remove the listener set on the upload button.
     */
    public View viewBtUpload;

    /**
     * Same role for the contract-review view, which has no field on the target.
     */
    public View viewTvReviewContract;

    @UiThread
    public JpptBaseReceiptActivity_ViewBinding(final JpptBaseReceiptActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails fast if the root lacks the id or the view has a different type; the
        // quoted text only names the member in that error.
        target.tvCargoName = Utils.findRequiredViewAsType(source, R.id.tvCargoName, "field 'tvCargoName'", TextView.class);
        target.etQuantity = Utils.findRequiredViewAsType(source, R.id.etQuantity, "field 'etQuantity'", EditText.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.rvScenePictures = Utils.findRequiredViewAsType(source, R.id.rvScenePictures, "field 'rvScenePictures'", RecyclerView.class);
        target.rvPaperWaybill = Utils.findRequiredViewAsType(source, R.id.rvPaperWaybill, "field 'rvPaperWaybill'", RecyclerView.class);
        target.etReceivePassword = Utils.findRequiredViewAsType(source, R.id.etReceivePassword, "field 'etReceivePassword'", EditText.class);
        target.cvPassword = Utils.findRequiredViewAsType(source, R.id.cvPassword, "field 'cvPassword'", CardView.class);
        // The view variable is reused here. The view is found untyped so the same instance can be
        // cast into the field, saved for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.btUpload, "field 'btUpload' and method 'onViewClicked'");
        target.btUpload = Utils.castView(view, R.id.btUpload, "field 'btUpload'", Button.class);
        viewBtUpload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two are stored as plain View, so no cast is applied.
        target.cvReceiptScenePhoto = Utils.findRequiredView(source, R.id.cvReceiptScenePhoto, "field 'cvReceiptScenePhoto'");
        target.cvReceiptPaper = Utils.findRequiredView(source, R.id.cvReceiptPaper, "field 'cvReceiptPaper'");
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvReviewContract, "method 'onViewClicked'");
        viewTvReviewContract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target first makes a second unbind hit the exception instead of touching
        // released views.
        JpptBaseReceiptActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCargoName = null;
        target.etQuantity = null;
        target.tvUnit = null;
        target.rvScenePictures = null;
        target.rvPaperWaybill = null;
        target.etReceivePassword = null;
        target.cvPassword = null;
        target.btUpload = null;
        target.cvReceiptScenePhoto = null;
        target.cvReceiptPaper = null;
        target.tvName = null;

        // The anonymous listeners capture target, so detaching them drops their reference to the
        // activity.
        viewBtUpload.setOnClickListener(null);
        viewBtUpload = null;
        viewTvReviewContract.setOnClickListener(null);
        viewTvReviewContract = null;
    }
}
