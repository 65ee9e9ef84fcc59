/*
 * Binds the login activity's views: the constructor looks up each required view in source, stores
 * it in the target's public fields and attaches a debouncing click listener that forwards to
 * target.onViewClicked. unbind undoes this by nulling the target's fields and detaching each
 * listener. The view fields keep the clickable views so unbind can reach them after the target
 * fields are cleared. unbind may run once; a second call throws.
 */
package com.dorrotor.hlbaselibrary.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dorrotor.hlbaselibrary.R;
import com.dorrotor.hlbaselibrary.widget.CountdownTextView;

public class HlBaseLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public HlBaseLoginActivity target;

    /**
     * Clickable views kept for unbind: view2294 get code, view2287 password eye, view2296 mode
     * switch, view2282 submit, view2293 forgot password, view2292 contact service.
     */
    public View view2296;
    public View view2287;
    public View view2294;
    public View view2292;
    public View view2293;
    public View view2282;

    @UiThread
    public HlBaseLoginActivity_ViewBinding(final HlBaseLoginActivity target, View source) {
        this.target = target;

        View view;
        target.hlBaseLoginIvBanner = Utils.findRequiredViewAsType(source, R.id.hlBaseLoginIvBanner, "field 'hlBaseLoginIvBanner'", ImageView.class);
        target.hlBaseLoginIvIcon = Utils.findRequiredViewAsType(source, R.id.hlBaseLoginIvIcon, "field 'hlBaseLoginIvIcon'", ImageView.class);
        target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tvLoginTitle, "field 'tvLoginTitle'", TextView.class);
        target.hlBaseLoginETPhone = Utils.findRequiredViewAsType(source, R.id.hlBaseLoginETPhone, "field 'hlBaseLoginETPhone'", EditText.class);
        target.hlBaseLoginETCode = Utils.findRequiredViewAsType(source, R.id.hlBaseLoginETCode, "field 'hlBaseLoginETCode'", EditText.class);
        // The get-code view is both a field and a click source, so it is found once, type-checked
        // as CountdownTextView by castView, and then given its listener.
        view = Utils.findRequiredView(source, R.id.hlBaseLoginTVGetCode, "field 'hlBaseLoginTVGetCode' and method 'onViewClicked'");
        target.hlBaseLoginTVGetCode = Utils.castView(view, R.id.hlBaseLoginTVGetCode, "field 'hlBaseLoginTVGetCode'", CountdownTextView.class);
        view2294 = view;
        // The debouncing listener filters rapid repeat taps so one tap does not run onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.hlBaseLoginLLPhone = Utils.findRequiredViewAsType(source, R.id.hlBaseLoginLLPhone, "field 'hlBaseLoginLLPhone'", LinearLayout.class);
        target.hlBaseLoginETUserName = Utils.findRequiredViewAsType(source, R.id.hlBaseLoginETUserName, "field 'hlBaseLoginETUserName'", EditText.class);
        target.hlBaseLoginETPassword = Utils.findRequiredViewAsType(source, R.id.hlBaseLoginETPassword, "field 'hlBaseLoginETPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.hlBaseLoginIVSwitchPassword, "field 'hlBaseLoginIVSwitchPassword' and method 'onViewClicked'");
        target.hlBaseLoginIVSwitchPassword = Utils.castView(view, R.id.hlBaseLoginIVSwitchPassword, "field 'hlBaseLoginIVSwitchPassword'", ImageView.class);
        view2287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hlBaseLoginTVSwitch, "field 'hlBaseLoginTVSwitch' and method 'onViewClicked'");
        target.hlBaseLoginTVSwitch = Utils.castView(view, R.id.hlBaseLoginTVSwitch, "field 'hlBaseLoginTVSwitch'", TextView.class);
        view2296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.hlBaseLoginLLUserName = Utils.findRequiredViewAsType(source, R.id.hlBaseLoginLLUserName, "field 'hlBaseLoginLLUserName'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.hlBaseLoginBTSubmit, "field 'hlBaseLoginBTSubmit' and method 'onViewClicked'");
        // The submit button is looked up and type-checked, but only kept in a local; the activity
        // has no field for it.
        Button hlBaseLoginBTSubmit = Utils.castView(view, R.id.hlBaseLoginBTSubmit, "field 'hlBaseLoginBTSubmit'", Button.class);
        view2282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.hlBaseLoginTVGoRegister = Utils.findRequiredViewAsType(source, R.id.hlBaseLoginTVGoRegister, "field 'hlBaseLoginTVGoRegister'", TextView.class);
        view = Utils.findRequiredView(source, R.id.hlBaseLoginTVForgetPassword, "field 'hlBaseLoginTVForgetPassword' and method 'onViewClicked'");
        // The forgot-password view is likewise type-checked and kept only as a local and in
        // view2293.
        TextView hlBaseLoginTVForgetPassword = Utils.castView(view, R.id.hlBaseLoginTVForgetPassword, "field 'hlBaseLoginTVForgetPassword'", TextView.class);
        view2293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llParent is required and type-checked, and the result stays local.
        LinearLayout llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
        // The contact-service view has a method binding only, so it is found without a type cast.
        view = Utils.findRequiredView(source, R.id.hlBaseLoginTVContactService, "method 'onViewClicked'");
        view2292 = view;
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
        // Reads and then clears target first, so a second call hits the null check and throws.
        HlBaseLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field set in the constructor so the activity stops holding views after
        // unbind.
        target.hlBaseLoginIvBanner = null;
        target.hlBaseLoginIvIcon = null;
        target.tvLoginTitle = null;
        target.hlBaseLoginETPhone = null;
        target.hlBaseLoginETCode = null;
        target.hlBaseLoginTVGetCode = null;
        target.hlBaseLoginLLPhone = null;
        target.hlBaseLoginETUserName = null;
        target.hlBaseLoginETPassword = null;
        target.hlBaseLoginIVSwitchPassword = null;
        target.hlBaseLoginTVSwitch = null;
        target.hlBaseLoginLLUserName = null;
        target.hlBaseLoginTVGoRegister = null;

        // Detaching each listener drops the views' references back to the activity through target.
        view2294.setOnClickListener(null);
        view2294 = null;
        view2287.setOnClickListener(null);
        view2287 = null;
        view2296.setOnClickListener(null);
        view2296 = null;
        view2282.setOnClickListener(null);
        view2282 = null;
        view2293.setOnClickListener(null);
        view2293 = null;
        view2292.setOnClickListener(null);
        view2292 = null;

    }
}
