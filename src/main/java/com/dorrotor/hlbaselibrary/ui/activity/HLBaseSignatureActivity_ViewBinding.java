/*
 * Wires the signature screen. It looks up the toolbar, signature pad, three text views and the
 * signing layout by id and assigns them to the activity's fields. It also attaches debouncing
 * listeners to the rename and save labels that forward taps to the activity's onClick. Those two
 * labels are only type-checked and are not stored on the activity; the binding keeps them in
 * renameView and saveView so unbind can detach their listeners after it has nulled the activity's
 * fields.
 */
package com.dorrotor.hlbaselibrary.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.HLCommonToolbar;
import com.dorrotor.hlbaselibrary.widget.SignatureView;

public class HLBaseSignatureActivity_ViewBinding implements Unbinder {
  public HLBaseSignatureActivity bindingTarget;

  public View renameView;

  public View saveView;

  @UiThread
  public HLBaseSignatureActivity_ViewBinding(HLBaseSignatureActivity target, View source) {
    this.bindingTarget = target;
    View viewTarget;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", HLCommonToolbar.class);
    target.signatureView = Utils.findRequiredViewAsType(source, R.id.signatureView, "field 'signatureView'", SignatureView.class);

    viewTarget = Utils.findRequiredView(source, R.id.tvRename, "field 'tvRename' and method 'onClick'");
    // The cast result is discarded; the call only checks that the view is a TextView, so a layout
    // mismatch fails at bind time rather than on the first tap.
    Utils.castView(viewTarget, R.id.tvRename, "field 'tvRename'", TextView.class);
    renameView = viewTarget;
    // The debouncing listener ignores rapid repeat taps before forwarding to onClick, which tells
    // rename and save apart by id.
    viewTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    viewTarget = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    Utils.castView(viewTarget, R.id.tvSave, "field 'tvSave'", TextView.class);
    saveView = viewTarget;
    viewTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDeclaration = Utils.findRequiredViewAsType(source, R.id.tvDeclaration, "field 'tvDeclaration'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.llSign, "field 'llSign'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HLBaseSignatureActivity target = bindingTarget;
    // Throws on a second unbind; bindingTarget is cleared first to mark the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    bindingTarget = null;

    target.titleBar = null;
    target.signatureView = null;
    target.tvContent = null;
    target.tvDeclaration = null;
    target.tvTime = null;
    target.llSign = null;

    // The listeners are detached through the binding's own references, because the activity never
    // held these two labels.
    renameView.setOnClickListener(null);
    renameView=null;

    saveView.setOnClickListener(null);
    saveView=null;
  }
}
