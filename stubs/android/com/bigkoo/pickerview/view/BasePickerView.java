// Stand-in for BasePickerView of Android-PickerView 4.1.9 (com.bigkoo.pickerview), not the library: holds the
// picker's content container and shows it either in a Dialog (PickerOptions.isDialog) or laid over the
// activity's decor view at the bottom; a tap outside the content dismisses it when cancelable.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * initViews() reads mPickerOptions through isDialog(), so it needs the options set first; it then
 * builds either a Dialog or an overlay that show() adds to the decor view and dismiss() removes.
 */
public class BasePickerView {

    private final Context context;
    protected ViewGroup contentContainer;
    private ViewGroup rootView;
    private ViewGroup decorView;
    private ViewGroup dialogView;
    protected PickerOptions mPickerOptions;
    private Dialog mDialog;
    private boolean isShowing;
    /** The view the picker was shown for; handed to the listener with the result. */
    protected View clickView;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * The containers are built in code rather than inflated from the library's layout, and no
     * slide-in or slide-out animations are set up, so the overlay appears and disappears at once.
     */
    protected void initViews() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        if (isDialog()) {
            dialogView = new FrameLayout(context);
            dialogView.setBackgroundColor(Color.TRANSPARENT);
            params.leftMargin = 30;
            params.rightMargin = 30;
            dialogView.addView(contentContainer, params);
            dialogView.setOnClickListener(v -> {
                if (mPickerOptions.cancelable) {
                    dismiss();
                }
            });
            mDialog = new Dialog(context, R.style.pickerview_dialog);
            mDialog.setCancelable(mPickerOptions.cancelable);
            mDialog.setContentView(dialogView);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
        } else {
            decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            rootView = new FrameLayout(context);
            rootView.setBackgroundColor(0x60000000);
            rootView.addView(contentContainer, params);
            rootView.setOnClickListener(v -> {
                if (mPickerOptions.cancelable) {
                    dismiss();
                }
            });
        }
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show(View v) {
        this.clickView = v;
        show();
    }

    public void show() {
        if (isDialog()) {
            if (mDialog != null) {
                mDialog.show();
            }
        } else if (!isShowing) {
            isShowing = true;
            decorView.addView(rootView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.requestFocus();
        }
    }

    public void dismiss() {
        if (isDialog()) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } else if (isShowing) {
            isShowing = false;
            decorView.removeView(rootView);
        }
    }

    /** The picker's content container (its bottom panel); callers set its layout params. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }
}
